/*
 * Builds the lazy-grid item lambda that draws each channel as an ItemRowCanal. A row shows as
 * locked when its parental-block or adult flag is set, and a tap hands the channel to the view
 * model.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.zalrirel.common.domain.model.Canal

private fun itemsIndexedItemContent(
    items: List<Any>,
    isTablet: Boolean,
    updateLock: State<Boolean>,
    viewModel: BlockChannelsViewModel,
    context: Context
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val canal = items[index] as Canal
    ItemRowCanal(updateLock.value, canal, (canal.bloqueo_parental || canal.isAdult), isTablet) {
        // The lock toggle lives in BlockChannelsViewModel.updateChannelBlockList.
        viewModel.updateChannelBlockList(canal, context)
    }
}
