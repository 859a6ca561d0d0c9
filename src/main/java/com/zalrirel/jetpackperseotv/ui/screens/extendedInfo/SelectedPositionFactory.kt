/*
 * Supplies the initial selected-season state, starting at position 0.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedPositionFactory : Function0<MutableState<Int>> {
    override fun invoke() = mutableStateOf(0)
}
