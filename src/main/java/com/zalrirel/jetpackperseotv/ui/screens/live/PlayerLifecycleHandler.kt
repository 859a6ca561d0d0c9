/*
 * Applies one stored lifecycle event to a PlayerView. On resume it restarts the view and the
 * player and runs the loaded callback. On pause it stops both unless isPiP is set, and it ignores
 * any other event.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView

internal class PlayerLifecycleHandler(
    private val lifecycle: Lifecycle.Event,
    private val isPiP: MutableState<Boolean>,
    private val enableIsVideoLoaded: () -> Unit
) : (PlayerView) -> Unit {
    override fun invoke(it: PlayerView) {
        when (lifecycle) {
            Lifecycle.Event.ON_RESUME -> {
                it.onResume()
                // The safe call skips playback when no player is attached, but the loaded callback
                // on the next line still runs.
                it.player?.play()
                enableIsVideoLoaded()
            }

            Lifecycle.Event.ON_PAUSE -> {
                // While isPiP is true, pausing is skipped, so playback keeps running in
                // picture-in-picture.
                if (!isPiP.value) {
                    it.onPause()
                    it.player?.pause()
                }
            }

            else -> {}
        }
    }
}
