/*
 * Factory that returns a new Boolean Compose state, initially false, on each call.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val EnablePortraitState: (() -> MutableState<Boolean>) = { mutableStateOf(false) }
