/*
 * Each call creates a new MutableState starting at 0, so callers never share position through it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EpisodiosViewTabletPosition : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
