/*
 * Click handler for a season dropdown entry that closes the menu, shows the season's label and
 * records the chosen index in shared Compose state.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.runtime.MutableState
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

internal class SeasonItemClick(
    private val season: Season,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val selectedText: MutableState<String>,
    private val position: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
        // This uses the same label format as SeasonItemText, so the closed menu shows the entry
        // that was picked.
        selectedText.value = "${JetpackPerseoTV.languageResponse.vod?.season} ${season.seasonNumber}"
        position.value = index
    }
}
