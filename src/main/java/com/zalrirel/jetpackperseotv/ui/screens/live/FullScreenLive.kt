/*
 * Renders the full-screen live TV player and picks one of four control overlays from two flags:
 * cast mode or local playback, and isGoBack or the live variant. Player, EPG and channel-list
 * state come from the LiveViewModel; cast device and mute state come from the CastViewModel. A
 * vertical drag on a strip at the right edge records a direction, and when the drag stops an
 * effect calls the view model to change channel and briefly shows the next channel's logo. Other
 * effects count down the channel-list timer, and a spinner covers local playback until the video
 * reports loaded.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.ui.componentes.NextChannelIcon
import com.zalrirel.jetpackperseotv.ui.molecula.InfoOverlayLive
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsCast
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsCastGoBack
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsGoBack
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControlsLive
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.appBackground2
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun FullScreenLive(
    viewModel: LiveViewModel,
    resetTimerControls: () -> Unit,
    lifecycle: Lifecycle.Event,
    isPiP: MutableState<Boolean>,
    isFullScreen: MutableState<Boolean>,
    navigationController: NavHostController,
    disableFullScreen: () -> Unit,
    enablePortrait: () -> Unit,
    isVideoLoaded: Boolean,
    enableIsVideoLoaded: () -> Unit,
    currentTime: Long,
    bufferedPercentage: Int,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    castViewModel: CastViewModel,
    isChromecastMode: Boolean,
    chromeCastDialog: Boolean
) {
    // May be null when no cast device is selected; the cast overlays then get a disabled Device
    // with empty fields, so they always receive a non-null device.
    val currentDevice = castViewModel.currentDevice

    // Read directly, not through a delegate, so the current values are taken on each recomposition
    // and passed down to the controls and the info overlay.
    val changeChannelState = viewModel.getChangeChannelState.value
    val epgByChannelState = viewModel.getEpgByChannelState.value
    // The LiveData is observed as Compose state and reads false until its first value arrives.
    val isFav by viewModel.isFav.observeAsState(false)
    // These flows are collected only while the lifecycle is at least STARTED, and each emission
    // recomposes this screen.
    val isPlaying by viewModel.isPlaying.collectAsStateWithLifecycle()
    val isPlayerMuted by viewModel.isPlayerMuted.collectAsStateWithLifecycle()
    val isMuted by castViewModel.isMuted.collectAsStateWithLifecycle()
    val isInfoShowed by viewModel.isInfoShowed.collectAsStateWithLifecycle()
    val playerClicked by viewModel.playerClicked.collectAsStateWithLifecycle()
    val isEpgShowed by viewModel.isEpgShowed.collectAsStateWithLifecycle()
    val isGoBack by viewModel.isGoBack.collectAsStateWithLifecycle()
    val tiempoTotal by viewModel.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by viewModel.tiempoActual.collectAsStateWithLifecycle()
    val totalDuration by viewModel.totalDuration.collectAsStateWithLifecycle()
    val canSwipeChannel by viewModel.canSwipeChannel.collectAsStateWithLifecycle()
    val nextChannelLogo by viewModel.nextChannelLogo.collectAsStateWithLifecycle()
    val isChannelListShowed by viewModel.isChannelListShowed.collectAsStateWithLifecycle()
    val timerChannelList by viewModel.timerChannelList.collectAsStateWithLifecycle()

    // Local swipe state. The drag callback sets channelUp and channelDown, and drag stop sets
    // isChanging and showChannelIcon; the effects below read and clear them.
    var isChanging by remember { mutableStateOf(false) }
    var channelUp by remember { mutableStateOf(false) }
    var channelDown by remember { mutableStateOf(false) }
    var showChannelIcon by remember { mutableStateOf(false) }

    // The constant key makes clearText run once, when the screen first enters composition.
    LaunchedEffect(key1 = true) {
        viewModel.clearText()
    }
    // While canSwipeChannel is false this effect is not composed, so isChanging stays true and the
    // recorded direction waits until swiping is allowed.
    if (canSwipeChannel) {
        if (isChanging) {
            // The Unit key makes the effect run once each time it enters composition. Setting
            // isChanging back to false removes it, so the next drag stop adds it again and
            // triggers a new change.
            LaunchedEffect(key1 = Unit, block = {
                Log.i("draggableLaunchedEffect", "Funciona")
                if (channelUp) {
                    // The drag callback sets the two flags from the sign of the same delta, so at
                    // most one of them is true. If the last delta was zero, neither is true and no
                    // change happens.
                    viewModel.changeChannelUp()
                }
                if (channelDown) {
                    viewModel.changeChannelDown()
                }
                isChanging = false
            })
        }
    }
    // Hides the logo 1500 ms after a drag stops; clearing the flag removes the effect, so the next
    // drag starts a new countdown.
    if (showChannelIcon && canSwipeChannel) {
        LaunchedEffect(key1 = Unit, block = {
            delay(1500)
            showChannelIcon = false
        })
    }
    // The effect is cancelled if the list closes early, because leaving composition cancels its
    // coroutine.
    if (isChannelListShowed) {
        LaunchedEffect(key1 = Unit, block = {
            while (timerChannelList > 0) {
                delay(1000)
                viewModel.timerChannelListDown()
                Log.i("timerChannelList", timerChannelList.toString())
            }
            if (timerChannelList == 0) {
                viewModel.disableChannelList()
                viewModel.resetTimerChannelList()
                Log.i("timerChannelList", timerChannelList.toString())
            }
        })
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (!isChromecastMode) Color.Black else appBackground2)
            .noRippleClickable {
                // Taps toggle the controls only for local playback. Reopening them also restarts
                // the hide timer through resetTimerControls, while closing them does not.
                if (!isChromecastMode) {
                    if (playerClicked) viewModel.closeControls() else viewModel.openControls()
                    if (!playerClicked) {
                        resetTimerControls()
                    }
                }
            }
    ) {

        // In cast mode no local video surface is created, and the background uses the app colour
        // instead of black.
        if (!isChromecastMode) {
            // The factory runs once. It binds the view model's player and turns off the built-in
            // controller, because the Compose overlays below supply the controls.
            AndroidView(
                factory = { it ->
                    PlayerView(it).apply {
                        player = viewModel.player
                        this.resizeMode
                        this.useController = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { playerView ->
                    when (lifecycle) {
                        Lifecycle.Event.ON_PAUSE -> {
                            playerView.onPause()
                        }

                        Lifecycle.Event.ON_RESUME -> {
                            playerView.onResume()
                            enableIsVideoLoaded()
                        }

                        else -> Unit
                    }
                }
            )
            // In picture-in-picture no control overlay is drawn at all. Otherwise isGoBack picks
            // the variant that takes playback position, duration and buffer values; the other
            // variant takes channel, favourite and EPG state.
            if (isGoBack || isPiP.value) {
                if (!isPiP.value) {
                    PlayerControlsGoBack(
                        isVisible = { playerClicked },
                        isPlayerMuted = isPlayerMuted,
                        isPlaying = isPlaying,
                        liveViewModel = viewModel,
                        currentTime = currentTime,
                        totalDuration = totalDuration,
                        bufferedTime = bufferedPercentage,
                        resetTimerControls = { resetTimerControls() },
                        onFullScreenClicked = {
                            disableFullScreen()
                            if (!isTablet) {
                                // On phones, leaving full screen also switches back to portrait;
                                // tablets keep their current orientation.
                                enablePortrait()
                            }
                        },
                        isFullScreen = isFullScreen.value,
                        tiempoTotal = tiempoTotal,
                        tiempoActual = tiempoActual,
                        isTablet = isTablet,
                        toggleChromecastDialog = {
                            castViewModel.toggleChromecastDialog()
                            viewModel.stopPlayerControlsTimer()
                        },
                        isRotationEnabled = isRotationEnabled
                    )
                }
            } else {
                PlayerControlsLive(
                    modifier = Modifier.fillMaxSize(),
                    isPlayerMuted = isPlayerMuted,
                    isVisible = { playerClicked },
                    isFullScreen = isFullScreen.value,
                    changeChannelState = changeChannelState,
                    isFav = isFav,
                    isEpgShowed = isEpgShowed,
                    liveViewModel = viewModel,
                    epgByChannelState = epgByChannelState,
                    navigationController = navigationController,
                    resetTimerControls = { resetTimerControls() },
                    onFullScreenClicked = {
                        disableFullScreen()
                        if (!isTablet) {
                            enablePortrait()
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
        } else {
            // Both cast overlays use the cast session's mute state, isMuted, instead of the local
            // player's.
            if (isGoBack) {
                // Disconnecting here also calls disableIsGoBack, so the next composition shows the
                // live cast controls. The live cast variant below only stops the cast.
                PlayerControlsCastGoBack(
                    isPlayerMuted = isMuted,
                    isPlaying = isPlaying,
                    liveViewModel = viewModel,
                    currentTime = currentTime,
                    totalDuration = totalDuration,
                    bufferedTime = bufferedPercentage,
                    resetTimerControls = { resetTimerControls() },
                    onFullScreenClicked = {
                        disableFullScreen()
                        if (!isTablet) {
                            enablePortrait()
                        }
                    },
                    isFullScreen = isFullScreen.value,
                    tiempoTotal = tiempoTotal,
                    tiempoActual = tiempoActual,
                    isTablet = isTablet,
                    isRotationEnabled = isRotationEnabled,
                    toggleChromecastDialog = {
                        castViewModel.toggleChromecastDialog()
                        viewModel.stopPlayerControlsTimer()
                    },
                    currentDevice = currentDevice ?: Device(
                        id = "",
                        name = "",
                        description = "",
                        enable = false
                    ),
                    onDisconnectClicked = {
                        castViewModel.stop()
                        viewModel.disableIsGoBack()

                    },
                    castViewModel = castViewModel
                )
            } else {
                // onMuteCast toggles mute on the cast session, not on the local player.
                PlayerControlsCast(
                    modifier = Modifier.fillMaxSize(),
                    isPlayerMuted = isMuted,
                    isFullScreen = isFullScreen.value,
                    changeChannelState = changeChannelState,
                    isFav = isFav,
                    isEpgShowed = isEpgShowed,
                    liveViewModel = viewModel,
                    epgByChannelState = epgByChannelState,
                    navigationController = navigationController,
                    resetTimerControls = { resetTimerControls() },
                    onFullScreenClicked = {
                        disableFullScreen()
                        if (!isTablet) {
                            enablePortrait()
                        }
                    },
                    isRotationEnabled = isRotationEnabled,
                    isTablet = isTablet,
                    listState = listState,
                    toggleChromecastDialog = {
                        castViewModel.toggleChromecastDialog()
                        viewModel.stopPlayerControlsTimer()

                    },
                    currentDevice = currentDevice ?: Device(
                        id = "",
                        name = "",
                        description = "",
                        enable = false
                    ),
                    onDisconnectClicked = { castViewModel.stop() },
                    onMuteCast = { castViewModel.toggleMutePlayer() }
                )
            }

        }
        // It is drawn after the controls in the same Box, so it appears above them in both modes.
        InfoOverlayLive(
            isVisible = { isInfoShowed },
            changeChannelState = changeChannelState,
            liveViewModel = viewModel, isFullScreen = isFullScreen.value
        )

        // Runs for every drag delta. A positive delta is a downward finger movement in screen
        // coordinates and sets channelUp. Each delta overwrites both flags, so the last delta
        // before the drag stops decides the direction. Every delta also resets the channel-list
        // timer.
        val state = rememberDraggableState { delta ->
            Log.i("draggableDelta", "Dragged $delta")
            if (delta > 0) {
                channelUp = true
                viewModel.resetTimerChannelList()
            } else {
                channelUp = false
                viewModel.resetTimerChannelList()
            }
            if (delta < 0) {
                channelDown = true
                viewModel.resetTimerChannelList()
            } else {
                channelDown = false
                viewModel.resetTimerChannelList()
            }

        }
        // The swipe strip exists only in the live variant with the EPG closed. It covers the right
        // 35% of the width and 85% (tablet) or 70% (phone) of the height, centred vertically.
        // Because it comes after the controls, it receives drags in that area. Drag start hides
        // any visible logo, and drag stop sets isChanging, which composes the channel-change
        // effect.
        if (!isGoBack) {
            if (!isEpgShowed) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight(if (isTablet) 0.85f else 0.7f)
                        .fillMaxWidth(0.35f)
                        .align(Alignment.CenterEnd)
                        .draggable(
                            state = state,
                            orientation = Orientation.Vertical,
                            onDragStarted = { _ ->
                                showChannelIcon = false
                                Log.i("draggableStart", "$isChanging")
                            },
                            onDragStopped = { _ ->
                                isChanging = true
                                showChannelIcon = true
                                Log.i("draggableFinishCanSwipe", canSwipeChannel.toString())
                                Log.i("draggableFinishChanging", isChanging.toString())
                                Log.i("draggableFinishChannelUp", channelUp.toString())
                                Log.i("draggableFinishChannelDown", channelDown.toString())
                            }
                        )
                )

            }
        }
        // Shows the next channel's logo at the right edge, with 200 ms fade and scale transitions,
        // while showChannelIcon is true.
        AnimatedVisibility(
            visible = showChannelIcon,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(30.dp),
            enter = fadeIn(tween(200)) + scaleIn(tween(200)),
            exit = scaleOut(tween(200)) + fadeOut(tween(200)),
        ) {
            NextChannelIcon(icon = nextChannelLogo, Modifier.align(Alignment.Center))
        }
        // The spinner appears only during local, non-PiP playback, until isVideoLoaded becomes
        // true.
        if (!isVideoLoaded && !isPiP.value && !isChromecastMode) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LoginResources.MyColor.platformColor
            )
        }
    }

}
