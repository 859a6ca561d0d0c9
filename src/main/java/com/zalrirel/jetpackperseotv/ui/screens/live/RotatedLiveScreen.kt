/*
 * Lays out the live-TV screen for the rotated case as a horizontal split. About three quarters of
 * the width holds the video area, with a favorites strip and a program-guide strip below it. The
 * remaining quarter holds a channel search field above the channel list. All data is read from
 * LiveViewModel flows, LiveData and State holders, so taps here only call view-model or caller
 * methods, and the screen redraws when those streams change. The video area shows either the local
 * media player or the cast controls, and picks its overlay controls from the go-back and
 * picture-in-picture flags. Pausing and resuming playback follows the lifecycle event the caller
 * passes in.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.LiveSearchTF
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsCast
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsGoBack
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsLive
import com.zalrirel.jetpackperseotv.ui.molecula.InfoOverlayLive
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.appBackground2
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device
import kotlinx.coroutines.CoroutineScope

/**
 * The caller supplies the lifecycle event, the full-screen, PiP and rotation holders, the scroll
 * states and the callbacks, and the view model supplies everything else. The lifecycle value is a
 * plain event, not an observer, so pause and resume only happen when the caller recomposes this
 * with a new event.
 */
@Composable
fun RotatedLiveScreen(
    viewModel: LiveViewModel,
    isSearchFocused: Boolean,
    resetTimerControls: () -> Unit,
    lifecycle: Lifecycle.Event,
    isPiP: MutableState<Boolean>,
    isFullScreen: MutableState<Boolean>,
    navigationController: NavHostController,
    enableFullScreen: () -> Unit,
    isVideoLoaded: Boolean,
    enableIsVideoLoaded: () -> Unit,
    enableLandScape: () -> Unit,
    currentTime: Long,

    bufferedPercentage: Int,
    context : Context,
    keyboardController : SoftwareKeyboardController?,
    focusManager : FocusManager,
    listState : LazyListState,
    listStateFav: LazyListState,
    coroutineScope: CoroutineScope,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel,
    isChromecastMode: Boolean,
    currentDevice: Device,
    chromeCastDialog: Boolean,
) {
    // These three are read directly from State holders, so reading them here subscribes this
    // composable and any change in the channel, guide or favorites request state redraws the
    // screen.
    val stateChannel = viewModel.getChangeChannelState.value
    val epgState = viewModel.getEpgByChannelState.value
    val favState = viewModel.getFavoritesState.value
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started and keeps
    // showing the last collected value.
    val query by viewModel.query.collectAsStateWithLifecycle()
    // LiveData has no value before its first emission, so false is used until then; the controls
    // receive isFav.value.
    val isFav = viewModel.isFav.observeAsState(initial = false)
    val isPlaying by viewModel.isPlaying.collectAsStateWithLifecycle()
    val isPlayerMuted by viewModel.isPlayerMuted.collectAsStateWithLifecycle()
    // Cast muting is tracked by the cast view model, separately from isPlayerMuted, which is
    // passed only to the local-player controls.
    val isMuted by castViewModel.isMuted.collectAsStateWithLifecycle()
    val isInfoShowed by viewModel.isInfoShowed.collectAsStateWithLifecycle()
    // playerClicked is passed as the isVisible lambda of the overlay controls and also decides
    // whether a tap on the video restarts the controls timer.
    val playerClicked by viewModel.playerClicked.collectAsStateWithLifecycle()
    val isEpgShowedRotated by viewModel.isEpgShowedRotated.collectAsStateWithLifecycle()
    val isFavShowed by viewModel.isFavShowed.collectAsStateWithLifecycle()

    val channelList by viewModel.channelList.collectAsStateWithLifecycle()
    val favList by viewModel.favList.collectAsStateWithLifecycle()
    val isGoBack by viewModel.isGoBack.collectAsStateWithLifecycle()
    // tiempoTotal, tiempoActual and totalDuration are only used by the go-back controls, together
    // with the caller's currentTime.
    val tiempoTotal by viewModel.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by viewModel.tiempoActual.collectAsStateWithLifecycle()
    val totalDuration by viewModel.totalDuration.collectAsStateWithLifecycle()
    // The index values below are handed unchanged to favoritesItems and channelItems.
    val updateFavChannelIndex by viewModel.updateFavChannelIndex.collectAsStateWithLifecycle()
    val updateChannelIndex by viewModel.updateChannelIndex.collectAsStateWithLifecycle()
    val lastChannelIndex by viewModel.lastChannelIndex.collectAsStateWithLifecycle()
    val selectLastChannel by viewModel.selectLastChannel.collectAsStateWithLifecycle()
    val selectedChannelIndex by viewModel.selectedChannelIndex.collectAsStateWithLifecycle()


    // rememberSaveable creates this holder once and reuses it on every recomposition, and it is
    // handed to favoritesItems.
    val selectedFavIndex = rememberSaveable { SelectedFavIndex() }

    // The weights split the width 0.75 to 0.25, so on a 1000 px wide screen the player side gets
    // 750 px and the search and channel list get 250 px.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(.75f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In the left column the weights are 0.8 for this video box and 0.4 for the strips
            // below, and Compose divides the height by their sum of 1.2. The video therefore gets
            // two thirds of the height and the strips one third, for example 600 px and 300 px of
            // a 900 px column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.8f)
                    .background(Color.Black)
                    .noRippleClickable {
                        // Every tap asks the view model to open the controls. resetTimerControls
                        // is called only when playerClicked was false at the last composition, so
                        // tapping over controls already shown does not call it.
                        viewModel.openControls()
                        if(!playerClicked) {
                            resetTimerControls()
                        }

                    },
                contentAlignment = Alignment.TopStart
            ) {
                // In cast mode no PlayerView is created; a background fill replaces the video, and
                // the cast controls act through castViewModel.
                if (isChromecastMode) {
                    // This box repeats the outer tap handling, so a tap on the cast view opens the
                    // controls in the same way.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = appBackground2)
                            .noRippleClickable {                        viewModel.openControls()
                                if(!playerClicked) {
                                    resetTimerControls()
                                }
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Going full screen from cast mode also calls enableLandScape. The dialog
                        // toggle stops the view model's controls timer as it flips the dialog, and
                        // mute and disconnect go to castViewModel, not to the local player.
                        PlayerControlsCast(
                            modifier = Modifier.fillMaxSize(),
                            isPlayerMuted = isMuted,
                            isFullScreen = isFullScreen.value,
                            changeChannelState = stateChannel,
                            isFav = isFav.value,
                            isEpgShowed = isEpgShowedRotated,
                            liveViewModel = viewModel,
                            epgByChannelState = epgState,
                            navigationController = navigationController,
                            resetTimerControls = {
                                resetTimerControls()
                            },
                            onFullScreenClicked = {
                                enableFullScreen()
                                enableLandScape()
                            },
                            isRotationEnabled = isRotationEnabled,
                            isTablet = isTablet,
                            listState = listState ,
                            toggleChromecastDialog = {
                                castViewModel.toggleChromecastDialog()
                                viewModel.stopPlayerControlsTimer()
                            },
                            currentDevice = currentDevice,
                            onDisconnectClicked = {
                                castViewModel.stop()
                            },
                            onMuteCast = {
                                castViewModel.toggleMutePlayer()
                            }
                        )
                    }
                } else {
                    // The factory runs once and binds the view model's player with the built-in
                    // controller turned off, since the Compose controls below draw on top of it.
                    // The factory's context parameter shadows this function's context parameter.
                    AndroidView(
                        factory = { context ->
                            PlayerView(context).apply {
                                player = viewModel.player
                                useController = false
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = {
                            when (lifecycle) {
                                // The update block runs after creation and again on
                                // recompositions, so it acts on the lifecycle value passed in. On
                                // pause, the view and player stop unless picture-in-picture is
                                // active, which lets the video keep playing in the PiP window.
                                Lifecycle.Event.ON_PAUSE -> {
                                    if (!isPiP.value) { // Only pause if we are not entering PiP
                                        it.onPause()
                                        it.player?.pause()
                                    }
                                }
                                // On resume, playback restarts and enableIsVideoLoaded is called,
                                // which removes the progress indicator drawn while isVideoLoaded
                                // is false. All other events are ignored.
                                Lifecycle.Event.ON_RESUME -> {
                                    it.onResume()
                                    it.player?.play()
                                    enableIsVideoLoaded()
                                }
                                else -> Unit
                            }
                        }
                    )
                    // The live controls show when not in go-back mode and not in PiP, and the
                    // go-back controls show when in go-back mode and not in PiP. In PiP no
                    // controls are drawn at all; for example, isGoBack=true with isPiP=false
                    // selects PlayerControlsGoBack.
                    if(!isGoBack && !isPiP.value) {
                        PlayerControlsLive(
                            modifier = Modifier.fillMaxSize(),
                            isVisible = { playerClicked },
                            isPlayerMuted = isPlayerMuted,
                            isFullScreen = isFullScreen.value,
                            changeChannelState = stateChannel,
                            isFav = isFav.value,
                            isEpgShowed = isEpgShowedRotated,
                            liveViewModel = viewModel,
                            epgByChannelState =epgState,
                            navigationController = navigationController,
                            resetTimerControls = {
                                resetTimerControls()
                            },
                            onFullScreenClicked = {
                                enableFullScreen()
                                if(query.isNotEmpty()) {
                                    // Going full screen from the live controls also drops any
                                    // pending search query; nothing is cleared when the query is
                                    // already empty.
                                    viewModel.clearText()
                                }
                            },
                            isRotationEnabled = isRotationEnabled,
                            isTablet = isTablet,
                            listState = listState,
                            coroutineScope = coroutineScope,
                            toggleChromecastDialog = {
                                castViewModel.toggleChromecastDialog()
                                viewModel.stopPlayerControlsTimer()
                            },
                            chromeCastDialog = chromeCastDialog
                        )
                    }
                    else if (!isPiP.value){
                        // The go-back controls get the playback position from the caller's
                        // currentTime and bufferedPercentage plus the view model's durations. Full
                        // screen here only calls enableFullScreen and does not clear the query.
                        PlayerControlsGoBack(
                            isVisible = { playerClicked },
                            isPlayerMuted = isPlayerMuted,
                            isPlaying = isPlaying,
                            liveViewModel = viewModel,
                            currentTime = currentTime,
                            totalDuration = totalDuration,
                            bufferedTime = bufferedPercentage,
                            resetTimerControls = {
                                resetTimerControls()
                            },
                            onFullScreenClicked = enableFullScreen,
                            isFullScreen = isFullScreen.value,
                            tiempoTotal = tiempoTotal,
                            tiempoActual = tiempoActual,
                            isTablet = isTablet,
                            isRotationEnabled = isRotationEnabled,
                            toggleChromecastDialog = {
                                castViewModel.toggleChromecastDialog()
                                viewModel.stopPlayerControlsTimer()
                            }
                        )
                    }
                }
                // This is drawn after both branches, so the info overlay sits above either the
                // cast controls or the player and its controls. Its visibility depends only on
                // isInfoShowed.
                InfoOverlayLive(
                    isVisible = { isInfoShowed },
                    changeChannelState = stateChannel,
                    liveViewModel = viewModel,
                    isFullScreen = isFullScreen.value
                )


                // if videos is not loaded, show progress indicator
                if (!isVideoLoaded) {
                    // The indicator is centered over the video box until the caller reports the
                    // video as loaded.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LoginResources.MyColor.platformColor,

                        )
                }
            }


            // The arrow is turned 180 degrees while favorites are hidden and 0 degrees while they
            // are shown, and it animates between the two whenever isFavShowed flips.
            val rotation by animateFloatAsState(
                targetValue = if (!isFavShowed) 180f else 0f,
            )

            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CustomSpacer(Modifier.size(10.dp))
                Row (
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // A literal label is used when the language response has no live section or no
                    // favorites text; the guide title, search label and cancel text below fall
                    // back the same way.
                    Text(
                        text = JetpackPerseoTV.languageResponse.live?.favorites ?: "Favoritos",
                        color = Color.White,
                        fontSize = 16.scaledSp(),
                        fontWeight = FontWeight.W600,
                        fontFamily = montserrat
                    )

                    CustomSpacer(Modifier.size(10.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.arrow),
                        contentDescription = "Arrow",
                        modifier = Modifier
                            .graphicsLayer(rotationZ = rotation)
                            .clickable
                            {
                                // Only this arrow toggles the favorites strip; the title text next
                                // to it is not clickable.
                                viewModel.toggleIsFavShowed()
                            },
                        tint = Color.White
                    )
                }
                // Favorites fade and expand in over 200 ms, and fade and shrink out over 200 ms.
                AnimatedVisibility(
                    visible =  isFavShowed,
                    enter = fadeIn(animationSpec = tween(200, 0)) + expandVertically(animationSpec = tween(200)),
                    exit = fadeOut(animationSpec = tween(200, 0)) + shrinkVertically(animationSpec = tween(200))
                ) {
                    // The height drops to 0 dp only when the favorites list is empty and no
                    // request is loading, so the strip keeps 65 dp while favorites are still being
                    // fetched.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp)
                            .height(
                                if (favState.favoritesResponse.favoritos.isEmpty() && !favState.isLoading) 0.dp
                                else 65.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        LazyRow(
                            state = listStateFav,
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The builder is given the same listStateFav that drives this row,
                            // together with coroutineScope and the go-back flag.
                            favoritesItems(
                                favList = favList,
                                selectedFavIndex = selectedFavIndex,
                                updateFavChannelIndex = updateFavChannelIndex,
                                viewModel = viewModel,
                                coroutineScope = coroutineScope,
                                listStateFav = listStateFav,
                                isGoBack = isGoBack
                            )
                        }
                    }
                }

                Column (
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CustomSpacer(Modifier.size(10.dp))
                    Text(
                        text = JetpackPerseoTV.languageResponse.live?.program ?: "Programación",
                        modifier = Modifier.padding(start = 20.dp),
                        color = Color.White,
                        fontSize = 16.scaledSp(),
                        fontWeight = FontWeight.W600,
                        fontFamily = montserrat
                    )
                    CustomSpacer(Modifier.size(10.dp))
                    // This local listState shadows the parameter of the same name only inside this
                    // column. The guide row scrolls with it, while the channel list further down
                    // still uses the caller's listState.
                    val listState = rememberLazyListState()

                    // Scroll the EPG row to the program airing now
                    if(isEpgShowedRotated) {
                        // The effect is keyed on the remembered state, so it scrolls once when the
                        // guide becomes shown, not on every recomposition. If isEpgShowedRotated
                        // turns false, the effect leaves composition and runs again the next time
                        // it turns true.
                        LaunchedEffect(listState) {

                            // A result of -1 leaves the row where it is. Any other result jumps to
                            // that item index without animation; for example, 3 brings the fourth
                            // program to the start of the row.
                            if(viewModel.findCurrentProgram() != -1) {
                                listState.scrollToItem(viewModel.findCurrentProgram())
                            }
                        }
                    }
                    LazyRow (
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .height(100.dp),
                        state = listState,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Program cards are built from the current guide request state and receive
                        // the navigation controller.
                        epgItems(
                            epgState = epgState,
                            viewModel = viewModel,
                            navigationController = navigationController
                        )
                    }
                }
            }
        }
        // seachbar and list of channels
        Column (
            modifier = Modifier
                .fillMaxHeight()
                .weight(.25f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomSpacer(Modifier.size(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field shows the view model's query and sends each edit back through
                // onSearchChanged. The clear icon empties the query and calls
                // updateChannelIndex(true), and Done only hides the keyboard.
                LiveSearchTF(
                    tfName = query,
                    label = JetpackPerseoTV.languageResponse.settings?.search ?: "Buscar canales",
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .padding(horizontal = 20.dp)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // Gaining focus marks the search as focused and stores -1 as the
                                // selected channel index; losing focus only clears the flag.
                                viewModel.enableIsSearchFocused()
                                viewModel.saveSelectedChannelIndex(-1)

                            } else {
                                viewModel.disableIsSearchFocused()
                            }
                        },
                    onValueChanged = { viewModel.onSearchChanged(it) },
                    onIconClicked = {
                        viewModel.clearText()
                        viewModel.updateChannelIndex(true)
                    },
                    onDone = { keyboardController?.hide() }
                )
                // Cancel appears only while search is focused. It drops the flag, clears focus
                // from the field, which also fires the onFocusChanged branch above, and calls
                // updateChannelIndex(true) like the clear icon, but it keeps the query text.
                if (isSearchFocused) {
                    Text(

                        text = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",

                        modifier = Modifier
                            .padding(end = 20.dp)
                            .noRippleClickable {
                                viewModel.disableIsSearchFocused()
                                focusManager.clearFocus()
                                viewModel.updateChannelIndex(true)
                            },
                        color = Color.White,
                        fontFamily = nunitosans
                    )
                }
            }


            CustomSpacer(Modifier.size(10.dp))
            // This is the caller's listState, the same object passed to PlayerControlsLive and
            // PlayerControlsCast, not the guide row's local one.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Besides the list and the index values, the builder receives the search-focus
                // flag, focusManager and the go-back flag.
                channelItems(
                    channelList = channelList,
                    context = context,
                    navigationController = navigationController,
                    selectedChannelIndex = selectedChannelIndex,
                    selectLastChannel = selectLastChannel,
                    viewModel = viewModel,
                    lastChannelIndex = lastChannelIndex,
                    isSearchFocused = isSearchFocused,
                    focusManager = focusManager,
                    isGoBack = isGoBack
                )

            }
        }

    }


}
