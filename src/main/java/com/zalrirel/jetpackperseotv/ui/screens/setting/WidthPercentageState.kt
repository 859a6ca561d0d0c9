/*
 * Creates a MutableState<Float> that starts at 1f; each call returns a new, separate instance.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WidthPercentageState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> = mutableStateOf(1f)
}
