/*
 * Click action for one favourite channel: it marks the item's index as selected, saves its channel
 * id and asks the view model to update the channel index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalrirel.common.domain.model.Favoritos
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

internal class FavClickHandler(
    private val index: Int,
    private val viewModel: LiveViewModel,
    private val favorito: Favoritos,
    private val selected: Boolean,
    private val selectedFavIndex: MutableState<Int>,
    private val isGoBack: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedFavIndex.value = index
        viewModel.saveIdChannel(favorito.idCanal)
        viewModel.updateChannelIndex(true)
        // `selected` was captured when the handler was built, so setting the index above does not
        // change it. Only a newly chosen item hides the EPG, switches channel, and opens the PIN
        // dialog for adult channels or for locked channels while parental control is on.
        if (!selected) {
            viewModel.hideEpg()
            viewModel.newChangeChannelWithPin()
            if (favorito.isAdult || (JetpackPerseoTV.prefs.getIsCPEnabled() && favorito.bloqueo_parental)) {
                viewModel.toggleCpPinDialog(true)
            }
        }
        if (isGoBack.value) {
            viewModel.disableIsGoBack()
        }
    }
}
