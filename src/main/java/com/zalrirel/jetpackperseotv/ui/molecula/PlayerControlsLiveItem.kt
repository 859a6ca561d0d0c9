/*
 * Holds the channel list and the live screen's state. It is invoked once per lazy item with that
 * item's index, and it draws the channel's row and handles its tap. Every tap goes to
 * LiveViewModel. The selected index and the go-back flag are read from State, so rows follow their
 * changes.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

// One row of the full-screen channel list (the item content of ChannelListContent).
internal class PlayerControlsLiveItem(
    private val items: List<Canal>,
    private val listState: LazyListState,
    private val liveViewModel: LiveViewModel,
    private val isTablet: Boolean,
    private val stateChanged: Int,
    private val selectedChannelIndexDelegate: State<Int>,
    private val isGoBackDelegate: State<Boolean>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val canal = items[index]
        // Reading the State here makes the row recompose when the selection moves. The click
        // handler below sees isSelected as it was at the last composition.
        val isSelected = index == selectedChannelIndexDelegate.value
        // Runs on every composition of a row during a scroll, so a scrolling list keeps calling
        // resetTimerChannelList.
        if (listState.isScrollInProgress) liveViewModel.resetTimerChannelList()

        ItemRowChannelFullScreen(
            canal,
            Modifier
                .width(300.dp)
                .height(if (isTablet) 100.dp else 80.dp)
                .padding(horizontal = 10.dp)
                .noRippleClickable {
                    // Every tap, on any row, first resets the timer and stores the tapped index
                    // and channel id.
                    liveViewModel.resetTimerChannelList()
                    liveViewModel.saveSelectedChannelIndex(index)
                    liveViewModel.saveIdChannel(canal.id_canal)
                    liveViewModel.updateFavChannelIndex(true)

                    // A tap on the row that is already selected stops here. Otherwise the EPG is
                    // hidden, newChangeChannelWithPin runs, and the PIN dialog opens for an adult
                    // channel, or for a parentally blocked one while parental control is on. For
                    // example, isAdult false, control on and bloqueo_parental true opens it.
                    if (!isSelected) {
                        liveViewModel.hideEpg()
                        liveViewModel.newChangeChannelWithPin()

                        if (canal.isAdult || (JetpackPerseoTV.prefs.getIsCPEnabled() && canal.bloqueo_parental)) {
                            liveViewModel.toggleCpPinDialog(true)
                        }
                    }
                    if (isGoBackDelegate.value) liveViewModel.disableIsGoBack()
                },
            isSelected,
            isTablet
        )
    }
}
