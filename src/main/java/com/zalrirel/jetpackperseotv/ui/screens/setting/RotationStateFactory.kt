/*
 * Creates a new mutable state holding a screen rotation. Each call starts at Surface.ROTATION_0.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.view.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RotationStateFactory : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(Surface.ROTATION_0)
}
