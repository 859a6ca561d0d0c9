/*
 * Click handler for a tablet season dropdown entry that hides the menu, writes the season label
 * into the selected text and stores the chosen index.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.runtime.MutableState
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

internal class TabletSeasonItemClick(
    private val season: Season,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val selectedText: MutableState<String>,
    private val position: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
        // The label format matches TabletSeasonItemText, so the field shows the same text as the
        // entry.
        selectedText.value = "${JetpackPerseoTV.languageResponse.vod?.season} ${season.seasonNumber}"
        position.value = index
    }
}
