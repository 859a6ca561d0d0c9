/*
 * Turns media3 player callbacks into updates of shared Compose state and calls into
 * PlayerViewModel. For series content, meaning a non-null season list, the next-chapter button is
 * enabled only in the final two minutes, and only when both the current and next content ids are
 * set. Ended playback marks the content finished unless the screen is still loading. Errors either
 * disable audio tracks or show a localized message.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

internal class PlayerListener(
    private val playerViewModel: PlayerViewModel,
    private val listSeason: List<Season>?,
    private val playerState: ManagePlayContentState,
    private val isVideoLoaded: MutableState<Boolean>,
    private val readyToNext: MutableState<Boolean>,
    private val idContent: State<String>,
    private val nextIdContent: State<String>,
    private val isContentFinished: MutableState<Boolean>,
    private val errorText: MutableState<String>
) : Player.Listener {

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The flag is reset first, so any state other than READY (idle, buffering, ended) leaves
        // it false.
        isVideoLoaded.value = false
        if (playbackState == Player.STATE_READY) {
            isVideoLoaded.value = true
        }
        if (playbackState == Player.STATE_READY && playWhenReady) {
            playerViewModel.setTotalDuration()

            val totalDuration = playerViewModel.player.duration
            val currentPosition = playerViewModel.player.currentPosition

            if (listSeason != null) {
                // Ready for the next chapter within the last two minutes
                readyToNext.value =
                    currentPosition >= totalDuration - 120000

                // This check runs only on state changes, not continuously. Example: for a duration
                // of 1,800,000 ms, the button can appear from a position of 1,680,000 ms.
                if (readyToNext.value && idContent.value.isNotEmpty() && nextIdContent.value.isNotEmpty()) {
                    playerViewModel.buttonVisible()
                } else {
                    playerViewModel.disableButtonNext()
                }

            }
        }

        if (playbackState == Player.STATE_ENDED && !playerState.isLoading) {
            isContentFinished.value = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // A SampleQueueMappingException cause is handled by disabling audio tracks instead of
        // showing the error.
        if (error.cause is SampleQueueMappingException) {
            playerViewModel.disableAudioTracks()
        } else {
            // Falls back to a fixed Spanish message when the language response has no c201 text.
            errorText.value = JetpackPerseoTV.languageResponse.core?.messages?.c201
                ?: "Funcionalidad no disponible en este programa"
            playerViewModel.toggleError()
        }
    }

}
