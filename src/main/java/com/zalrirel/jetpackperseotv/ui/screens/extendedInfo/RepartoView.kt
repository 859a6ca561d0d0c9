/*
 * Renders the text details of an extended-info screen from an ExtendedInfoState and an
 * ExtendedInfoViewModel, as a single-column layout (RepartoView), a two-pane tablet layout
 * (RepartoViewTablet) and a per-actor cell (ItemRowReparto) used here by the tablet layout. On
 * each recomposition, both layouts first derive a list of genre labels and a showYear flag from
 * the state's genres and release date. They then emit optional rows for synopsis, expiration date,
 * year, duration, genres and cast. isSerie, collected from the view model, hides the expiration
 * and duration rows. Labels come from JetpackPerseoTV.languageResponse when present and fall back
 * to fixed Spanish strings.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalrirel.common.domain.model.Actor
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.Genre

/**
 * Single-column variant: the synopsis collapses to three lines and toggles on tap, and the cast
 * comes from the view model's actores flow as one comma-joined line instead of from the state's
 * actor list.
 */
@Composable
fun RepartoView(
    extendedInfoState: ExtendedInfoState,
    extendedInfoViewModel: ExtendedInfoViewModel
) {
    // Remembered, so it survives recomposition but resets to collapsed when RepartoView leaves
    // composition; it only changes what is drawn when the overview has 150 or more characters,
    // since the short branch ignores it.
    var expanded by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so a genre or an empty release date hides the year only
    // while the current state calls for it.
    var showYear = true
    // Built from scratch on each recomposition, so labels never pile up across recompositions; a
    // genre listed twice in the state is shown twice.
    var genreList = mutableListOf<String>()

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and keeps
    // the last value, so these rows show stale data rather than disappearing when the screen is
    // paused.
    val isSerie by extendedInfoViewModel.isSerie.collectAsStateWithLifecycle()
    // Joined with ", " further down, so each element's toString() is what appears on screen.
    val actores by extendedInfoViewModel.actores.collectAsStateWithLifecycle()

    // Each genre is converted to Int, turned back into a string for the lookup, and its label
    // appended in state order; for example, genres [11, 3] give two labels and set showYear to
    // false.
    extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.genres.forEach {
        var genre = it.toInt()
        var mGenre = Genre.findGenreByValue(genre.toString())
        genreList.add(mGenre.label)

        // Either of these two genre values hides the year row, whatever the release date holds.
        if(genre == 11 || genre == 15){
            showYear = false
        }
    }

    // A release date of 0 hides the year; any other value is printed raw through toString in the
    // year row.
    if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate.toString().isEmpty() || extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate == 0){
        showYear = false
    }


    // The rows follow a fixed order: synopsis, expiration, year, duration, genres, actors.
    // spacedBy only spaces emitted children, so a skipped row leaves no extra 10dp gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        //SINOPSIS
        Column(
           modifier = Modifier
               .animateContentSize(animationSpec = tween(100))
               .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                   // A tap anywhere in the synopsis column flips expanded. indication = null
                   // removes the ripple, and animateContentSize with a 100 ms tween animates the
                   // height change.
                   expanded = !expanded
               },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only overviews of at least 150 characters get the show-more/show-less label; a
            // shorter overview that still wraps past three lines is ellipsized with no label.
            if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview.isNotEmpty() && extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview.length >= 150){
                if(expanded){
                    // Expanded: the full overview with no line limit, followed by the show-less
                    // label.
                    Text(
                        text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview,
                        color = Color.White,
                        fontFamily = nunitosans
                    )

                    Text(
                        text = JetpackPerseoTV.languageResponse?.vod?.showLess ?: "Ver menos",
                        color = Color.White,
                        fontSize = 14.scaledSp(),
                        fontWeight = FontWeight.Light,
                        fontFamily = nunitosans,
                        textDecoration = TextDecoration.Underline
                    )
                } else {
                    // Collapsed: at most three lines ending in an ellipsis. The label below is
                    // plain Text, and the click is handled by the parent column.
                    Text(
                        text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview,
                        color = Color.White,
                        fontFamily = nunitosans,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )

                    Text(
                        text = JetpackPerseoTV.languageResponse?.vod?.showMore ?: "Ver más",
                        color = Color.White,
                        fontSize = 14.scaledSp(),
                        fontWeight = FontWeight.Light,
                        fontFamily = nunitosans,
                        textDecoration = TextDecoration.Underline
                    )
                }

            } else {
                // Short overview: the same three-line cap, with no toggle label.
                Text(
                    text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview,
                    color = Color.White,
                    fontFamily = nunitosans,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

        }

        //DISPONIBLE HASTA
        if(!isSerie){
            // Shown only for non-series with a positive expiration value; 0 or a negative value
            // leaves out the whole row.
            if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.expirationDate > 0){
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Here the label gets a ": " suffix on the same line, while the tablet layout
                    // shows it bare above the value.
                    Text(
                        text = (JetpackPerseoTV.languageResponse?.vod?.available ?: "Disponible hasta")+": ",
                        color = Color.White,
                        fontFamily = nunitosansbold
                    )
                    
                    // The raw expirationDate is handed to the view model, which decides the date
                    // format.
                    Text(
                        text = extendedInfoViewModel.getDateString(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.expirationDate),
                        color = Color.White,
                        fontFamily = nunitosans
                    )
                }
            }
        }

        //Year
        if(showYear){
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fallback "Año " plus ": " renders as "Año : " with a space before the colon;
                // the duration, genre and actor fallbacks follow the same pattern.
                Text(
                    text = (JetpackPerseoTV.languageResponse?.vod?.year ?: "Año ")+": ",
                    color = Color.White,
                    fontFamily = nunitosansbold
                )

                Text(
                    text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate.toString(),
                    color = Color.White,
                    fontFamily = nunitosans
                )
            }
        }


        //DURACION
           if(!isSerie){
               // Only positive durations of non-series reach minutesToHoursMinutes, so the
               // formatter never sees 0 from this call.
               if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.duration > 0){
                   Row(
                       modifier = Modifier
                           .fillMaxWidth(),
                       horizontalArrangement = Arrangement.Start,
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       Text(
                           text = (JetpackPerseoTV.languageResponse?.vod?.duration ?: "Duracion ")+": ",
                           color = Color.White,
                           fontFamily = nunitosansbold
                       )
                       
                       Text(
                           text = extendedInfoViewModel.minutesToHoursMinutes(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.duration),
                           color = Color.White,
                           fontFamily = nunitosans
                       )
                   }
               }
           }
        
        

        //GENEROS
        if(genreList.isNotEmpty()){
            // Top alignment keeps the label level with the first line when the joined genre list
            // wraps.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = (JetpackPerseoTV.languageResponse?.vod?.genre ?: "Genero ")+": ",
                    color = Color.White,
                    fontFamily = nunitosansbold
                )

                // For example, labels "A" and "B" render as "A, B".
                Text(
                    text = genreList.joinToString(", "),
                    color = Color.White,
                    fontFamily = nunitosans
                )
            }
        }


        //ACTORES
        if(actores.isNotEmpty()){
            // Driven by the actores flow, not by the state's actors field that the tablet layout
            // uses, so the two layouts can list different casts.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = (JetpackPerseoTV.languageResponse?.vod?.actors ?: "Con ")+": ",
                    color = Color.White,
                    fontFamily = nunitosansbold
                )

                Text(
                    text = actores.joinToString(", "),
                    color = Color.White,
                    fontFamily = nunitosans
                )
            }
        }
    }



}

