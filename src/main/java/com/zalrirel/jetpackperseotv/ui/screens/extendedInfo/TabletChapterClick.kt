/*
 * Click handler for a tablet episode row that stores the seasons and the resume time, then
 * navigates to the player for the clicked chapter.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Chapter
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes

internal class TabletChapterClick(
    private val extendedInfoState: ExtendedInfoState,
    private val navigationController: NavHostController,
    private val chapter: Chapter,
) : Function1<Chapter, Unit> {
    override fun invoke(it: Chapter) {
        val seasons =
            extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
        // This is written before navigate, while the current entry is still this screen, so the
        // seasons stay on the entry beneath the player.
        navigationController.currentBackStackEntry?.savedStateHandle?.set("seasons", seasons)
        JetpackPerseoTV.prefs.saveTimeKeepWatching(chapter.time)
        // The id is taken from the invoked chapter, while the time comes from the captured
        // chapter.
        navigationController.navigate(
            Routes.PlayerScreen.createRoute(it.id, chapter.time)
        )
        JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
    }
}
