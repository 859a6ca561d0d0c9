/*
 * Click action for the language checkbox: selects the audio track at the index, hides the
 * selector, then restarts the controls timer.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class SelectAudioTrackAction(
    private val liveViewModel: LiveViewModel,
    private val index: Int,
    private val resetTimerControls: () -> Unit
) : () -> Unit {
    override fun invoke() {
        liveViewModel.setAudioTracks(index)
        liveViewModel.disableLanguageSelectorDisplay()
        resetTimerControls()
    }
}
