/*
 * Gives back a new Compose mutable state holding 1f on each call, not a shared instance.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ProfileSettingWidthPercentage: () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(1f)
    }
}
