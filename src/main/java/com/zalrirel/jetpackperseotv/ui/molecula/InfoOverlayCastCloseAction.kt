/*
 * Adapter that turns a PlayerViewModel into a () -> Unit calling closeInfo on each invocation.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

internal class InfoOverlayCastCloseAction(
    private val playerViewModel: PlayerViewModel,
) : () -> Unit {
    override fun invoke() {
        playerViewModel.closeInfo()
    }
}
