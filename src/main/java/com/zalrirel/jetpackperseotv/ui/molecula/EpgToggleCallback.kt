/*
 * Switches the live EPG channel view by calling the view model to disable it when it was shown,
 * otherwise to enable it.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class EpgToggleCallback(
    private val isEpgShowed: Boolean,
    private val liveViewModel: LiveViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed at construction, so one instance always makes the same call.
        if (isEpgShowed) {
            liveViewModel.disableEpgChannel()
        } else {
            liveViewModel.enableEpgChannel()
        }
    }
}
