/*
 * Factory that returns a new Boolean Compose state, initially true, on each call.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val DeviceRotationValuesState: (() -> MutableState<Boolean>) = { mutableStateOf(true) }
