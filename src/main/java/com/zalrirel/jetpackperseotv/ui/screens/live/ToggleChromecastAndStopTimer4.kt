/*
 * Toggles the Chromecast dialog on the cast view model, then stops the live view model's
 * player-controls timer, in that order.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

internal class ToggleChromecastAndStopTimer4(
    private val castViewModel: CastViewModel,
    private val viewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() {
        castViewModel.toggleChromecastDialog()
        viewModel.stopPlayerControlsTimer()
    }
}
