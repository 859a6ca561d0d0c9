/*
 * Builds the episodes tab in a phone form and a tablet form, which share seasonLabel and
 * SeasonSelector. Each form keeps the chosen season index, the menu's open flag and the label in
 * remembered state. It lists that season's chapters lazily and hands the drawing of each row to
 * item helper objects. ItemRowChapter draws one chapter row.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Chapter
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.InternetImage
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Episodes tab: a season dropdown and the chapters of the chosen season.
 */
@Composable
fun EpisodiosView(
    extendedInfoState: ExtendedInfoState,
    navigationController: NavHostController
) {
    // Read afresh on every recomposition from the nested extended info.
    val seasons = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
    // An exact, case-sensitive match on the provider; true hides the watched-progress slider in
    // each chapter row.
    val isAMC = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.provider == "AMC"
    // Kept across recompositions; its value is the index into seasons used below.
    val position = remember { SelectedPositionFactory() }
    val expanded = remember { mutableStateOf(false) }
    // Computed once from the first season. For example, vod.season "Temporada" and seasonNumber 2
    // give "Temporada 2". An empty season list gives "", and a later change of seasons does not
    // recompute it.
    val selectedText = remember { mutableStateOf(seasonLabel(seasons.getOrNull(0))) }

    Column(modifier = Modifier.fillMaxSize()) {
        SeasonSelector(expanded, selectedText) {
            // One menu entry per season, in list order; each click handler receives the season,
            // its index and the three states.
            seasons.forEachIndexed { index, season ->
                DropdownMenuItem(onClick = SeasonItemClick(season, index, expanded, selectedText, position)) {
                    SeasonItemText(season)(this)
                }
            }
        }
        // getOrNull turns an index past the end, or an empty season list, into no chapters instead
        // of a crash. For example, index 3 with two seasons shows an empty list.
        val chapters = seasons.getOrNull(position.value)?.chapters ?: listOf()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A null key matches rows by position, so state remembered inside a row stays with its
            // position when the season changes.
            items(chapters.size, null, EpisodeItemContentType(EpisodeItemNoKey, chapters)) {
                // A new content object is built for each item composition and invoked with the
                // item scope and the index.
                EpisodeItemContent(chapters, isAMC, extendedInfoState, navigationController)(this, it)
            }
        }
    }
}

/**
 * Tablet twin of EpisodiosView.
 */
@Composable
fun EpisodiosViewTablet(
    extendedInfoState: ExtendedInfoState,
    navigationController: NavHostController
) {
    val seasons = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
    val isAMC = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.provider == "AMC"
    // Same state as the phone form, but with the tablet's own position holder and item helpers.
    val position = remember { EpisodiosViewTabletPosition() }
    val expanded = remember { mutableStateOf(false) }
    val selectedText = remember { mutableStateOf(seasonLabel(seasons.getOrNull(0))) }

    Column(modifier = Modifier.fillMaxSize()) {
        SeasonSelector(expanded, selectedText) {
            seasons.forEachIndexed { index, season ->
                DropdownMenuItem(onClick = TabletSeasonItemClick(season, index, expanded, selectedText, position)) {
                    TabletSeasonItemText(season)(this)
                }
            }
        }
        val chapters = seasons.getOrNull(position.value)?.chapters ?: listOf()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(chapters.size, null, TabletEpisodeItemContentType(TabletEpisodeItemNoKey, chapters)) {
                EpisodiosViewTabletItemContent(chapters, isAMC, extendedInfoState, navigationController)(this, it)
            }
        }
    }
}

// Same label as SeasonItemText writes for an entry.
private fun seasonLabel(season: Season?): String =
    if (season == null) "" else "${JetpackPerseoTV.languageResponse.vod?.season} ${season.seasonNumber}"

/**
 * Shows the current label with a drop arrow. A tap opens the menu and a tap outside closes it;
 * closing after a pick is left to the items' click handlers.
 */
@Composable
private fun SeasonSelector(
    expanded: MutableState<Boolean>,
    selectedText: MutableState<String>,
    items: @Composable () -> Unit
) {
    // The Box is the menu's parent, so the dropdown is positioned against this selector.
    Box(modifier = Modifier.padding(10.dp)) {
        // Background comes before padding, so the rounded 8 dp colour also covers the padding
        // around the label.
        Row(
            modifier = Modifier
                .background(colorResource(R.color.background_2), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .noRippleClickable { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = selectedText.value, color = Color.White, fontFamily = nunitosansbold)
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null, tint = Color.White)
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background(colorResource(R.color.background_2))
        ) {
            items()
        }
    }
}

/**
 * One chapter: its image, number and title, synopsis and, outside AMC, how much was watched.
 */
@Composable
fun ItemRowChapter(
    chapter: Chapter,
    isAMC: Boolean,
    onItemClick: (Chapter) -> Unit
) {
    // The whole row is the tap target and passes its chapter to onItemClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .noRippleClickable { onItemClick(chapter) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 160 dp column; the image is 160 by 90 dp, a 16:9 frame.
        Column(modifier = Modifier.width(160.dp)) {
            InternetImage(url = chapter.banner, modifier = Modifier
                .width(160.dp)
                .height(90.dp))
            // Progress shows only for non-AMC content. The slider is disabled, has a no-op change
            // handler and a transparent thumb, so a value of 45 draws a track filled to 45 percent
            // in the platform colour.
            if (!isAMC) {
                // Read-only progress of the chapter, 0 to 100.
                Slider(
                    value = chapter.showedPercentageTime,
                    onValueChange = ItemRowChapterNoOp,
                    modifier = Modifier.height(20.dp),
                    enabled = false,
                    valueRange = 0f..100f,
                    colors = SliderDefaults.colors(
                        disabledThumbColor = Color.Transparent,
                        disabledActiveTrackColor = LoginResources.MyColor.platformColor
                    )
                )
            }
        }
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // Number and title share one line, e.g. "3. Pilot", cut with an ellipsis when too
            // long.
            Text(
                text = "${chapter.episodeNumber}. ${chapter.title}",
                color = Color.White,
                fontFamily = nunitosansbold,
                fontSize = 14.scaledSp(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The duration is shown as given, with " min" appended.
            Text(text = "${chapter.duration} min", color = Color.White, fontFamily = nunitosans, fontSize = 12.scaledSp())
            Text(
                text = chapter.overview,
                color = Color.White,
                fontFamily = nunitosans,
                fontSize = 12.scaledSp(),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
