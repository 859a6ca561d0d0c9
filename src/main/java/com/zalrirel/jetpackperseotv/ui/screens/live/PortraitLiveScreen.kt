/*
 * Builds the portrait live-TV screen as one column: a 16:9 player box, a favourites row that can
 * be folded, the current channel's programme strip, a search field and the channel list. Almost
 * all state is read from LiveViewModel, either as Compose State values or as flows collected with
 * the lifecycle. User actions go back to the model through calls such as openControls,
 * onSearchChanged or toggleChromecastDialog. The caller supplies the lifecycle event, the
 * picture-in-picture and full-screen flags, playback progress, the scroll states and the coroutine
 * scope. listState is shared by the channel list and the player control overlays, while listState2
 * drives only the favourites row.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.LiveSearchTF
import com.zalrirel.jetpackperseotv.ui.molecula.InfoOverlayLive
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsCast
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsGoBack
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsLive
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.appBackground2
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import kotlinx.coroutines.CoroutineScope

// Portrait layout of the live tab: the player on top, then the favourites row, the channel's guide
// and the searchable channel list, built from the same pieces as the rotated screen.
@Composable
fun PortraitLiveScreen(
    model: LiveViewModel,
    isSearchFocused: Boolean,
    onTimerReset: () -> Unit,
    event: Lifecycle.Event,
    isPiP: MutableState<Boolean>,
    isFullScreen: MutableState<Boolean>,
    navigationController: NavHostController,
    onEnableFullScreen: () -> Unit,
    isVideoLoaded: Boolean,
    onPlayerStarted: () -> Unit,
    onEnableLandScape: () -> Unit,
    timeElapsed: Long,
    bufferedPercentage: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    listState: LazyListState,
    listState2: LazyListState,
    coroutineScope: CoroutineScope,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel,
    isChromecastMode: Boolean,
    chromecastDialog: Boolean
) {
    // These three are read through .value on Compose State holders, so reading them here
    // subscribes this composable to their changes; the flows below are instead collected with
    // collectAsStateWithLifecycle, which stops collecting while the lifecycle is below STARTED.
    val stateChannel = model.getChangeChannelState.value
    val epgState = model.getEpgByChannelState.value
    val favState = model.getFavoritesState.value
    val query by model.query.collectAsStateWithLifecycle()
    // isFav comes from LiveData rather than a flow, so the initial false is what the first frame
    // shows until the LiveData emits.
    val isFav by model.isFav.observeAsState(false)
    val isPlaying by model.isPlaying.collectAsStateWithLifecycle()
    val isPlayerMuted by model.isPlayerMuted.collectAsStateWithLifecycle()
    val isMuted by castViewModel.isMuted.collectAsStateWithLifecycle()
    val isInfoShowed by model.isInfoShowed.collectAsStateWithLifecycle()
    val playerClicked by model.playerClicked.collectAsStateWithLifecycle()
    val isEpgShowed by model.isEpgShowed.collectAsStateWithLifecycle()
    val isFavShowed by model.isFavShowed.collectAsStateWithLifecycle()
    val tiempoTotal by model.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by model.tiempoActual.collectAsStateWithLifecycle()
    val totalDuration by model.totalDuration.collectAsStateWithLifecycle()
    // From here on the States are kept as objects instead of delegated values because they are
    // handed to helper classes, which then read .value themselves.
    val isGoBackState = model.isGoBack.collectAsStateWithLifecycle()
    val channelListState = model.channelList.collectAsStateWithLifecycle()
    val favListState = model.favList.collectAsStateWithLifecycle()
    val updateFavChannelIndexState = model.updateFavChannelIndex.collectAsStateWithLifecycle()
    val selectedChannelIndexState = model.selectedChannelIndex.collectAsStateWithLifecycle()
    val lastChannelIndexState = model.lastChannelIndex.collectAsStateWithLifecycle()
    val selectLastChannelState = model.selectLastChannel.collectAsStateWithLifecycle()
    // selectedFavIndex uses rememberSaveable so it can outlive recreation of the screen, while
    // favoriteSize is only remembered for as long as this composable stays in composition.
    val selectedFavIndex = rememberSaveable { SelectedFavIndex() }
    val favoriteSize = remember { FavoriteSizeFactory() }
    // Pairs the cast dialog toggle with stopping the controls timer; the same lambda is passed to
    // all three control overlays, so each of them behaves the same way.
    val toggleChromecastDialog = {
        castViewModel.toggleChromecastDialog()
        model.stopPlayerControlsTimer()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The box is always full width at 16:9, so a 360dp-wide phone gets a 202.5dp-high player;
        // the background switches to appBackground2 only in cast mode.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(if (isChromecastMode) appBackground2 else Color.Black)
                .noRippleClickable {
                    // Any tap opens the controls, but the timer is reset only when playerClicked
                    // was still false, so tapping while the controls are already showing does not
                    // restart it.
                    model.openControls()
                    if (!playerClicked) onTimerReset()
                }
        ) {
            // Cast mode replaces the local player completely, and its mute flag comes from
            // castViewModel.isMuted instead of the model's isPlayerMuted.
            if (isChromecastMode) {
                // When castViewModel.currentDevice is null, a Device built from empty fields and
                // false is passed instead, so PlayerControlsCast always receives a non-null
                // device.
                PlayerControlsCast(
                    modifier = Modifier.fillMaxSize(),
                    isPlayerMuted = isMuted,
                    isFullScreen = isFullScreen.value,
                    changeChannelState = stateChannel,
                    isFav = isFav,
                    isEpgShowed = isEpgShowed,
                    liveViewModel = model,
                    epgByChannelState = epgState,
                    navigationController = navigationController,
                    resetTimerControls = onTimerReset,
                    onFullScreenClicked = {
                        onEnableFullScreen()
                        onEnableLandScape()
                    },
                    isRotationEnabled = isRotationEnabled,
                    isTablet = isTablet,
                    listState = listState,
                    toggleChromecastDialog = toggleChromecastDialog,
                    currentDevice = castViewModel.currentDevice ?: Device("", "", "", false),
                    onDisconnectClicked = { castViewModel.stop() },
                    onMuteCast = { castViewModel.toggleMutePlayer() }
                )
            } else {
                // factory runs once and binds the model's player to a new PlayerView with its
                // built-in controller turned off; update runs again as the screen recomposes, so
                // the newest lifecycle event is applied to the view.
                AndroidView(
                    factory = { PlayerView(it).apply { player = model.player; useController = false } },
                    modifier = Modifier.fillMaxSize(),
                    update = {
                        when (event) {
                            // On pause the view is paused only outside picture-in-picture, so it
                            // keeps running in the PiP window.
                            Lifecycle.Event.ON_PAUSE -> if (!isPiP.value) it.onPause()
                            Lifecycle.Event.ON_RESUME -> {
                                // Each ON_RESUME both resumes the view and reports back through
                                // onPlayerStarted.
                                it.onResume()
                                onPlayerStarted()
                            }
                            else -> Unit
                        }
                    }
                )
                // Overlay choice: not in go-back and not in PiP gives the live controls; in
                // go-back and not in PiP gives the go-back controls; in PiP neither is shown.
                if (!isGoBackState.value && !isPiP.value) {
                    PlayerControlsLive(
                        modifier = Modifier.fillMaxSize(),
                        isVisible = { playerClicked },
                        isPlayerMuted = isPlayerMuted,
                        isFullScreen = isFullScreen.value,
                        changeChannelState = stateChannel,
                        isFav = isFav,
                        isEpgShowed = isEpgShowed,
                        liveViewModel = model,
                        epgByChannelState = epgState,
                        navigationController = navigationController,
                        resetTimerControls = onTimerReset,
                        onFullScreenClicked = {
                            onEnableFullScreen()
                            onEnableLandScape()
                        },
                        isRotationEnabled = isRotationEnabled,
                        isTablet = isTablet,
                        listState = listState,
                        coroutineScope = coroutineScope,
                        toggleChromecastDialog = toggleChromecastDialog,
                        chromeCastDialog = chromecastDialog
                    )
                } else if (!isPiP.value) {
                    // The go-back controls take their progress from two sources: timeElapsed and
                    // bufferedPercentage come from the caller, while totalDuration, tiempoTotal
                    // and tiempoActual come from the model.
                    PlayerControlsGoBack(
                        isVisible = { playerClicked },
                        isPlayerMuted = isPlayerMuted,
                        isPlaying = isPlaying,
                        liveViewModel = model,
                        currentTime = timeElapsed,
                        totalDuration = totalDuration,
                        bufferedTime = bufferedPercentage,
                        resetTimerControls = onTimerReset,
                        onFullScreenClicked = {
                            onEnableFullScreen()
                            onEnableLandScape()
                        },
                        isFullScreen = isFullScreen.value,
                        tiempoTotal = tiempoTotal,
                        tiempoActual = tiempoActual,
                        isTablet = isTablet,
                        isRotationEnabled = isRotationEnabled,
                        toggleChromecastDialog = toggleChromecastDialog
                    )
                }
            }
            // Declared after the controls, so in the Box it is drawn above them; isFullScreen is
            // fixed to false because this layout is always portrait.
            InfoOverlayLive(
                isVisible = { isInfoShowed },
                changeChannelState = stateChannel,
                liveViewModel = model,
                isFullScreen = false
            )
            // The spinner needs all three conditions: the video is not loaded, the app is not in
            // PiP and it is not casting.
            if (!isVideoLoaded && !isPiP.value && !isChromecastMode) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LoginResources.MyColor.platformColor
                )
            }
        }

        // Favourites row, folded by the arrow.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the literal text when languageResponse.live or its favorites field is
            // null.
            Text(
                text = JetpackPerseoTV.languageResponse.live?.favorites ?: "Favoritos",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat
            )
            // The arrow is turned 180 degrees while the row is hidden and 0 while it is shown;
            // ToggleFavShowed(model) is passed where clickable expects its click handler.
            Icon(
                painter = painterResource(id = R.drawable.arrow),
                contentDescription = "Arrow",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .graphicsLayer(rotationZ = if (!isFavShowed) 180f else 0f)
                    .clickable(onClick = ToggleFavShowed(model)),
                tint = Color.White
            )
        }
        // AnimatedVisibility animates the row in and out; Content is called with a
        // FavoritesRowAnimatedContent instance as its receiver, and that instance gets listState2,
        // the favourites States and the selected index.
        AnimatedVisibility(visible = isFavShowed) {
            with(
                FavoritesRowAnimatedContent(
                    favState, favoriteSize, listState2, favListState, selectedFavIndex,
                    updateFavChannelIndexState, model, coroutineScope, isGoBackState
                )
            ) { Content() }
        }

        // The channel's guide for today.
        if (epgState.epgByChannelResponse.epg.programa.isNotEmpty()) {
            // Reached only when the channel's epg.programa list has entries; an empty list hides
            // both this title and the strip.
            Text(
                text = JetpackPerseoTV.languageResponse.live?.program ?: "Programación",
                modifier = Modifier.padding(start = 20.dp, top = 10.dp, bottom = 10.dp),
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.W600,
                fontFamily = montserrat
            )
            // The strip has a fixed 100dp height and is filled by epgItems, which receives the EPG
            // state, the model and the navigation controller.
            LazyRow(
                modifier = Modifier.padding(start = 20.dp).height(100.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                epgItems(epgState = epgState, viewModel = model, navigationController = navigationController)
            }
        }

        // Search field and channel list.
        LiveSearchTF(
            tfName = query,
            label = JetpackPerseoTV.languageResponse.settings?.search ?: "Buscar canales",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) model.enableIsSearchFocused() else model.disableIsSearchFocused()
                },
            onValueChanged = { model.onSearchChanged(it) },
            onIconClicked = {
                model.clearText()
                model.updateChannelIndex(true)
            },
            onDone = { keyboardController?.hide() }
        )
        // The same listState is also passed to PlayerControlsLive and PlayerControlsCast, so those
        // overlays share this list's scroll position.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // channels is read when the list content is built; one ItemsIndexedItemContent is
            // created for that build and shared by every row.
            val channels = channelListState.value
            val itemContent = ItemsIndexedItemContent(
                channels, isTablet, context, navigationController, selectedChannelIndexState, channelListState,
                selectLastChannelState, model, lastChannelIndexState, isSearchFocused, focusManager, isGoBackState
            )
            // The item count follows the list's size, so 12 channels give indices 0 to 11, and
            // each index is passed to Content; the content type comes from ItemsIndexedContentType
            // built on the same list.
            items(count = channels.size, contentType = ItemsIndexedContentType(channels)) { index ->
                with(itemContent) { Content(index) }
            }
        }
    }
}
