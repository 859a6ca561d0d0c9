/*
 * Relays audio track changes from the player to LiveViewModel, first reporting which audio group
 * is selected and then handing over the full audio group list.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks

class AudioTracksListener(
    private val viewModel: LiveViewModel,
) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        // The index counts only audio groups, so the first audio group is 0 even when video groups
        // come before it.
        tracks.groups.filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }.forEachIndexed { index, tracksGroup ->
            if (tracksGroup.isSelected) {
                viewModel.selectedLanguageIndex(index)
            }
        }
        viewModel.getAudioTracks(tracks.groups.filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO })
    }
}
