/*
 * Click handler for a channel row. Each click resets the list timer and stores the index and
 * channel id. Only when the row was not already selected does it hide the EPG and change channel.
 * isGoBack is held as a State, so it is read at click time.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.runtime.State

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel

internal class ChannelSelectedAction(
    private val liveViewModel: LiveViewModel,
    private val index: Int,
    private val channel: Canal,
    private val selectedChannel: Boolean,
    private val isGoBack: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        liveViewModel.resetTimerChannelList()
        liveViewModel.saveSelectedChannelIndex(index)
        liveViewModel.saveIdChannel(channel.id_canal)
        liveViewModel.updateFavChannelIndex(true)
        if (!selectedChannel) {
            liveViewModel.hideEpg()
            liveViewModel.newChangeChannelWithPin()
            // Parsed as isAdult || (CP enabled && bloqueo_parental): an adult channel always opens
            // the PIN dialog, otherwise both conditions must be true.
            if (channel.isAdult || JetpackPerseoTV.prefs.getIsCPEnabled()
                && channel.bloqueo_parental
            ) {
                liveViewModel.toggleCpPinDialog(true)
            }
        }
        if (isGoBack.value) {
            liveViewModel.disableIsGoBack()
        }
    }
}
