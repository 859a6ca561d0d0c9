/*
 * Each call creates a fresh Compose Int state, starting at 60.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FavoriteSizeFactory: () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(60)
}
