/*
 * Toggles the channel list using its current visibility state. When the list is shown, it is
 * hidden. Otherwise it is shown and updateChannelIndex(true) is called. In both cases the controls
 * timer is restarted last.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.runtime.State
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class ToggleChannelListAction(
    private val liveViewModel: LiveViewModel,
    private val resetTimerControls: () -> Unit,
    private val isChannelListShowed: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (isChannelListShowed.value) {
            liveViewModel.disableChannelList()
        } else {
            liveViewModel.enableChannelList()
            liveViewModel.updateChannelIndex(true)
        }
        resetTimerControls()
    }
}
