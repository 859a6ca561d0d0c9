/*
 * Mirrors each lifecycle event of an observed owner into a Compose state, so composables reading
 * it recompose on events such as ON_PAUSE or ON_RESUME.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleStateObserver(
    private val lifecycleState: MutableState<Lifecycle.Event>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only the latest event is kept, and each new one overwrites the last.
        lifecycleState.value = event
    }
}
