/*
 * A lazy list calls this for each index, and it draws that chapter's row. Each row gets its own
 * ChapterClick bound to that chapter, so a click resumes at that chapter's saved time.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Chapter

// Row of the episode list at the given index.
internal class EpisodeItemContent(
    private val items: List<Chapter>,
    private val isAMC: Boolean,
    private val extendedInfoState: ExtendedInfoState,
    private val navigationController: NavHostController,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // This throws if index is outside items, so the list's item count must equal items.size.
        val chapter = items[index]
        ItemRowChapter(
            chapter = chapter,
            isAMC = isAMC,
            onItemClick =
            ChapterClick(
                extendedInfoState = extendedInfoState,
                navigationController = navigationController,
                chapter = chapter,
            ),
        )
    }
}
