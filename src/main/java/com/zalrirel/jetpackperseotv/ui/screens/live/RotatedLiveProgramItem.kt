package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.ui.molecula.EpgByChannelRow

/**
 * Item content for a lazy list of programs, so the row can be built without a lambda capturing
 * these values. It renders one program row for the given index.
 */
internal data class RotatedLiveProgramItem(
    private val items: List<Programa>,
    private val viewModel: LiveViewModel,
    private val navigationController: NavHostController,
) : LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        EpgByChannelRow(
            program = items[index],
            isActualTime = index == viewModel.findCurrentProgram(),
            modifier = Modifier,
            viewModel = viewModel,
            clickAction = ProgramClickAction(
                viewModel = viewModel,
                navHostController = navigationController,
                programa = items[index]
            ),
        )
    }
}
