/*
 * Forwards each invocation to the toggleChromecastDialog callback given at construction.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class GoBackToggleChromecastAction(
    private val toggleChromecastDialog: () -> Unit
) : () -> Unit {

    override fun invoke() {
        toggleChromecastDialog()
    }
}
