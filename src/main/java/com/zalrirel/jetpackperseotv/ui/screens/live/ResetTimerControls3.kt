/*
 * Forwards each invocation unchanged to the wrapped reset-timer callback.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

internal class ResetTimerControls3(private val resetTimerControls: () -> Unit) : () -> Unit {
    override fun invoke() {
        resetTimerControls()
    }
}
