/*
 * Builds a PlayerView for the given Context, attaches the view model's player and turns off the
 * built-in controller, so other UI drives playback.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.Context
import androidx.media3.ui.PlayerView

internal class CreatePlayerView(private val viewModel: LiveViewModel) : (Context) -> PlayerView {
    override fun invoke(context: Context): PlayerView {
        return PlayerView(context).apply {
            this.player = viewModel.player
            useController = false
        }
    }
}
