/*
 * Renders the tablet detail screen for a video item: a banner header with play and restart
 * buttons, an age-rating badge and a favourite toggle, then the title and a body section. Content
 * comes from ExtendedInfoState, and the favourite flag comes from the view model's flow. Every
 * play or restart click first disconnects an active cast session. It then stores the resume time
 * in JetpackPerseoTV.prefs and navigates to the player route with a chapter or item id and a start
 * time. Items with seasons resume from the last-watched chapter's time, and items without seasons
 * resume from prefs.timeKeepWatching.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.InternetAgeImage
import com.zalrirel.jetpackperseotv.ui.componentes.VodPlayButton
import com.zalrirel.jetpackperseotv.ui.molecula.HeaderInfoPosterTablet
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import java.util.Locale

/**
 * The caller chooses this layout and supplies the already loaded state, the navigation controller
 * and the cast flags. This function only reads the state, writes prefs and triggers navigation.
 */
@Composable
fun TabletExtendedInfo(
    navigationController: NavHostController,
    extendedInfoViewModel: ExtendedInfoViewModel,
    extendedInfoState: ExtendedInfoState,
    isChromecastMode: Boolean,
    disconnectCast: () -> Unit,
){
    // Collected with lifecycle awareness, so the add/remove icon recomposes when the view model
    // changes the favourite flow.
    val favourite by extendedInfoViewModel.favourite.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2))
    ) {
        HeaderInfoPosterTablet(
            rememberAsyncImagePainter(
                model = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.banner
            )
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                // Play controls appear only for reproducible items. The rating badge and favourite
                // toggle below render either way.
                if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.reproducible){
                    // A non-empty seasons list marks a series, which resumes from its last-watched
                    // chapter. Otherwise the item itself is played using the globally saved resume
                    // time.
                    if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isNotEmpty()){
                        // With no last-watched chapter, the series branch shows no buttons at all.
                        // Its time is force-unwrapped, so a chapter with a null time throws during
                        // composition.
                        extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.ultimoCapitulo?.let {ultimoCapitulo->
                            ultimoCapitulo.time!!.let { time ->

                                val resumeWatchingText = if (time > 0) {
                                    JetpackPerseoTV.languageResponse.vod?.resume?.uppercase(Locale.getDefault()) ?: "SEGUIR VIENDO"
                                }else{
                                    JetpackPerseoTV.languageResponse.vod?.play?.uppercase(Locale.getDefault()) ?: "VER"
                                }

                                VodPlayButton(resumeWatchingText,if (time > 0) Modifier.width(200.dp) else Modifier.width(100.dp),true) {
                                    if (isChromecastMode) disconnectCast()
                                    val chapterId: String
                                    val seasons = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
                                    // This writes to the detail screen's own entry before
                                    // navigate. After navigate, currentBackStackEntry would be the
                                    // player entry instead. It is skipped silently if there is no
                                    // current entry.
                                    navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                        key = "seasons",
                                        value = seasons
                                    )
                                    // Resume path, for example time = 1200: it saves 1200, takes
                                    // the last chapter's id (empty string if null) and builds the
                                    // player route with 1200.
                                    if (time > 0){
                                        JetpackPerseoTV.prefs.saveTimeKeepWatching(time)
                                        chapterId = ultimoCapitulo.id ?: ""
                                        navigationController.navigate(route = Routes.PlayerScreen.createRoute(chapterId, time))
                                    }else{
                                        // Start-from-zero path: it clears the saved time and plays
                                        // the first chapter of the first season. An empty chapters
                                        // list in that season throws here.
                                        JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                        chapterId = seasons[0].chapters[0].id
                                        navigationController.navigate(route = Routes.PlayerScreen.createRoute(chapterId, 0))
                                    }
                                }
                                // The restart button exists only for a started series. It clears
                                // the saved time and flags VOD data for refresh. It then asks the
                                // view model to restart, republishes the seasons and plays the
                                // first chapter of the first season from 0, whatever chapter was
                                // being watched.
                                if (time > 0){
                                    CustomSpacer(Modifier.width(10.dp))
                                    Button(
                                        onClick = {
                                            if (isChromecastMode) disconnectCast()
                                            JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                            JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                                            extendedInfoViewModel.restartVod()
                                            val seasons = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
                                            navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                                key = "seasons",
                                                value = seasons
                                            )
                                            navigationController.navigate(route = Routes.PlayerScreen.createRoute(seasons[0].chapters[0].id, 0))
                                        },
                                        modifier = Modifier.height(35.dp),
                                        enabled = true,
                                        shape = RoundedCornerShape(11.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = LoginResources.MyColor.platformColor,
                                            disabledBackgroundColor = colorResource(id = R.color.white_neutro),
                                        )
                                    ) {
                                        // Same label and colour in both restart buttons. Only the
                                        // click handlers differ.
                                        Text(stringResource(id = R.string.restart), color = colorResource(R.color.white_neutro))
                                    }
                                }
                            }
                        }
                    }else{
                        // A single item has no per-chapter time, so the shared prefs value drives
                        // the label, the button width, the click's start time and whether restart
                        // is shown. Example: timeKeepWatching = 300 gives the resume label, a
                        // 200dp button, a route with 300 and a visible restart button.
                        val resumeWatchingText = if (JetpackPerseoTV.prefs.timeKeepWatching > 0) {
                            JetpackPerseoTV.languageResponse.vod?.resume?.uppercase(Locale.getDefault()) ?: "SEGUIR VIENDO"
                        }else{
                            JetpackPerseoTV.languageResponse.vod?.play?.uppercase(Locale.getDefault()) ?: "VER"
                        }
                        VodPlayButton(resumeWatchingText,if (JetpackPerseoTV.prefs.timeKeepWatching > 0) Modifier.width(200.dp) else Modifier.width(100.dp),true) {
                            if (isChromecastMode) disconnectCast()
                            // Unlike the series path, this click does not store seasons in the
                            // savedStateHandle and does not rewrite the saved time. It passes the
                            // item's own id and the stored time.
                            navigationController.navigate(
                                route = Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id, JetpackPerseoTV.prefs.timeKeepWatching)
                            )
                        }
                        // Restart for a single item clears the saved time, flags VOD refresh and
                        // calls restartVod. It still stores the (empty) seasons list before
                        // navigating with the item id at 0.
                        if (JetpackPerseoTV.prefs.timeKeepWatching > 0){
                            CustomSpacer(Modifier.width(10.dp))
                            Button(
                                onClick = {
                                    if (isChromecastMode) disconnectCast()
                                    JetpackPerseoTV.prefs.saveTimeKeepWatching(0)
                                    JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                                    extendedInfoViewModel.restartVod()
                                    val seasons = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons
                                    navigationController.currentBackStackEntry?.savedStateHandle?.set(
                                        key = "seasons",
                                        value = seasons
                                    )
                                    navigationController.navigate(route = Routes.PlayerScreen.createRoute(extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id, 0))
                                },
                                modifier = Modifier.height(35.dp),
                                enabled = true,
                                shape = RoundedCornerShape(11.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = LoginResources.MyColor.platformColor,
                                    disabledBackgroundColor = colorResource(id = R.color.white_neutro),
                                )
                            ) {
                                Text(stringResource(id = R.string.restart), color = colorResource(R.color.white_neutro))
                            }
                        }
                    }
                }
                // This spacer is always added, so the rating badge keeps its gap even when no play
                // button was drawn.
                CustomSpacer(Modifier.width(10.dp))
                val rating =
                    extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.rating.text
                // Only the five rating texts matched below get a badge. An empty or unrecognised
                // rating draws nothing.
                if (rating.isNotEmpty()) {
                    when (rating) {
                        "+18" -> InternetAgeImage("https://static.example/ratings/+18.png", Modifier)
                        "+16" -> InternetAgeImage("https://static.example/ratings/+16.png", Modifier)
                        "+12" -> InternetAgeImage("https://static.example/ratings/+12.png", Modifier)
                        "TP" -> InternetAgeImage("https://static.example/ratings/tp.png", Modifier)
                        "+7" -> InternetAgeImage("https://static.example/ratings/+7.png", Modifier)
                    }
                }
                // The favourite toggle is hidden for one specific provider value and for items
                // that are not grabable. Both checks must pass for it to show.
                if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.provider !="AMC"){
                    if (extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.grabable){
                        CustomSpacer(Modifier.width(10.dp))
                        // The icon mirrors the current state: remove when already a favourite, add
                        // otherwise.
                        val icon = if (favourite) R.drawable.remove else R.drawable.add
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp).noRippleClickable {
                                // Both refresh flags are set on every tap, before the view model
                                // call and regardless of its outcome. The add or remove call
                                // receives 0, the item id and the Android context, and the
                                // favourite flow is expected to emit the new state.
                                JetpackPerseoTV.prefs.saveVodNeedsUpdate(true)
                                JetpackPerseoTV.prefs.saveMyListNeedsUpdate(true)
                                if (favourite) extendedInfoViewModel.removeList(0,extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id,context) else extendedInfoViewModel.addList(
                                    0,extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.id,context
                                )
                            },
                            tint = Color.White
                        )
                    }
                }
            }
        }
        // The title row sits below the header, left-padded by 20dp to line up with the header's
        // button row.
        Row (
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    bottom = 10.dp
                ),
            verticalAlignment = Alignment.CenterVertically){
            Text(
                text = extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.title,
                color = Color.White,
                fontSize = 20.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
            )
        }
        // The remaining details are delegated to the body section, which receives the same state,
        // navigation controller and view model.
        BodyInfoAmpliadaTablet(extendedInfoState, navigationController, extendedInfoViewModel)
    }
}
