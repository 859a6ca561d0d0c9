package com.zalrirel.jetpackperseotv.ui.screens.main

/**
 * Wraps the callback in a class so it can be passed wherever a () -> Unit is expected.
 */
class DisableIsLiveAction(private val disableIsLive: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        disableIsLive() // Esta función no devuelve nada (Unit)
    }
}
