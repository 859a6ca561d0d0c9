/*
 * Hosts the media3 player for on-demand content and wires it to PlayerViewModel, which owns the
 * player. The screen attaches listeners through DisposableEffects and mirrors progress into local
 * MutableState values that PlayerControls reads. Coroutine loops drive the time labels and the
 * auto-hide of the controls. The nextChapter and isContentFinished flags, together with the view
 * model's next id, drive the chapter switch. System back, end of content and lifecycle pause all
 * call updateVod(0). isPlayer and isNotPlayer bracket the screen's time in composition.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import com.zalrirel.common.domain.model.Season
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.InfoOverlay
import com.zalrirel.jetpackperseotv.ui.molecula.PlayerControls
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import kotlinx.coroutines.delay

/**
 * VoD player: plays the route's content from its resume time, reports the position every 10 s and
 * on leaving, and offers the next chapter of the seasons handed over by the previous screen.
 */
@Composable
fun PlayerScreen(
    navController: NavHostController,
    isPlayer: () -> Unit,
    isNotPlayer: () -> Unit,
    isPip: MutableState<Boolean>,
    model: PlayerViewModel = hiltViewModel()
) {
    // This value is read through .value rather than collected, and the value read here keys the
    // listener effect below.
    val playerState = model.managePlayerState.value
    val isPlaying by model.isPlaying.collectAsStateWithLifecycle()
    val isPlayerMuted by model.isPlayerMuted.collectAsStateWithLifecycle()
    val playerClicked by model.playerClicked.collectAsStateWithLifecycle()
    val isInfoShowed by model.isInfoShowed.collectAsStateWithLifecycle()
    val tiempoTotal by model.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by model.tiempoActual.collectAsStateWithLifecycle()
    val buttonVisible by model.buttonVisible.collectAsStateWithLifecycle()
    // buttonTitle, idContent and idNextContent stay as State objects rather than delegated values,
    // so the listener and the button content read the latest value when they run.
    val buttonTitle = model.buttontittle.collectAsStateWithLifecycle()
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    val idContent = model.idContent.collectAsStateWithLifecycle()
    val idNextContent = model.idContentNew.collectAsStateWithLifecycle()

    // Local state is passed by reference to the listeners and to the next-chapter effect. It
    // survives recomposition but not leaving the screen.
    val isVideoLoaded = remember { mutableStateOf(false) }
    val readyToNext = remember { mutableStateOf(false) }
    val isContentFinished = remember { mutableStateOf(false) }
    val nextChapter = remember { mutableStateOf(false) }
    val errorText = remember { mutableStateOf("") }
    val totalDuration = remember { mutableStateOf(0L) }
    val currentTime = remember { mutableStateOf(0L) }
    val bufferedPercentage = remember { mutableStateOf(0) }
    // The controls bump this counter on each touch, and a new value restarts the hide timer.
    val timerKey = remember { mutableStateOf(0) }
    // Read once from the previous back stack entry's saved state; it is null when that entry
    // stored nothing under "seasons".
    val seasons = remember {
        navController.previousBackStackEntry?.savedStateHandle?.get<List<Season>>("seasons")
    }

    // Runs once: the nav controller and seasons reach the view model before getNextChapterOrSeason
    // is asked for what follows.
    LaunchedEffect(Unit) {
        model.getNavigation(navController)
        seasons?.let { model.saveSeasons(it) }
        model.getNextChapterOrSeason()
    }

    // Progress listener and player release live as long as the screen.
    DisposableEffect(Unit) {
        val progressListener = ProgressListener(totalDuration, currentTime, bufferedPercentage)
        model.player.addListener(progressListener)
        // The returned result receives both the model and the progress listener, and it runs when
        // the screen leaves the composition.
        PlayerReleaseDisposable(model, progressListener)
    }

    // Rebuilt with each new response so the listener sees the current loading state.
    DisposableEffect(playerState) {
        val listener = PlayerListener(
            model, seasons, playerState, isVideoLoaded, readyToNext, idContent, idNextContent,
            isContentFinished, errorText
        )
        // On each playerState change, Compose runs the old onDispose before the new effect, so
        // only one PlayerListener is attached at a time.
        model.player.addListener(listener)
        onDispose { model.player.removeListener(listener) }
    }

    // Keyed on Unit, this calls isPlayer once on entry and isNotPlayer once on exit. ON_RESUME
    // calls isPlayer again with no matching isNotPlayer.
    DisposableEffect(Unit) {
        isPlayer()
        onDispose { isNotPlayer() }
    }

    MyEventListener {
        when (it) {
            Lifecycle.Event.ON_RESUME -> isPlayer()
            Lifecycle.Event.ON_PAUSE -> {
                // The position is saved first. The isPlaying check keeps the pause call from
                // running when the video is already paused.
                model.updateVod(0)
                // In picture-in-picture the video keeps playing.
                if (!isPip.value && isPlaying) model.playerPauseAndPlay()
            }
            else -> {}
        }
    }

    // Time labels every second, watch position to the server every 10 seconds.
    LaunchedEffect(Unit) {
        // seconds counts ticks since the screen opened, so uploads happen at 10, 20 and 30 s, and
        // so on. Ticks while paused still advance the count, so the first upload after resuming
        // may come sooner than 10 s later.
        var seconds = 0
        while (true) {
            delay(1000)
            model.convertirTiempoActual()
            currentTime.value = model.listenPlayerCurrentTime()
            seconds++
            if (seconds % 10 == 0 && model.isPlaying.value) model.updateVod(0)
        }
    }

    // Controls hide 5 seconds after the last touch.
    LaunchedEffect(playerClicked, timerKey.value) {
        // If playerClicked turns false before the delay ends, the relaunched effect does nothing.
        if (playerClicked) {
            delay(5000)
            model.closeControls()
        }
    }

    // The next chapter starts on the button or when the current one ends; without one, the
    // end of the content closes the player.
    LaunchedEffect(nextChapter.value, isContentFinished.value) {
        if (nextChapter.value || isContentFinished.value) {
            // idNextContent is empty when no further chapter exists. In that case a button press
            // only resets the flags.
            if (idNextContent.value.isNotEmpty()) {
                model.updateVod(0)
                val next = idNextContent.value
                // The new id is saved and played from 0 before the next lookup, so
                // getNextChapterOrSeason searches from the new chapter.
                model.saveNewContent(next)
                model.player(0, next)
                model.disableButtonNext()
                model.getNextChapterOrSeason()
            } else if (isContentFinished.value) {
                model.updateVod(0)
                navController.popBackStack()
            }
            // Clearing both flags lets the same triggers fire again. The clearing relaunches the
            // effect, which finds both flags false and stops.
            nextChapter.value = false
            isContentFinished.value = false
        }
    }

    // System back saves the position before popping, just as the end-of-content exit does.
    BackHandler {
        model.updateVod(0)
        navController.popBackStack()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable { model.togglePlayerClicked() }
    ) {
        // The factory runs once, so the PlayerView keeps the player it was given. Built-in
        // controls are off because PlayerControls draws its own.
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    player = model.player
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        if (!isVideoLoaded.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LoginResources.MyColor.platformColor
            )
        }

        // In picture-in-picture, only the video and the spinner are drawn.
        if (!isPip.value) {
            PlayerControls(
                modifier = Modifier.fillMaxSize(),
                isVisible = { playerClicked && !isInfoShowed },
                isPlayerMuted = isPlayerMuted,
                isPlaying = isPlaying,
                playerViewModel = model,
                currentTime = currentTime.value,
                totalDuration = totalDuration.value,
                bufferedTime = bufferedPercentage.value,
                resetTimerControls = { timerKey.value++ },
                tiempoTotal = tiempoTotal,
                tiempoActual = tiempoActual
            )

            InfoOverlay(
                isVisible = { isInfoShowed },
                playerState = playerState,
                playerViewModel = model
            )

            if (buttonVisible) {
                Button(
                    onClick = NextChapterAction(nextChapter),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 90.dp, end = 20.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = LoginResources.MyColor.platformColor)
                ) {
                    // ButtonTitleContent receives the State rather than its value, and the result
                    // is invoked with the button's RowScope as receiver.
                    ButtonTitleContent(buttonTitle)(this)
                }
            }
        }
    }

    if (isError) {
        // The same close handler serves dismissal and both buttons: it clears the error and leaves
        // without a position update.
        val close = {
            model.toggleError()
            navController.popBackStack()
            Unit
        }
        // The listener's errorText takes priority; the view model's errorMessage is used only when
        // errorText is empty.
        ErrorDialog(errorText.value.ifEmpty { errorMessage }, close, close, close)
    }
}
