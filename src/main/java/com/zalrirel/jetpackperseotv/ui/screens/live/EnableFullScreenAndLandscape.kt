/*
 * Runs the full-screen callback and then the landscape callback, in that order, on each
 * invocation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

internal class EnableFullScreenAndLandscape(
    private val enableFullScreen: () -> Unit,
    private val enableLandScape: () -> Unit
) : () -> Unit {
    override fun invoke() {
        enableFullScreen()
        enableLandScape()
    }
}
