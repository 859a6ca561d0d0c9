package com.zalrirel.jetpackperseotv.ui.screens.main

/**
 * Wraps the callback in a class so it can be passed wherever a () -> Unit is expected.
 */
class DisableFullScreenAction (private val disableFullScreen: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        disableFullScreen() // Esta función no devuelve nada (Unit)
    }
}
