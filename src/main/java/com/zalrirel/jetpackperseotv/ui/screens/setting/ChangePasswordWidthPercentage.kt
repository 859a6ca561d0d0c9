/*
 * Supplies a new Compose MutableState<Float> that starts at 1f on every invocation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A new state is made on each call, so callers share nothing between calls.
 */
private object ChangePasswordWidthPercentage : Function0<MutableState<Float>> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(1f)
    }
}
