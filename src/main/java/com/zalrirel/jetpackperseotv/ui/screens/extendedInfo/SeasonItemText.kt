/*
 * Draws a season entry's label as white text in the nunitosans font family. The label is the
 * localized season word followed by the season number.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans

// Content of a season entry in the season dropdown menu.
internal class SeasonItemText(
    private val season: Season,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // For season number 3 the text is the season word, a space, then "3". This matches what
        // SeasonItemClick writes into the selected text.
        Text(
            text = "${JetpackPerseoTV.languageResponse.vod?.season} ${season.seasonNumber}",
            color = Color.White,
            fontFamily = nunitosans
        )
    }
}
