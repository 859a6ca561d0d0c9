/*
 * Factory that returns a new integer Compose state starting at 0.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val RotationState: (() -> MutableState<Int>) = { mutableStateOf(0) }
