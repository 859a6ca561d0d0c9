/*
 * Wraps a timer-reset function; invoking it just forwards the call.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class ResetTimerControlsCallback(
    private val resetTimerControls: () -> Unit
) : () -> Unit {
    override fun invoke() {
        resetTimerControls()
    }
}
