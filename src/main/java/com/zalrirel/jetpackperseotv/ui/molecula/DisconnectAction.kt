/*
 * Wraps onDisconnectClicked as a () -> Unit that forwards each call.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

internal class DisconnectAction(
    private val onDisconnectClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDisconnectClicked()
    }
}
