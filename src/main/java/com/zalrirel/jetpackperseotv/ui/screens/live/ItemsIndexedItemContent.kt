/*
 * Draws one row of the live channel list and, after one chosen row, an advertising carousel;
 * Content is called once per index by a lazy list. Tapping a row saves its index and channel id in
 * the view model. If the row was not already selected, the tap also starts a channel change and
 * hides the EPG, and for adult or parentally blocked channels it requests the PIN dialog first.
 * While selectLastChannelState is false, each row that enters composition launches an effect that
 * restores lastChannelIndexState as the selected index and then sets the flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

class ItemsIndexedItemContent(
    private val items: List<Canal>,
    private val isTablet: Boolean,
    private val context: Context,
    private val navigationController: NavHostController,
    private val selectedChannelIndexState: State<Int>,
    private val channelListState: State<List<Canal>>,
    private val selectLastChannelState: State<Boolean>,
    private val viewModel: LiveViewModel,
    private val lastChannelIndexState: State<Int>,
    private val isSearchFocused: Boolean,
    private val focusManager: FocusManager,
    private val isGoBackState: State<Boolean>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val channel = items[index]
        val isSelected = index == selectedChannelIndexState.value
        // El carrusel publicitario va tras el tercer canal, o tras el último si hay menos
        val indexBeforeAd = if(channelListState.value.size < 3){ channelListState.value.size - 1 } else { 2 }
        if(!selectLastChannelState.value){
            // Keyed on Unit, so this runs once each time this row enters composition, not on every
            // recomposition. Setting the flag to true stops rows composed later from launching it
            // again.
            LaunchedEffect(Unit){
                viewModel.saveSelectedChannelIndex(lastChannelIndexState.value)
                viewModel.toggleSelectLastChannel(true)
            }
        }
        ItemRowChannel(
            channel = channel,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isTablet) 100.dp else 80.dp)
                .padding(horizontal = 10.dp)
                .noRippleClickable {
                    viewModel.saveSelectedChannelIndex(index)
                    viewModel.saveIdChannel(channel.id_canal)
                    viewModel.updateFavChannelIndex(true)
                    // Tapping the already-selected row only saves the index and id again and sets
                    // the favorites flag. It starts no channel change, PIN dialog or EPG hiding.
                    if (!isSelected) {
                        viewModel.newChangeChannelWithPin()
                        // Adult channels always request the PIN dialog. Blocked channels request
                        // it only when getIsCPEnabled is true and desbloqueoTemporal is false.
                        // Both branches hide the EPG.
                        if (channel.isAdult || (JetpackPerseoTV.prefs.getIsCPEnabled() && channel.bloqueo_parental && !channel.desbloqueoTemporal)) {
                            viewModel.toggleCpPinDialog(true)
                            viewModel.hideEpg()
                        } else {
                            viewModel.hideEpg()
                        }
                    }
                    // isSearchFocused is a plain Boolean fixed when this object was built, not a
                    // State, so it holds the value from that moment.
                    if(isSearchFocused){
                        viewModel.disableIsSearchFocused()
                        focusManager.clearFocus()
                    }
                    if(isGoBackState.value){
                        viewModel.disableIsGoBack()
                    }
                },
            isSelected = isSelected,
            isTablet = isTablet
        )
        if (index == indexBeforeAd) {
            PubliCarousel(
                publi = ChannelList.espacioOperador,
                context = context,
                navigatonController = navigationController,
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
            )
        }
    }
}
