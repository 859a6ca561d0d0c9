package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.domain.model.Canal

// Adds or removes the channel, flips its flag and reloads the blocked channels.
internal fun manageChannelToggleAction(canal: Canal, viewModel: ManageChannelsViewModel): () -> Unit = {
    if (canal.add) {
        // The call uses the flag's value from before the toggle, so it runs before the flip.
        viewModel.removeChannel(canal)
    } else {
        viewModel.addChannel(canal)
    }
    canal.add.not().let {
        // Flip the flag in place so the row shows the new state.
        canal.add = it
    }
    viewModel.getBlockChanel()
}
