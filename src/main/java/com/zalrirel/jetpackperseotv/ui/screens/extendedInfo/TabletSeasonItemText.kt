/*
 * Renders a tablet season entry's label in white with the nunitosans font family. The label is the
 * localized season word, a space, and the season number.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans

// Content of a season entry in the tablet season dropdown menu.
internal class TabletSeasonItemText(
    private val season: Season,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // For season number 2 the text is the season word followed by " 2", the same text
        // TabletSeasonItemClick stores.
        Text(
            text = "${JetpackPerseoTV.languageResponse.vod?.season} ${season.seasonNumber}",
            color = Color.White,
            fontFamily = nunitosans
        )
    }
}
