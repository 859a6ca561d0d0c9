/*
 * Result of a DisposableEffect that cancels the given job when the effect is disposed.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class JobCancelOnDispose(
    private val updateInfoJob: Job,
) : DisposableEffectResult {
    override fun dispose() {
        updateInfoJob.cancel()
    }
}
