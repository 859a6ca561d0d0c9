/*
 * Supplies a fresh mutable state that starts at 0 each time it is invoked.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EpgScreenIndexGuardado : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
