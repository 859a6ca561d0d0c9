/*
 * When the owning DisposableEffect is disposed, it detaches the position, error and audio-track
 * listeners from the view model's player. After that they get no more callbacks.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.DisposableEffectResult

class PlayerListenersDisposable(
    private val viewModel: LiveViewModel,
    private val listener: PositionListener,
    private val listener2: PlaybackErrorListener,
    private val listener3: AudioTracksListener,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.player.removeListener(listener)
        viewModel.player.removeListener(listener2)
        viewModel.player.removeListener(listener3)
    }
}
