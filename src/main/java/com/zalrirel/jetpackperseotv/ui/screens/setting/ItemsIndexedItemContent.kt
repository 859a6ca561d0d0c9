package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

/**
 * Builds grid item content; every element of items must be a Canal or the cast throws.
 */
private fun itemsIndexedItemContent(
    items: List<Any>,
    isTablet: Boolean,
    updateLock: State<Boolean>,
    viewModel: BlockChannelsViewModel,
    context: Context
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val canal = items[index] as Canal
    ItemRowCanal(updateLock.value, canal, (canal.bloqueo_parental || canal.isAdult()), isTablet) {
        // Adult channels stay locked regardless, so tapping them never flips their lock.
        if (!canal.isAdult()) {
            // Flips the local flag first so the row reflects the change before the reload.
            canal.bloqueo_parental = !canal.bloqueo_parental
            viewModel.blockChannel(canal.id_canal)
            viewModel.getBlockChanel()
            viewModel.updateLock()
        }
        // Turning a lock on also enables parental control when it is off
        if (!JetpackPerseoTV.prefs.getIsCPEnabled()) viewModel.toggleCP(context)
    }
}
