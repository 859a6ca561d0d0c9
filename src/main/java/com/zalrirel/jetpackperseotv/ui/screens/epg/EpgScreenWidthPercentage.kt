/*
 * Supplies a fresh mutable state that starts at 1f each time it is invoked.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EpgScreenWidthPercentage : Function0<MutableState<Float>> {
    override fun invoke(): MutableState<Float> = mutableStateOf(1f)
}
