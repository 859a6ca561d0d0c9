/*
 * Builds the mobile detail screen for one catalog item from an ExtendedInfoState: a banner header
 * holding an age-rating badge and play controls, a centered title, and then BodyInfoAmpliada for
 * the rest. What the controls do depends on whether the item is reproducible and whether it has
 * seasons. A series resumes from its ultimoCapitulo time, while single content resumes from the
 * time stored in JetpackPerseoTV.prefs. Every play or restart action first calls disconnectCast
 * when isChromecastMode is on. It then updates the saved resume time and navigates to
 * Routes.PlayerScreen with a content id and a start time.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.InternetAgeImage
import com.zalrirel.jetpackperseotv.ui.componentes.VodPlayButton
import com.zalrirel.jetpackperseotv.ui.molecula.HeaderInfoPoster
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources.MyColor
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import java.util.Locale

/**
 * Holds no state of its own: every value shown is read from extendedInfoState or JetpackPerseoTV
 * at composition time, and the three callbacks below only write preferences, the saved state
 * handle and the view model before navigating.
 */
@Composable
fun MobileExtendedInfo(
    navigationController: NavHostController,
    extendedInfoViewModel: ExtendedInfoViewModel,
    extendedInfoState: ExtendedInfoState,
    isChromecastMode: Boolean,
    disconnectCast: () -> Unit
){
    // Stacks header, title row and body from the top, filling the screen with the appbackground2
    // color.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner URL is loaded through Coil's remembered painter, and the trailing lambda
        // supplies the row of badge and buttons placed inside the header.
        HeaderInfoPoster(
            painterAsync = rememberAsyncImagePainter(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.banner),
            true,
            extendedInfoViewModel = extendedInfoViewModel,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty rating text skips the badge entirely, though the spacer that follows is
                // still drawn.
                if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.rating.text.isNotEmpty()) {
                    // Only the five exact strings below map to a badge image; any other rating
                    // text, such as "+13", shows no badge and throws no error.
                    when (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.rating.text) {
                        "+7" -> {
                            InternetAgeImage(
                                "https://static.vodservice.example//catalog/static/ratings/+7.png",
                                Modifier
                            )
                        }

                        "TP" -> {
                            InternetAgeImage(
                                "https://static.vodservice.example//catalog/static/ratings/tp.png",
                                Modifier
                            )
                        }

                        "+12" -> {
                            InternetAgeImage(
                                "https://static.vodservice.example//catalog/static/ratings/+12.png",
                                Modifier
                            )
                        }

                        "+16" -> {
                            InternetAgeImage(
                                "https://static.vodservice.example//catalog/static/ratings/+16.png",
                                Modifier
                            )
                        }

                        "+18" -> {
                            InternetAgeImage(
                                "https://static.vodservice.example//catalog/static/ratings/+18.png",
                                Modifier
                            )
                        }
                    }
                }
                // Keeps a fixed 10 dp gap between the badge and the buttons, drawn even when no
                // badge matched.
                CustomSpacer(modifier = Modifier.width(10.dp))

                // Content that is not reproducible gets no play or restart buttons, leaving only
                // the badge in the row.
                if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.reproducible) {
                    // Non-empty seasons means a series, which takes its resume point from the last
                    // watched chapter; otherwise the item is treated as a single piece of content
                    // using the stored preference time.
                    if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isNotEmpty()){
                        // With no ultimoCapitulo, a series shows no buttons at all.
                        extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.ultimoCapitulo?.let {
                            // Playback position of the last watched chapter; it drives the label,
                            // the button width, the restart button and the start time passed to
                            // the player.
                            val progreso = it.time!!
                            // The localized labels come from the language response and are
                            // uppercased with the default locale; the fixed Spanish strings are
                            // used only when the vod section or the field is missing.
                            val textSeguir = if (progreso > 0)
                                (JetpackPerseoTV.languageResponse.vod?.resume?.uppercase(Locale.getDefault())
                                    ?: "SEGUIR VIENDO") else (JetpackPerseoTV.languageResponse.vod?.play?.uppercase(Locale.getDefault())
                                ?: "VER")
                            // The resume label is longer, so it gets 200 dp against 100 dp for
                            // play; for example progreso 0 gives the play label at 100 dp, while
                            // progreso 350 gives the resume label at 200 dp plus the restart
                            // button.
                            val sizeSeguir = if (progreso > 0) 200 else 100
                            VodPlayButton(
                                title = textSeguir,
                                modifier = Modifier.width(sizeSeguir.dp),
                                enabled = true
                            ) {
                                if (isChromecastMode) disconnectCast.invoke()
                                // Stores the seasons list on this screen's back stack entry before
                                // navigating, so it stays attached to the entry that sits below
                                // the player once the player is pushed.
                                navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                    "seasons", extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons)
                                // With a positive time the player resumes the last chapter at that
                                // time; with zero it starts the first chapter of the first season
                                // from the beginning.
                                if (progreso > 0) {
                                    // Writes the same time that is passed in the route, so the
                                    // preference and the route argument agree.
                                    JetpackPerseoTV.prefs.saveTimeKeepWatching(progreso)
                                    // A null chapter id falls back to an empty string in the
                                    // route.
                                    navigationController.navigate(Routes.PlayerScreen.createRoute(it.id ?: "", progreso))
                                } else {
                                    // Clears any stored resume time before starting from the
                                    // beginning.
                                    JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                    navigationController.navigate(
                                        Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons[0].chapters[0].id, 0)
                                    )
                                }
                            }
                            // Restart is offered only when there is progress to discard.
                            if (progreso > 0) {
                                CustomSpacer(modifier = Modifier.width(10.dp))
                                // The order is: disconnect the cast, zero the stored time, flag
                                // the VOD for update, call restartVod on the view model, store
                                // seasons, then open the first chapter at time 0.
                                Button(
                                    onClick = {
                                        if (isChromecastMode) disconnectCast.invoke()
                                        JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                        JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                                        extendedInfoViewModel.restartVod()
                                        navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                            "seasons", extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons)
                                        navigationController.navigate(
                                            Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons[0].chapters[0].id, 0)
                                        )
                                    },
                                    modifier = Modifier
                                        .height(35.dp),
                                    enabled = true,
                                    shape = RoundedCornerShape(11.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = MyColor.platformColor,
                                        disabledBackgroundColor = colorResource(R.color.white_neutro)
                                    ),
                                    content = {
                                        Text(
                                            stringResource(id = R.string.restart),
                                            color = colorResource(R.color.white_neutro),
                                            modifier = Modifier.padding(horizontal = 10.dp)
                                        )
                                    }
                                )
                            }
                        }
                    }
                    else {
                        // The preference is read again at each use below, so the label, the width,
                        // the restart check and the route all reflect its value at that moment.
                        val textSeguir = if (JetpackPerseoTV.prefs.timeKeepWatching > 0)
                            (JetpackPerseoTV.languageResponse.vod?.resume?.uppercase(Locale.getDefault())
                                ?: "SEGUIR VIENDO") else (JetpackPerseoTV.languageResponse.vod?.play?.uppercase(Locale.getDefault())
                            ?: "VER")
                        // Same 200 dp and 100 dp widths as the series branch, for the same label
                        // lengths.
                        val sizeSeguir = if (JetpackPerseoTV.prefs.timeKeepWatching > 0) 200 else 100
                        // Unlike the series branch, this play action stores no seasons in the
                        // saved state handle and does not rewrite the stored time.
                        VodPlayButton(
                            title = textSeguir,
                            modifier = Modifier.width(sizeSeguir.dp),
                            enabled = true
                        ) {
                            if (isChromecastMode) disconnectCast.invoke()
                            // Uses the item's own id and the stored resume time, which is 0 when
                            // nothing has been watched.
                            navigationController.navigate(
                                Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id, JetpackPerseoTV.prefs.timeKeepWatching)
                            )
                        }
                        // For example, a stored time of 0 hides this button, and any positive
                        // value shows it.
                        if (JetpackPerseoTV.prefs.timeKeepWatching > 0) {
                            CustomSpacer(modifier = Modifier.width(10.dp))
                            // Mirrors the series restart, except that it navigates to the item's
                            // own id at time 0 instead of to the first chapter.
                            Button(
                                onClick = {
                                    if (isChromecastMode) disconnectCast.invoke()
                                    JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                    JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                                    extendedInfoViewModel.restartVod()
                                    navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                        "seasons", extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons)
                                    navigationController.navigate(
                                        Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id, 0)
                                    )
                                },
                                modifier = Modifier
                                    .height(35.dp),
                                enabled = true,
                                shape = RoundedCornerShape(11.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = MyColor.platformColor,
                                    disabledBackgroundColor = colorResource(R.color.white_neutro)
                                ),
                                content = {
                                    Text(
                                        stringResource(id = R.string.restart),
                                        color = colorResource(R.color.white_neutro),
                                        modifier = Modifier.padding(horizontal = 10.dp)
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
        // The title sits below the header, padded 10 dp on the top and sides and centered
        // horizontally.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp, end = 10.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.title,
                color = Color.White,
                fontSize = scaledSp(20),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat,
                textAlign = TextAlign.Center
            )
        }
        // Passes the same state, controller and view model, so the body renders from the same
        // response as the header above.
        BodyInfoAmpliada(extendedInfoState, navigationController = navigationController, extendedInfoViewModel)
    }
}
