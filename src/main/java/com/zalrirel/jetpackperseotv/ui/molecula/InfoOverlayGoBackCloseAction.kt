/*
 * Holds a PlayerViewModel and calls its closeInfo every time this callback is invoked.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

internal class InfoOverlayGoBackCloseAction(
    private val playerViewModel: PlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        playerViewModel.closeInfo()
    }
}
