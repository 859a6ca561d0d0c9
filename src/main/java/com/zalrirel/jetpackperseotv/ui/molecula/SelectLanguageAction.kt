/*
 * Click action for the language label. It makes the same three calls, in the same order, as
 * SelectAudioTrackAction.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class SelectLanguageAction(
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
