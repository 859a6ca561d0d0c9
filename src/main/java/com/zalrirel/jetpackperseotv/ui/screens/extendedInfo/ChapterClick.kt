/*
 * Click handler for an episode row that saves the show's seasons and the resume time, then opens
 * the player for the clicked chapter.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Chapter
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes

internal class ChapterClick(
    private val extendedInfoState: ExtendedInfoState,
    private val navigationController: NavHostController,
    private val chapter: Chapter,
) : Function1<Chapter, Unit> {
    override fun invoke(it: Chapter) {
        val seasons =
            extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
        // This is set before navigate, so the seasons land on this screen's entry, which then sits
        // below the player.
        navigationController.currentBackStackEntry?.savedStateHandle?.set("seasons", seasons)
        JetpackPerseoTV.prefs.saveTimeKeepWatching(chapter.time)
        // The route's id comes from the invoked chapter and its time from the captured one.
        navigationController.navigate(
            Routes.PlayerScreen.createRoute(it.id, chapter.time)
        )
        JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
    }
}
