/*
 * Creates a new mutable Boolean state. Each call starts it at true.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SetDeviceRotationValuesFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
