/*
 * Toggles the Chromecast dialog through the given callback, then restarts the controls timer.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class ToggleChromecastAction(
    private val toggleChromecastDialog: () -> Unit,
    private val resetTimerControls: () -> Unit
) : () -> Unit {
    override fun invoke() {
        toggleChromecastDialog()
        resetTimerControls()
    }
}
