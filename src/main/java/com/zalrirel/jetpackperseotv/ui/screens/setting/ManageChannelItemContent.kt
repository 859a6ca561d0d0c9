/*
 * Builds the composable lambda that draws one channel row in the manage-channels grid and turns a
 * click into the add or remove toggle.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.zalrirel.common.domain.model.Canal

internal fun manageChannelItemContent(
    items: List<Canal>,
    isTablet: Boolean,
    viewModel: ManageChannelsViewModel,
) = @Composable { _: LazyGridItemScope, index: Int ->
    val canal = items[index]
    AvailableItemRowCanal(
        canal = canal,
        isTablet = isTablet,
        onClick = manageChannelToggleAction(canal, viewModel),
    )
}
