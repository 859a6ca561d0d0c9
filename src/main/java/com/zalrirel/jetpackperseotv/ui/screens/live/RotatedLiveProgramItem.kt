/*
 * Builds the programme rows of the channel guide. epgItems creates one RotatedLiveProgramItem over
 * the EPG's programme list, and the lazy list calls it for each index. Each call draws an
 * EpgByChannelRow whose click opens extended info through GoToExtendedInfoAction.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.ui.molecula.EpgByChannelRow

internal data class RotatedLiveProgramItem(
    private val items: List<Programa>,
    private val viewModel: LiveViewModel,
    private val navigationController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        EpgByChannelRow(
            programa = items[index],
            isSelected = index == viewModel.findCurrentProgram(),
            modifier = Modifier,
            liveViewModel = viewModel,
            onClick = GoToExtendedInfoAction(
                viewModel = viewModel,
                navigationController = navigationController,
                programa = items[index]
            ),
        )
    }
}

// Programme rows of the channel's guide, one per programme of the loaded EPG.
internal fun LazyListScope.epgItems(epgState: EpgByChannelState, viewModel: LiveViewModel, navigationController: NavHostController) {
    // items and count read the same programme list, so every index the list passes is in range.
    val item = RotatedLiveProgramItem(epgState.epgByChannelResponse.epg.programa, viewModel, navigationController)
    items(count = epgState.epgByChannelResponse.epg.programa.size) { index -> item(this, index) }
}
