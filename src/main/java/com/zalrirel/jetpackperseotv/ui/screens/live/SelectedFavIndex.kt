/*
 * Creates a new mutable state starting at -1 on each call, so callers never share one instance.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedFavIndex:()->MutableState<Int>{
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1)
    }
}
