/*
 * On dispose, detaches the progress listener from the view model's player, then releases that
 * player.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.DisposableEffectResult

internal class PlayerReleaseDisposable(
    private val playerViewModel: PlayerViewModel,
    private val playerStateObserver: ProgressListener
) : DisposableEffectResult {
    override fun dispose() {
        playerViewModel.player.removeListener(playerStateObserver)
        playerViewModel.player.release()
    }
}
