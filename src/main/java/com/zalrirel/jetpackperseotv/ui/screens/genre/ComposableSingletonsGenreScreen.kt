/*
 * Exposes one shared lazy-grid item composable that ignores its index and draws a loading banner
 * placeholder.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGenreScreen {
    val lambda1: @Composable LazyGridItemScope.(Int) -> Unit = ComposableSingletonsGenreScreenLambda1
}
