/*
 * Draws one row of the rotated live screen's channel list, and a promo carousel below one chosen
 * row. channelItems wraps its plain arguments in new states, builds one RotatedLiveChannelItem and
 * hands it to the lazy list. The list then calls that item for each index, using
 * RotatedLiveChannelContentType as the content type. Clicking a row stores the selection, the
 * channel id and the favourite flag in LiveViewModel, and it may open the parental PIN dialog.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.PubliCarousel
import com.zalrirel.jetpackperseotv.ui.molecula.ItemRowChannel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

internal data class RotatedLiveChannelItem(
    val items: List<Canal>,
    val context: Context,
    val navigationController: NavHostController,
    val selectedChannelIndex: State<Int>,
    val channelList: State<List<Canal>>,
    val selectLastChannel: State<Boolean>,
    val viewModel: LiveViewModel,
    val lastChannelIndex: State<Int>,
    val isSearchFocused: Boolean,
    val focusManager: FocusManager,
    val isGoBack: State<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val canal = items[index]
        val isSelected = index == selectedChannelIndex.value

        // The carousel goes after the third channel, or after the last one in shorter lists
        val carouselAt =
            if (channelList.value.size < 3)
                // With 2 channels the carousel sits under index 1; with an empty list this is -1,
                // which no index matches, so no carousel shows.
                channelList.value.size - 1
            else 2

        // While selectLastChannel is false, each row entering composition launches this once: it
        // restores the saved last index as the selection, then asks the view model to set the
        // flag.
        if (selectLastChannel.value.not())
            LaunchedEffect(key1 = Unit) {
                viewModel.saveSelectedChannelIndex(lastChannelIndex.value)
                viewModel.toggleSelectLastChannel(true)
            }

        val modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)

        ItemRowChannel(
            channel = canal,
            modifier = modifier
                .padding(horizontal = 10.dp)
                .noRippleClickable {
                    // Index, channel id and favourite flag are saved on every click, even on the
                    // already selected row; hiding the EPG and changing channel only happen for an
                    // unselected row.
                    viewModel.saveSelectedChannelIndex(index)
                    viewModel.saveIdChannel(canal.id_canal)
                    viewModel.updateFavChannelIndex(true)
                    if (!isSelected) {
                        viewModel.hideEpg()
                        viewModel.newChangeChannelWithPin()
                        // && binds tighter than ||, so adult channels always ask for the PIN,
                        // while parentally blocked ones ask only when parental control is enabled
                        // in prefs.
                        if (canal.isAdult || JetpackPerseoTV.prefs.isCPEnabled && canal.bloqueo_parental) {
                            viewModel.toggleCpPinDialog(true)
                        }
                    }
                    // A click ends search focus in both the view model and the focus manager, and
                    // clears the go-back flag if it is set.
                    if (isSearchFocused) {
                        viewModel.disableIsSearchFocused()
                        focusManager.clearFocus()
                    }
                    if (isGoBack.value) viewModel.disableIsGoBack()
                },
            isSelected = isSelected,
            isTablet = true
        )

        if (index == carouselAt)
            PubliCarousel(
                publi = ChannelList.espacioOperador,
                context = context,
                navigatonController = navigationController,
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .clip(RoundedCornerShape(16.dp)),
            )
    }
}

// Channel rows of the rotated screen's list, built from the values its caller collects.
internal fun LazyListScope.channelItems(
    channelList: List<Canal>, context: Context, navigationController: NavHostController,
    selectedChannelIndex: Int, selectLastChannel: Boolean, viewModel: LiveViewModel,
    lastChannelIndex: Int, isSearchFocused: Boolean, focusManager: FocusManager, isGoBack: Boolean
) {
    // Each state is a new snapshot of its argument and is never written here, so rows see new
    // values only when channelItems runs again.
    val item = RotatedLiveChannelItem(
        channelList, context, navigationController, mutableStateOf(selectedChannelIndex), mutableStateOf(channelList),
        mutableStateOf(selectLastChannel), viewModel, mutableStateOf(lastChannelIndex), isSearchFocused, focusManager,
        mutableStateOf(isGoBack)
    )
    items(count = channelList.size, contentType = RotatedLiveChannelContentType(channelList)) { index -> item(this, index) }
}
