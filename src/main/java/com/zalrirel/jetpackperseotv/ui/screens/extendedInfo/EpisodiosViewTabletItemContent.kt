/*
 * Renders one row of the tablet chapter list: invoking it with an index looks up that chapter,
 * builds a click handler from the screen state and navigation controller, and passes both to
 * ItemRowChapter.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.zalrirel.common.domain.model.Chapter

class EpisodiosViewTabletItemContent(
    private val items: List<Chapter>,
    private val isAMC: Boolean,
    private val extendedInfoState: ExtendedInfoState,
    private val navigationController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val chapter = items[index]

        val onClick = TabletChapterClick(extendedInfoState, navigationController, chapter)

        ItemRowChapter(
            chapter = chapter,
            isAMC = isAMC,
            onItemClick = onClick
        )
    }
}
