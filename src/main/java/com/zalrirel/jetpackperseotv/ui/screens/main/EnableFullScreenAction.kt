package com.zalrirel.jetpackperseotv.ui.screens.main

/**
 * Wraps the callback in a class so it can be passed wherever a () -> Unit is expected.
 */
class EnableFullScreenAction(private val enableFullScreen: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        enableFullScreen() // Esta función no devuelve nada (Unit)
    }
}
