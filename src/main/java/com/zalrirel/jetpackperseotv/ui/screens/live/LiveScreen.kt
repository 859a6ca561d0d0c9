/*
 * Hosts the live TV screen. It collects the LiveViewModel's flows into Compose state, connects the
 * shared media player and the activity lifecycle to that state, and picks one of three layouts
 * (full screen, tablet landscape or portrait) to draw. Many view-model flags turn on a
 * LaunchedEffect keyed on Unit that does its work and then clears the flag, so each block runs
 * once each time its flag becomes true. Player listeners and a lifecycle observer write into local
 * state that is passed down to the chosen layout. Timers hide the controls, refresh go-back
 * progress and keep a cast session in step, and the PIN, error and cast dialogs below the layout
 * call back into the model and CastViewModel.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.molecula.ChromeCastDialog
import com.zalrirel.jetpackperseotv.ui.molecula.EnterProfileDialog
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.theme.LockScreenOrientation
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Composes the live screen from the given view model and the host's shared flags. isPiP,
 * isFullScreen and isRotationEnabled are MutableStates owned by the caller and are shared with the
 * child layouts, so any of them may flip these values. The enable/disable lambdas report live and
 * full-screen status back to the host.
 */
@Composable
fun LiveScreen(
    navigationController: NavHostController,
    model: LiveViewModel = hiltViewModel(),
    isPiP: MutableState<Boolean>,
    enableIsLive: () -> Unit,
    disableIsLive: () -> Unit,
    enableFullScreen: () -> Unit,
    disableFullScreen: () -> Unit,
    isFullScreen: MutableState<Boolean>,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel,
    deviceList: SnapshotStateList<Device>,
    isChromecastMode: Boolean
) {

    //<editor-fold desc="Variables">
    val chromecastDialog = castViewModel.chromecastDialog.collectAsStateWithLifecycle()
    val urlCastState = model.urlToCast.collectAsStateWithLifecycle()
    val connectToChromecast by model.connectToChromecast.collectAsStateWithLifecycle()
    val totalDuration = model.totalDuration.collectAsStateWithLifecycle()
    val updateUrlChromecast by model.updateUrlChromecast.collectAsStateWithLifecycle()
    val isChromeCastState = model.isChromecastModeP.collectAsStateWithLifecycle()
    val setGoBack by model.setGoBack.collectAsStateWithLifecycle()
    // Read as a plain property on each composition rather than collected, so it is null until a
    // device has been chosen through CastViewModel.
    val currentDevice = castViewModel.currentDevice
    // Keeps the model's copy of the cast mode in line with the parameter. While they differ, the
    // effect pushes the parameter into the model once. When the model's flow catches up, the two
    // match and the branch leaves composition.
    if (isChromecastMode != isChromeCastState.value) {
        LaunchedEffect(Unit) {
            model.getIsChromecastMode(isChromecastMode)
        }
    }
    // These three are read through .value at composition time. The ON_RESUME handler and the cast
    // effects below use the snapshots taken here.
    val changeChannelState = model.getChangeChannelState.value
    val favoritesState = model.getFavoritesState.value
    val channelListState = model.getChannelListState.value
    val checkCpPin = model.checkCpPin.collectAsStateWithLifecycle()
    val tfPassword by model.tfPassword.collectAsStateWithLifecycle()
    val isPinFull by model.isPinFull.collectAsStateWithLifecycle()
    val isPlaying by model.isPlaying.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    val isPlayerMuted by model.isPlayerMuted.collectAsStateWithLifecycle()
    val playerClicked by model.playerClicked.collectAsStateWithLifecycle()
    val isGoBack by model.isGoBack.collectAsStateWithLifecycle()
    val updateVod by model.updateVod.collectAsStateWithLifecycle()
    val updateTime by model.updateTime.collectAsStateWithLifecycle()
    val firstEpgSet by model.firstEpgSet.collectAsStateWithLifecycle()
    val countDown by model.countDown.collectAsStateWithLifecycle()
    val updateChannelIndex by model.updateChannelIndex.collectAsStateWithLifecycle()
    val selectedChannelIndex by model.selectedChannelIndex.collectAsStateWithLifecycle()
    val isLanguageSelectorDisplayed by model.isLanguageSelectorDisplayed.collectAsStateWithLifecycle()
    val selectedLanguageIndex by model.selectedLanguageIndex.collectAsStateWithLifecycle()
    val languageSelector by model.languageSelector.collectAsStateWithLifecycle()
    var setDeviceRotationValues by rememberSaveable {
        mutableStateOf(false)
    }
    val configuration = LocalConfiguration.current
    // Kept with rememberSaveable so that it survives recreation. After a rotation it still holds
    // the old orientation, which lets the rotation check below see the change.
    var rotation = rememberSaveable {
        mutableStateOf(configuration.orientation)
    }
    if (setDeviceRotationValues){
        LaunchedEffect(Unit){
            rotation.value = configuration.orientation
            setDeviceRotationValues = false
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // Plain remember, so these reset to 0, 0 and false whenever the composable is recreated. The
    // player listeners fill them in again.
    var timeElapsed by remember { mutableStateOf(0L) }
    var bufferedPercentage by remember { mutableStateOf(0) }
    val isSearchFocused by model.isSearchFocused.collectAsStateWithLifecycle()
    var isVideoLoaded by remember { mutableStateOf(false) }
    // Variables para controlar el desplazamiento de las LazyColumn
    val listState =
        rememberLazyListState(initialFirstVisibleItemIndex = 0, initialFirstVisibleItemScrollOffset = 0)

    val listState2 =
        rememberLazyListState(initialFirstVisibleItemIndex = 0, initialFirstVisibleItemScrollOffset = 0)
    val context = LocalContext.current
    // Variable para ocultar el teclado virtual de la app
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    //Variables para liberar e inicializar la pantalla LandScape
    val enablePortrait = rememberSaveable { mutableStateOf(false) }
    val enableLandScape = rememberSaveable { mutableStateOf(false) }
    // Timer para ocultar los controles del reproductor si no ha sido utilizado
    val timerControls = remember { mutableStateOf(5) }

    // getNavigation is called once, on first composition, with the controller passed at that time.
    val navigationSet by remember {
        mutableStateOf(model.getNavigation(navigationController))
    }

    // Holds the most recent lifecycle event, which is passed to the child layouts. It stays
    // ON_CREATE until the observer reports the first event.
    val lifecycleEventToPause = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Efecto para observar los eventos de lifecycle
    DisposableEffect(lifecycleOwner) {

        // Records every event, not only pauses. The effect is keyed on lifecycleOwner, so a new
        // owner gets a new observer and the old one is removed.
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEventToPause.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Restores full volume when the effect starts, unless the user has muted the player.
        if (!isPlayerMuted)
            model.player.volume = 1f

        onDispose {
            // Eliminar el observador cuando se destruye el efecto
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Reacts to lifecycle events through MyEventListener. Stopping pauses playback, and both pause
    // and stop clear the search text and tell the host the screen is no longer live.
    MyEventListener {
        when (it) {
            Lifecycle.Event.ON_STOP -> {
                model.player.pause()
                model.clearText()
                disableIsLive()
            }
            Lifecycle.Event.ON_PAUSE -> {
                model.clearText()
                disableIsLive()
            }
            Lifecycle.Event.ON_RESUME -> {
                enableIsLive()
                // The channel index is refreshed only when none of the three requests is loading,
                // so it works on settled lists. The favourites index, the channel list reload
                // (page 0 with the stored name, token and profile id) and the PIN-checked channel
                // change happen on every resume.
                if (!changeChannelState.isLoading && !channelListState.isLoading && !favoritesState.isLoading
                ) {
                    model.updateChannelIndex(true)
                }
                model.updateFavChannelIndex(true)
                model.getChannelList(
                    0,
                    JetpackPerseoTV.prefs.name,
                    JetpackPerseoTV.prefs.token,
                    JetpackPerseoTV.prefs.idPerfil
                )
                model.newChangeChannelWithPin()
            }
            // The player is released only on ON_DESTROY. A later composition on the same model
            // would find it released.
            Lifecycle.Event.ON_DESTROY -> model.player.release()
            else -> {}
        }
    }

    // Four separate listeners are added to the shared player. All are removed in onDispose, so
    // the player holds no reference to this composition after it leaves.
    DisposableEffect(Unit){
        // Actualiza el tiempo actual y el porcentaje de buffer del reproductor
        val listener = object : Player.Listener{
            // onEvents fires for each batch of player changes. Copying position and buffer
            // percentage into state recomposes the progress bar with fresh values.
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                timeElapsed = player.currentPosition
                bufferedPercentage = player.bufferedPercentage
            }
        }
        model.player.addListener(listener)
        val listener2 = object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // The video counts as loaded only once it is both ready and set to play. Nothing
                // in this file sets the flag back to false.
                if (playbackState == Player.STATE_READY && model.player.playWhenReady) {
                    isVideoLoaded = true
                }
            }
        }
        model.player.addListener(listener2)
        val listener3 = object : Player.Listener{
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // The ErrorDialog's three callbacks call the same method, so an error shows the
                // dialog and any dismissal hides it.
                model.toggleError()
            }
        }
        model.player.addListener(listener3)
        // Fills the view model's audio language list whenever the track set changes.
        val audioTracksListener = AudioTracksListener(model)
        model.player.addListener(audioTracksListener)
        onDispose {
            model.player.removeListener(audioTracksListener)
            model.player.removeListener(listener)
            model.player.removeListener(listener2)
            model.player.removeListener(listener3)
        }
    }

    //</editor-fold>

    //<editor-fold desc="Goback and playerControls">
    if (isGoBack) {
        LaunchedEffect(Unit) {
            // The loop re-reads updateVod on each pass and stops when it turns false. It is also
            // cancelled when isGoBack turns false, because the effect then leaves composition.
            // Every 10 seconds it calls updateVod(0), and in cast mode it sends the total duration
            // and current time to the cast session.
            while (updateVod) {
                delay(10000)
                model.updateVod(0)
                if (isChromecastMode) {
                    castViewModel.setPlayerTimes(
                        totalDuration.value.toLong(),
                        model.currentTime.value
                    )
                }
            }
        }
        LaunchedEffect(Unit) {
            // Runs once per second while updateTime is true, refreshing the current-time text and
            // the total duration, once the programme's answer has come (before it both would end
            // the go-back at once).
            while (updateTime) {
                delay(1000)
                if (model.contentInfo.value.startDateUnix == 0) continue
                model.convertirTiempoActual()
                model.setTotalDuration()
            }
        }
    }

    DisposableEffect(Unit) {
        // Runs in the composition's scope and is also cancelled explicitly when the effect is
        // disposed, so the periodic info refresh lives exactly as long as this screen.
        val updateInfoJob = coroutineScope.launch {
            updateInfoPeriodically(model)
        }
        onDispose {
            updateInfoJob.cancel()
        }
    }

    if (playerClicked) {
        LaunchedEffect(Unit) {
            // Counts down once per second while countDown holds. Starting from 5, five ticks reach
            // 0, which closes the controls and, if playback is paused, shows the info panel before
            // resetting to 5. If countDown turns false first, the loop stops with the remaining
            // value and nothing is closed.
            while (timerControls.value > 0 && countDown) {
                delay(1000)
                timerControls.value -= 1
            }
            if (timerControls.value == 0) {
                model.closeControls()
                if (!isPlaying) model.showInfo()
                timerControls.value = 5
            }
        }
    }
    //</editor-fold>

    // Si esta en pantalla completa y no es tablet, cuando se regrese se regresara al modo portrait
    if (isFullScreen.value && !isTablet) {
        // On a phone in full screen, Back asks for a portrait lock and leaves full screen rather
        // than leaving the screen.
        BackHandler(true) {
            enablePortrait.value = true
            disableFullScreen()
        }
    }

    // Si se encuentra en FullScreen y es una tablet, se actualizara el selected index
    if (isFullScreen.value && isTablet) {
        // On a tablet, Back only leaves full screen and re-syncs the channel and favourites
        // indices, so the list layout shows the current channel.
        BackHandler(enabled = true){
            disableFullScreen()
            model.updateFavChannelIndex(true)
            model.updateChannelIndex(true)
            coroutineScope.launch {
                model.updateFavChannelIndex(true)
            }
        }
    }

    //<editor-fold desc="Change Screen Orientation">
    if (enablePortrait.value) {
        // The flag is cleared in the same composition, so the orientation lock is composed for one
        // pass and the next request can set the flag again.
        LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        enablePortrait.value = false
    }
    if (enableLandScape.value) {
        LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        enableLandScape.value = false
    }

    //</editor-fold>

    //<editor-fold desc="On Rotation change">
    if (configuration.orientation != rotation.value) {
        // Runs once per orientation change. It re-syncs both indices, loads the EPG when it was
        // set before, the new orientation is 2 and the screen is not full screen, closes the
        // channel list, and then stores the new orientation so this branch leaves composition.
        LaunchedEffect(Unit) {
            model.updateFavChannelIndex(true)
            model.updateChannelIndex(true)
            if (firstEpgSet && configuration.orientation == 2 && !isFullScreen.value) {
                model.findEpg()
            }
            model.disableChannelList()
            rotation.value = configuration.orientation
        }
    }
    //</editor-fold>

    //<editor-fold desc="Set the actual selected index from channels">
    if (updateChannelIndex) {
        LaunchedEffect(Unit) {
            // Works out the current channel's position and saves it. The list is scrolled only
            // when the collected selectedChannelIndex is not -1, and the flag is cleared at the
            // end so the effect does not run again until the model sets it.
            model.saveSelectedChannelIndex(model.updateCurrentChannelIndex())

            if (selectedChannelIndex != -1) {
                coroutineScope.launch {
                    listState.scrollToItem(index = selectedChannelIndex)
                }
            }
            model.updateChannelIndex(false)
        }
    }

    //</editor-fold>
    var focusAndKeyboardClick = Modifier.noRippleClickable {
        // Tapping anywhere in the column without a ripple clears focus and hides the soft
        // keyboard, for example to close the search field.
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    Column(
        modifier = focusAndKeyboardClick,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isFullScreen.value) {
            // Each callback is remembered with its key, so the layout gets the same lambda across
            // recompositions until that key changes. onPlayerStarted is rebuilt when isVideoLoaded
            // flips.
            val onTimerReset = remember(timerControls) { { timerControls.value = 5 } }
            val onEnablePortrait = remember(enablePortrait) { { enablePortrait.value = true } }
            val onPlayerStarted = remember(isVideoLoaded) { { isVideoLoaded = true } }
            FullScreenLive(
                viewModel = model,
                resetTimerControls = onTimerReset,
                lifecycle = lifecycleEventToPause.value,
                isPiP = isPiP,
                isFullScreen = isFullScreen,
                navigationController = navigationController,
                disableFullScreen = {
                    disableFullScreen()
                    if (isTablet && configuration.orientation == rotation.value && !isFullScreen.value) {
                        // isFullScreen is checked after disableFullScreen() has run, so the EPG is
                        // reloaded only on a tablet that has no pending rotation and whose
                        // full-screen flag that call has cleared.
                        coroutineScope.launch {
                            model.findEpg()
                        }
                    }
                    model.updateFavChannelIndex(true)
                    model.updateChannelIndex(true)
                },
                enablePortrait = onEnablePortrait,
                isVideoLoaded = isVideoLoaded,
                enableIsVideoLoaded = onPlayerStarted,
                currentTime = timeElapsed,
                bufferedPercentage = bufferedPercentage,
                isTablet,
                isRotationEnabled = isRotationEnabled,
                listState = listState,
                coroutineScope = coroutineScope,
                castViewModel = castViewModel,
                isChromecastMode = isChromecastMode,
                chromeCastDialog = chromecastDialog.value
            )
        } else if (isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !isFullScreen.value) {
            // The tablet layout needs a non-null device, so when none is selected it gets a Device
            // with blank fields and enable set to false.
            val device = currentDevice ?: Device(
                id = "",
                name = "",
                description = "",
                enable = false
            )
            val onTimerReset = remember(timerControls) { { timerControls.value = 5 } }
            val onEnableFullScreen = remember(enableFullScreen) { { enableFullScreen() } }
            val onPlayerStarted = remember(isVideoLoaded) { { isVideoLoaded = true } }
            val onEnableLandScape = remember(enableLandScape) { { enableLandScape.value = true } }
            RotatedLiveScreen(
                viewModel = model,
                isSearchFocused = isSearchFocused,
                resetTimerControls = onTimerReset,
                lifecycle = lifecycleEventToPause.value,
                isPiP = isPiP,
                isFullScreen = isFullScreen,
                navigationController = navigationController,
                enableFullScreen = onEnableFullScreen,
                isVideoLoaded = isVideoLoaded,
                enableIsVideoLoaded = onPlayerStarted,
                enableLandScape = onEnableLandScape,
                currentTime = timeElapsed,
                bufferedPercentage = bufferedPercentage,
                context = context,
                keyboardController = keyboardController,
                focusManager = focusManager,
                listState = listState,
                listStateFav = listState2,
                coroutineScope = coroutineScope,
                isTablet = isTablet,
                isRotationEnabled = isRotationEnabled,
                castViewModel = castViewModel,
                isChromecastMode = isChromecastMode,
                currentDevice = device,
                chromeCastDialog = chromecastDialog.value
            )
        } else {
            val onTimerReset = remember(timerControls) { { timerControls.value = 5 } }
            val onEnableFullScreen = remember(enableFullScreen) { { enableFullScreen() } }
            val onPlayerStarted = remember(isVideoLoaded) { { isVideoLoaded = true } }
            val onEnableLandScape = remember(enableLandScape) { { enableLandScape.value = true } }
            PortraitLiveScreen(
                model = model,
                isSearchFocused = isSearchFocused,
                onTimerReset = onTimerReset,
                event = lifecycleEventToPause.value,
                isPiP = isPiP,
                isFullScreen = isFullScreen,
                navigationController = navigationController,
                onEnableFullScreen = onEnableFullScreen,
                isVideoLoaded = isVideoLoaded,
                onPlayerStarted = onPlayerStarted,
                onEnableLandScape = onEnableLandScape,
                timeElapsed = timeElapsed,
                bufferedPercentage = bufferedPercentage,
                context = context,
                keyboardController = keyboardController,
                focusManager = focusManager,
                listState = listState,
                listState2 = listState2,
                coroutineScope = coroutineScope,
                isTablet = isTablet,
                isRotationEnabled = isRotationEnabled,
                castViewModel = castViewModel,
                isChromecastMode = isChromecastMode,
                chromecastDialog = chromecastDialog.value
            )
        }

        // Always composed. Its isPrivate flag comes from checkCpPin. Accept retries the channel
        // change with the PIN typed so far and then closes. Dismiss and cancel only close the
        // dialog.
        EnterProfileDialog(isPrivate = checkCpPin.value,
            url = JetpackPerseoTV.prefs.imgPerfilActual,
            isEnabled = isPinFull,
            tfPassword = tfPassword,
            onValueChanged = { model.onPinChanged(it) },
            onDismiss = { model.toggleCpPinDialog(false) },
            onAccept = {
                model.newChangeChannelWithPin()
                model.toggleCpPinDialog(false)
            },
            onDismissCancel = { model.toggleCpPinDialog(false) })

        if (isError) {
            ErrorDialog(errorMessage,
                { model.toggleError() },
                { model.toggleError() },
                { model.toggleError() })
        }

        if (connectToChromecast) {
            LaunchedEffect(Unit) {
                // The cast URL is read when the effect starts. With no device selected nothing
                // happens and the flag stays set, so the effect does not run again until the
                // branch leaves and re-enters composition.
                val url = urlCastState.value
                if (currentDevice != null) {
                    castViewModel.getVideoInfo(model.contentInfo.value)
                    castViewModel.connect(
                        url,
                        currentDevice,
                        changeChannelState.changeChannelResponse.infoCanal.titulo
                    )
                    // Clearing the flag removes this effect from composition, so it connects once
                    // per request.
                    model.disableConnectToChromecast()
                }
            }
        }
        //actualiza el contenido del chromecast
        if (updateUrlChromecast) {
            LaunchedEffect(Unit) {
                val url = urlCastState.value
                // Pushes the new channel's URL and title to the session that is already connected.
                // For go-back content it also sends the total duration. The flag is then cleared
                // so the update is sent once.
                castViewModel.getVideoInfo(model.contentInfo.value)
                castViewModel.updateContent(
                    url,
                    changeChannelState.changeChannelResponse.infoCanal.titulo
                )
                if (isGoBack) {
                    castViewModel.setTotalDuration()
                }
                model.disableUpdateUrlChromecast()
            }
        }
        if (chromecastDialog.value) {
            ChromeCastDialog(onDismiss = {
                castViewModel.toggleChromecastDialog()
                model.closeControls()
            },
                deviceList = deviceList,
                onDeviceClicked = { device ->
                    castViewModel.selectDevice(device)
                    model.newChangeChannelWithPin(connectToChromecast = true)
                    model.closeControls()
                    castViewModel.toggleChromecastDialog()
                },
                onDisconnectClicked = {
                    castViewModel.stop()
                    model.closeControls()
                    castViewModel.toggleChromecastDialog()
                },
                currentDevice = currentDevice ?: Device("", "", "", false))
        }
    }
}
