/*
 * Renders the my-list screen from the state held by MyListViewModel. During the first load it
 * shows a full-screen loader. Otherwise it shows a header and the sections whose type is "myList",
 * each laid out by its card type, or a placeholder when no such section exists. On every resume it
 * reloads the list through the view model if a stored preference flags it as changed and nothing
 * is loading, then clears that flag. View model errors appear in a dialog laid over the screen.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.CardType
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.vod.InfiniteVerticalScroll
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBanner
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMovieBannerTime
import com.zalrirel.jetpackperseotv.ui.screens.vod.ItemRowMoviePortait
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun MyListScreen(
    navigationController: NavHostController,
    model: MyListViewModel = hiltViewModel(),
    isTablet: Boolean
){
    // vodState is read once per composition. The resume check and every section drawn below use
    // this same snapshot.
    val vodState = model.getVodState.value

    val firstLoad by model.firstLoad.collectAsStateWithLifecycle()
    val reloadMyList by model.reloadMyList.collectAsStateWithLifecycle()

    val updateContent by model.updateContent.collectAsStateWithLifecycle()
    val movieList by model.movieList.collectAsStateWithLifecycle()

    val endReached = remember { mutableStateOf(model.endReached) }
    val loadError = model.loadError
    val isLoading = model.isLoading
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()

    // Sets up navigation only once per composition
    val navigationDone = remember {
        // Running getNavigation inside remember means it is called on the first composition only,
        // not on each recomposition.
        model.getNavigation(navigationController)
        mutableStateOf(Unit)
    }

    MyEventListener {event ->
        when(event){

            Lifecycle.Event.ON_RESUME -> {
                // The reload needs three conditions: no request already loading, the first load
                // finished, and the list flagged as changed elsewhere. Clearing the flag right
                // after the reload keeps later resumes from reloading again until it is set anew.
                if(!vodState.isLoading && !firstLoad && JetpackPerseoTV.prefs.myListNeedsUpdate){
                    model.getVodReload(0,"","0")
                    JetpackPerseoTV.prefs.saveMyListNeedsUpdate(false)
                }

                // The flag is also cleared while the first load is still pending, so a change
                // flagged before then does not start an extra reload on a later resume.
                if(firstLoad)JetpackPerseoTV.prefs.saveMyListNeedsUpdate(false)
            }

            else -> {}
        }
    }

    // The full-screen loader covers only the first load. Later loads keep the list on screen and
    // rely on the thin bar driven by reloadMyList instead.
    if(vodState.isLoading && firstLoad){
        LoadingScreen()
    }else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)

                // Falls back to "Mi Lista" when languageResponse has no live entry or that entry
                // has no myList text.
                val myListTitle = JetpackPerseoTV.languageResponse.live?.myList ?: "Mi Lista"
                Text(
                    text = myListTitle,
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }

            // A 2 dp bar in the platform color marks a background reload of the list.
            if(reloadMyList){
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    color = LoginResources.MyColor.platformColor,
                )
            }

            // This block and the one below draw the same layout, but from different call sites.
            // When updateContent flips, Compose drops the composables built at the old site and
            // builds them fresh at the new one, so any state remembered inside them starts over.
            if (updateContent) {
                vodState.vodResponse.vod.forEachIndexed { _, section ->

                    if (section.type == "myList") {
                        InfiniteVerticalScroll(
                            section.movies,
                            section,
                            "0",
                            "",
                            isTablet = isTablet
                        ) { movie ->
                            when (section.cardType) {
                                // PER01 and PER03 use the banner row, and PER02 and PER04 use the
                                // portrait row. PER06 uses the banner-with-time row, which takes
                                // no isTablet. Any other card type draws nothing for that movie.
                                CardType.PER01 -> ItemRowMovieBanner(movie, navigationController, isTablet)
                                CardType.PER02 -> ItemRowMoviePortait(movie, navigationController, isTablet)
                                CardType.PER03 -> ItemRowMovieBanner(movie, navigationController, isTablet)
                                CardType.PER04 -> ItemRowMoviePortait(movie, navigationController, isTablet)
                                CardType.PER06 -> ItemRowMovieBannerTime(movie, navigationController)
                                else -> {}
                            }
                        }
                    }
                }
            }

            if (!updateContent) {
                // Same section filter and card mapping as the block above. This copy is active
                // while updateContent is false.
                vodState.vodResponse.vod.forEach { section ->

                    if (section.type == "myList") {
                        InfiniteVerticalScroll(
                            section.movies,
                            section,
                            "0",
                            "",
                            isTablet = isTablet
                        ) { movie ->

                            when (section.cardType) {
                                CardType.PER01 -> ItemRowMovieBanner(movie, navigationController, isTablet)
                                CardType.PER02 -> ItemRowMoviePortait(movie, navigationController, isTablet)
                                CardType.PER03 -> ItemRowMovieBanner(movie, navigationController, isTablet)
                                CardType.PER04 -> ItemRowMoviePortait(movie, navigationController, isTablet)
                                CardType.PER06 -> ItemRowMovieBannerTime(movie, navigationController)
                                else -> {}
                            }

                        }
                    }
                }
            }

            // The placeholder appears only when no section has type "myList". In that case neither
            // list block above draws anything, so the header and the placeholder are all that
            // show.
            if(!vodState.vodResponse.vod.any { it.type == "myList" }){
                NoContentMyListScreen()
            }
        }
    }

    // The dialog is drawn after the content, so it sits on top of it. The left button, the right
    // button and dismissal all call toggleError, so each one leaves the dialog the same way.
    if(isError){
        ErrorDialog(
            text = errorMessage,
            leftAction = {
                model.toggleError()
            },
            rightAction = {
                model.toggleError()
            },
            onDismiss = {
                model.toggleError()
            }
        )
    }
}
