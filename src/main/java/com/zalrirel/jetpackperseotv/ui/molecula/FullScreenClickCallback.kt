/*
 * Wraps a full-screen click handler; invoking it just forwards the call.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class FullScreenClickCallback(
    private val onFullScreenClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFullScreenClicked()
    }
}