/**
 * Two-pane variant in a full-size Row: a details column on the left and, when the state has
 * actors, a scrolling cast list on the right. The overview is always shown in full, with no
 * collapse toggle.
 */
@Composable
fun RepartoViewTablet(
    extendedInfoState: ExtendedInfoState,
    extendedInfoViewModel: ExtendedInfoViewModel
) {
    // Same year rules as RepartoView: recomputed on every recomposition, cleared by genre 11 or 15
    // or by a zero release date.
    var showYear = true
    // Same derivation as in RepartoView, rebuilt on each recomposition; a val here, because only
    // its contents change.
    val genreList = mutableListOf<String>()

    val isSerie by  extendedInfoViewModel.isSerie.collectAsStateWithLifecycle()

    extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.genres.forEach {
        val genre = it.toInt()
        val mGenre = Genre.findGenreByValue(genre.toString())
        genreList.add(mGenre.label)

        if(genre == 11 || genre == 15){
            showYear = false
        }
    }

    if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate.toString().isEmpty() || extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate == 0){
        showYear = false
    }


    // fillMaxWidth(0.6f) on the details column takes 60% of the row's width; the cast LazyColumn's
    // fillMaxWidth then takes what remains.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        //COLUMNA DATOS
        Column(
            modifier = Modifier
                .fillMaxWidth(0.6f),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            //SINOPSIS
            Text(
                text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.overview,
                color = Color.White,
                fontFamily = nunitosans
            )

            //DISPONIBLE HASTA
            if(!isSerie){
                if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.expirationDate > 0){
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Label and value are stacked in a Column, so the label carries no ": "
                        // suffix, unlike the single-column layout.
                        Text(
                            text = JetpackPerseoTV.languageResponse?.vod?.available ?: "Disponible hasta",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunitosansbold
                        )

                        Text(
                            text = extendedInfoViewModel.getDateString(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.expirationDate),
                            color = Color.White,
                            fontFamily = nunitosans
                        )
                    }
                }
            }

            //Year
            if(showYear){
                // Shown under the same showYear rules as the single-column layout.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = JetpackPerseoTV.languageResponse?.vod?.year ?: "Año ",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunitosansbold
                    )

                    Text(
                        text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.releaseDate.toString(),
                        color = Color.White,
                        fontFamily = nunitosans
                    )
                }
            }


            //DURACION
            if(!isSerie){
                if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.duration > 0){
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = JetpackPerseoTV.languageResponse?.vod?.duration ?: "Duracion ",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunitosansbold
                        )

                        Text(
                            text = extendedInfoViewModel.minutesToHoursMinutes(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.duration),
                            color = Color.White,
                            fontFamily = nunitosans
                        )
                    }
                }
            }


            //GENEROS
            if(genreList.isNotEmpty()){
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text =  JetpackPerseoTV.languageResponse?.vod?.genre ?: "Genero ",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunitosansbold
                    )

                    // Each genre is a separate Text with default styling, so it does not get the
                    // white colour or nunitosans font used by the other values.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        items(genreList){
                            Text(it)
                        }
                    }
                }
            }

        }

        //COLUMNA REPARTO
        if(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.actors.isNotEmpty()){
            // The 500dp height caps the cast pane, so a longer cast scrolls inside it;
            // Arrangement.Center centres a short cast vertically in that height.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(500.dp)
                    .padding(start = 50.dp, end = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // This header is a fixed string, not taken from languageResponse like the other
                // labels.
                item {
                    Text(
                        text = "Reparto",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunitosansbold
                    )
                }

                // The spacer is its own list item, so it scrolls away with the header.
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // One ItemRowReparto per actor, in the order given by the state.
                items(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.actors){
                    ItemRowReparto(
                        actor = it
                    )
                }
            }
        }
    }

}

/**
 * Fixed 200dp-wide cell with the actor name in bold above the character name; neither Text sets
 * maxLines, so long names wrap inside the 200dp.
 */
@Composable
fun ItemRowReparto(
    actor: Actor
) {
        Column(
            modifier = Modifier
                .width(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //NOMBRE ACTOR
            Text(
                text = actor.name,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontFamily = nunitosansbold,
                textAlign = TextAlign.Start
            )



            //PERSONAJE
            Text(
                text = actor.character,
                color = Color.White,
                fontFamily = nunitosans,
                textAlign = TextAlign.Start
            )
        }

}
