/*
 * Watches player state and errors for the live screen. It marks the video as loaded only while the
 * player is ready. On failure, it asks the view model either to restart playback or to drop audio
 * tracks. Parser errors that carry a message trigger recovery with the name, token, idPerfil and
 * lastChangeChannel read from JetpackPerseoTV.prefs. Sample-queue mapping errors from HLS disable
 * audio instead.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

class PlaybackErrorListener(
    private val isVideoLoaded: MutableState<Boolean>,
    private val viewModel: LiveViewModel,
) : Player.Listener {
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The flag is reset to false first and set to true only for STATE_READY, so idle,
        // buffering and ended states all read as not loaded.
        isVideoLoaded.value = false
        if (playbackState == Player.STATE_READY) {
            isVideoLoaded.value = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only parser errors with a non-null message lead to recovery; other causes fall through
        // to the audio check below.
        if (error.cause is ParserException) {
            val message = error.cause!!.message
            if (message != null) {
                if (message.contains("Input does not start with the #EXTM3U header")) {
                    // Every branch passes 0 and the same stored preferences, so any parser message
                    // produces the same recovery call.
                    viewModel.recoverVideo(
                        0,
                        JetpackPerseoTV.prefs.name,
                        JetpackPerseoTV.prefs.token,
                        JetpackPerseoTV.prefs.idPerfil,
                        JetpackPerseoTV.prefs.lastChangeChannel
                    )
                } else if (message.contains("Input does not start with the #EXTM3U header")) {
                    viewModel.recoverVideo(
                        0,
                        JetpackPerseoTV.prefs.name,
                        JetpackPerseoTV.prefs.token,
                        JetpackPerseoTV.prefs.idPerfil,
                        JetpackPerseoTV.prefs.lastChangeChannel
                    )
                } else {
                    viewModel.recoverVideo(
                        0,
                        JetpackPerseoTV.prefs.name,
                        JetpackPerseoTV.prefs.token,
                        JetpackPerseoTV.prefs.idPerfil,
                        JetpackPerseoTV.prefs.lastChangeChannel
                    )
                }
            }
        }

        // This is checked apart from the parser case, so it applies to any error whose cause is an
        // HLS sample-queue mapping failure.
        if (error.cause is SampleQueueMappingException) {
            viewModel.disableAudioTracks()
        }
    }
}
