/*
 * Draws the control overlay shown while content plays on a cast device, wiring each button to both
 * the local player in LiveViewModel and the cast session in CastViewModel.
 * PlayerControlsCastGoBack stacks a top info bar, a centred device card with transport buttons, a
 * bottom bar and a cast button inside one full-size Box. The bottom bar reads time and progress
 * from CastViewModel. It also watches the exitGoBack flag, which reloads the channel and clears
 * itself. Most buttons also call resetTimerControls after their action. InfoOverlayCastGoBack is a
 * separate fading layer that shows title, poster and overview from a ManagePlayContentState.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.componentes.ChromecastCastingItem
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.AppBackground2
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Info
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.screens.vod.ManagePlayContentState
import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

/**
 * Root of the cast controls: one full-size Box painted with AppBackground2, so the video area is
 * covered while casting. Children are laid out by alignment: top bar at TopStart, device card and
 * transport buttons centred, bottom bar at BottomCenter, cast button at TopEnd. Compose draws
 * later children on top and gives them taps first, so the declaration order decides which control
 * wins where they overlap. isPlaying goes only to the middle buttons, isFullScreen also changes
 * paddings here, and the time and progress values shown below come from castViewModel.
 */
@Composable
fun PlayerControlsCastGoBack(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
    isPlaying: Boolean,
    liveViewModel: LiveViewModel,
    currentTime: Long,
    totalDuration: Long,
    bufferedTime: Int,
    resetTimerControls: () -> Unit,
    onFullScreenClicked: () -> Unit,
    isFullScreen: Boolean,
    tiempoTotal: String,
    tiempoActual: String,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    toggleChromecastDialog: () -> Unit,
    currentDevice: Device,
    onDisconnectClicked: () -> Unit,
    castViewModel: CastViewModel
) {

    // Contenedor principal
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppBackground2)
    ) {

        // Controles en la parte superior
        TopPlayerControlsCastGoBack(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth(),
            liveViewModel = liveViewModel,
            resetTimerControls = resetTimerControls
        )


        // Main content column
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    bottom = if (isFullScreen) 70.dp else 0.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The lambda only forwards to onDisconnectClicked, so the device card and the caller
            // share one disconnect action; currentDevice decides what the card shows.
            ChromecastCastingItem(currentDevice = currentDevice, onDisconnectClicked = { onDisconnectClicked() })
            // Controles del medio
            MiddlePlayerControlsCastGoBack(
                modifier = Modifier.fillMaxWidth(),
                liveViewModel = liveViewModel,
                isPlaying = isPlaying,
                castViewModel = castViewModel
            )
        }

        // tiempoTotal, tiempoActual, isTablet and isRotationEnabled are passed by position after
        // named arguments. This only compiles while they sit in the same slots as in
        // BottomControlsCastGoBack's parameter list, so reordering either side breaks the call.
        // The labels the bottom bar draws are read from castViewModel's flows, not from these
        // strings.
        BottomControlsCastGoBack( // Inside the same Box
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            isPlayerMuted = isPlayerMuted,
            liveViewModel = liveViewModel,
            totalDuration = totalDuration,
            bufferedTime = bufferedTime,
            resetTimerControls = resetTimerControls,
            onFullScreenClicked = onFullScreenClicked,
            isFullScreen = isFullScreen,
            tiempoTotal,
            tiempoActual,
            isTablet,
            isRotationEnabled,
            castViewModel = castViewModel
        )
        // Declared last in the Box, so it is drawn above the top bar and gets taps first at the
        // top-right corner. The 20dp side padding in fullscreen moves it in from the edge; in
        // compact mode it sits flush.
        Row(
            modifier = Modifier
                .padding(horizontal = if (isFullScreen) 20.dp else 0.dp)
                .align(Alignment.TopEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Botón Chromecast
            Box(
                modifier = Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .padding(20.dp) // Padding interno del botón
                        .noRippleClickable {
                    // Only opens or closes the device dialog through the caller; unlike the other
                    // bar buttons, it does not call resetTimerControls.
                    toggleChromecastDialog()
                }
            ) {
                // The icon asks for 50dp, but the 70dp box minus 20dp padding on each side leaves
                // 30dp. The icon is therefore drawn within that 30dp space.
                Icon(
                    imageVector = Icons.Filled.Cast,
                    contentDescription = "Chromecast",
                    modifier = Modifier
                        .size(50.dp) // Tamaño del icono dentro del botón
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }

}

// Bottom controls of the cast player: go-back, mute, fullscreen, time labels and
// progress sliders, in a fullscreen and a compact layout.
@Composable
fun BottomControlsCastGoBack(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
    liveViewModel: LiveViewModel,
    totalDuration: Long,
    bufferedTime: Int,
    resetTimerControls: () -> Unit,
    onFullScreenClicked: () -> Unit,
    isFullScreen: Boolean,
    tiempoTotal: String,
    tiempoActual: String,
    isTablet: Boolean,
    isRotationEnabled: MutableState<Boolean>,
    castViewModel: CastViewModel
) {
    // Read during composition, so the go-back clicks below use the channelId from the latest
    // composition, not a value fetched at tap time.
    val contentInfo = liveViewModel.contentInfo.value
    val playerState = castViewModel.playerState
    // progress, currentTime and duration are State delegates, so any change to them recomposes
    // this bar and moves the two sliders.
    val progress by castViewModel.progress
    val currentTime by castViewModel.currentTime
    val duration by castViewModel.duration

    // The time labels come from castViewModel's flows. collectAsStateWithLifecycle only collects
    // while the lifecycle is at least STARTED, so the labels freeze while the screen is in the
    // background.
    val tiempoTotal by castViewModel.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by castViewModel.tiempoActual.collectAsStateWithLifecycle()
    // Set from castViewModel; when true it triggers the channel switch below, and
    // castViewModel.disableExitGoBack() sets it back.
    val exitGoBack by castViewModel.exitGoBack.collectAsStateWithLifecycle()

    // The effect exists only while the flag is true. Once it is reset, the branch leaves
    // composition. A later true value then enters it again and starts a fresh effect, even though
    // the key is Unit.
    if (exitGoBack) {
        // Keyed on Unit, so the three calls run once per time the flag turns true, not on every
        // recomposition while it stays true.
        LaunchedEffect(Unit) {
            liveViewModel.disableIsGoBack()
            liveViewModel.newChangeChannelWithPin()
            // The flag is cleared last, so both channel calls are issued before the block is
            // removed and the coroutine is cancelled.
            castViewModel.disableExitGoBack()
        }
    }

    // Receives the caller's modifier, so the parent's BottomCenter alignment and full width apply
    // here; children are right-aligned within it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Fullscreen shows a button row, time labels and seek sliders. Compact mode shows only
        // go-back, mute and fullscreen buttons, with no time or seek controls.
        if (isFullScreen) {
            // The two horizontal paddings add up, giving 40dp on each side before SpaceBetween
            // pushes the two groups to the edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(horizontal = 30.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left group: go-back and mute, 5dp apart.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leaves go-back mode and restarts the current live channel.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The timer is reset first, so the controls are refreshed even
                                // though the player is torn down next.
                                resetTimerControls()
                                // The local player is stopped and its media items are cleared
                                // before the channel is requested again, so the channel reload
                                // begins with an empty player.
                                liveViewModel.player.stop()
                                liveViewModel.player.clearMediaItems()
                                // Uses contentInfo.channelId as captured in the last composition
                                // (see above).
                                liveViewModel.changeChannelViewModel(contentInfo.channelId)
                                // Go-back mode is turned off only after the channel change has
                                // been requested.
                                liveViewModel.disableIsGoBack()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Icon(
                            modifier = Modifier
                                .size(26.dp)
                                .align(Alignment.Center),
                            painter = painterResource(id = R.drawable.disablegoback),
                            contentDescription = "GoBack",
                            tint = Color.White
                        )
                    }

                    // Mute acts on the cast session through castViewModel, not on the local
                    // player.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The icon does not flip by itself: it follows the isPlayerMuted
                                // parameter, which changes only when the caller passes a new
                                // value.
                                castViewModel.toggleMutePlayer()
                                resetTimerControls()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // VolumeOff while isPlayerMuted is true, VolumeUp otherwise.
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                            contentDescription = "Mute/unmute video",
                            tint = Color.White,
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center)
                        )
                    }
                }

                // Right group: at most one fullscreen button appears, because the two conditions
                // below cannot both be true.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Tablets always get the button. Phones get it only when isRotationEnabled is
                    // false, so a phone with rotation enabled shows none.
                    if (isTablet) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                imageVector = Icons.Filled.FullscreenExit,
                                contentDescription = "Enter/Exit fullscreen",
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    }

                    // isRotationEnabled is a MutableState read during composition, so toggling it
                    // elsewhere shows or hides this button at once.
                    if (!isRotationEnabled.value && !isTablet) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                imageVector = Icons.Filled.FullscreenExit,
                                contentDescription = "Enter/Exit fullscreen",
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    }
                }
            }

            //Tiempos de duracion, completado
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both labels have weight 0.1f. Equal weights split the row width in half, so each
                // label gets the full start of its half and SpaceBetween has no spare room to
                // distribute.
                NormalText(
                    text = tiempoActual,
                    modifier = Modifier.weight(0.1f)
                )

                // Shows castViewModel.tiempoTotal, not the tiempoTotal parameter of this function,
                // which the local val shadows.
                NormalText(
                    text = tiempoTotal,
                    modifier = Modifier.weight(0.1f)
                )
            }

            // The two sliders overlap in this Box. The first is drawn underneath, and the second
            // is drawn on top and receives drags.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .padding(bottom = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Disabled, with a transparent thumb and active track, on a fixed 0..100 scale, so
                // progress is read as a percentage. For example, 40f ends the hidden active part
                // at 40% of the track, and only the inactive colour from there on shows.
                // onValueChange is empty because the slider takes no input.
                Slider(
                    value = progress,
                    onValueChange = { },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    enabled = false,
                    valueRange = 0f..100f,
                    colors = SliderDefaults.colors(
                        disabledThumbColor = Color.Transparent,
                        disabledActiveTrackColor = Color.Transparent
                    )
                )
                // The position slider spans 0..duration and shows currentTime. Each drag step
                // calls castViewModel.seek with the value cut to an Int (12.7f becomes 12), so one
                // drag sends many seeks. Its inactive colours match R.color.background_tf, so it
                // blends with the track underneath.
                Slider(
                    value = currentTime.toFloat(),
                    onValueChange = { castViewModel.seek(it.toInt()) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    valueRange = 0f..duration.toFloat(),
                    colors = SliderDefaults.colors(
                        thumbColor = Color.White,
                        activeTickColor = Color.White,
                        activeTrackColor = LoginResources.MyColor.platformColor,
                        disabledActiveTrackColor = colorResource(id = R.color.background_tf),
                        disabledInactiveTrackColor = colorResource(id = R.color.background_tf),
                        inactiveTrackColor = colorResource(id = R.color.background_tf)
                    )
                )
            }
        } else {
            //Modo PEQUEÑO
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Compact go-back: same steps and order as the fullscreen button, with go-back
                // alone on the left and no time labels or sliders in this mode.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            resetTimerControls()
                            liveViewModel.player.stop()
                            liveViewModel.player.clearMediaItems()
                            liveViewModel.changeChannelViewModel(contentInfo.channelId)
                            liveViewModel.disableIsGoBack()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        modifier = Modifier
                            .size(26.dp)
                            .align(Alignment.Center),
                        painter = painterResource(id = R.drawable.disablegoback),
                        tint = Color.White,
                        contentDescription = "GoBack"
                    )
                }

                // Right group in compact mode holds mute plus at most one fullscreen button.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same mute behaviour as in fullscreen: it toggles the cast mute and resets
                    // the timer, and the icon follows isPlayerMuted.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                castViewModel.toggleMutePlayer()
                                resetTimerControls()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Icon(
                            imageVector = if (isPlayerMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                            contentDescription = "Mute/unmute video",
                            tint = Color.White,
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center)
                        )
                    }

                    // In compact mode the fullscreen buttons are larger (50dp box, 40dp icon) than
                    // in fullscreen (40dp, 30dp). The same tablet / rotation rule decides whether
                    // one is shown.
                    if (isTablet) {
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                imageVector = Icons.Filled.FullscreenExit,
                                contentDescription = "Enter/Exit fullscreen",
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    }

                    // Shown only on phones with rotation disabled; with rotation enabled the
                    // compact bar has no fullscreen button.
                    if (!isRotationEnabled.value && !isTablet) {
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                imageVector = Icons.Filled.FullscreenExit,
                                contentDescription = "Enter/Exit fullscreen",
                                modifier = Modifier
                                    .size(40.dp)
                                    .align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Composable function to render the middle player controls.
 *
 * This function displays three control buttons in the middle of the player screen:
 * 1. **Rewind Button**: This button allows the user to rewind the current playback by 10 seconds.
 *    - The rewind action is triggered by calling the `playerRewind` method in the `LiveViewModel`
 *      and the `rewind` method in the `CastViewModel`.
 * 2. **Play/Pause Button**: This button toggles between play and pause states for the player.
 *    - The play/pause action is triggered by calling the `playerPauseAndPlay` method in the `LiveViewModel`
 *      and the `pause` method in the `CastViewModel`, and the icon shown depends on the `isPlaying` parameter.
 * 3. **Forward Button**: This button allows the user to skip forward by 30 seconds.
 *    - The forward action is triggered by calling the `playerForward` method in the `LiveViewModel`
 *      and the `forward` method in the `CastViewModel`.
 *
 * @param modifier A [Modifier] instance applied to the root Box container to adjust layout and positioning.
 * @param liveViewModel The [LiveViewModel] instance for controlling player actions (rewind, pause, play, forward).
 * @param isPlaying A Boolean indicating whether the player is currently in a playing state.
 * @param castViewModel The [CastViewModel] instance for controlling the cast session alongside the player.
 */
@Composable
fun MiddlePlayerControlsCastGoBack(modifier: Modifier = Modifier, liveViewModel: LiveViewModel, isPlaying: Boolean, castViewModel: CastViewModel) {
    // Uses the caller's modifier (full width from the parent column), so SpaceEvenly below spreads
    // the three buttons across that width.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Row containing the control buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Rewind Button (10 seconds)
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            // Each transport button calls the local player first and the cast
                            // session second. Unlike the bar buttons, none of these call
                            // resetTimerControls.
                            liveViewModel.playerRewind()
                            castViewModel.rewind()
                        } // Triggers the rewind action in the ViewModels
                ) {
                    Icon(
                        imageVector = Icons.Filled.Replay10, // Use the Replay10 icon from the Material icons set
                        contentDescription = "Replay 10 seconds", // Describes the action for accessibility
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center), // Centers the icon inside the Box
                        tint = Color.White // Sets the icon color to white
                    )
                }

                // Play/Pause Button
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            // The click always calls castViewModel.pause(). The icon depends only
                            // on the isPlaying parameter, so it changes when the caller passes a
                            // new value.
                            liveViewModel.playerPauseAndPlay()
                            castViewModel.pause()
                        } // Triggers the play/pause action in the ViewModels
                ) {
                    // Pause icon while isPlaying is true, play icon otherwise.
                    Icon(
                        imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, // Changes icon based on playback state
                        contentDescription = "Play/Pause", // Describes the action for accessibility
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center), // Centers the icon inside the Box
                        tint = Color.White // Sets the icon color to white
                    )
                }

                // Forward Button (30 seconds)
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            // Pairs liveViewModel.playerForward with castViewModel.forward; the
                            // size of the jump is set inside those methods.
                            liveViewModel.playerForward()
                            castViewModel.forward()
                        } // Triggers the forward action in the ViewModels
                ) {
                    Icon(
                        imageVector = Icons.Filled.Forward30, // Use the Forward30 icon from the Material icons set
                        contentDescription = "Forward 30 seconds", // Describes the action for accessibility
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center), // Centers the icon inside the Box
                        tint = Color.White // Sets the icon color to white
                    )
                }
            }
        }
    }
}

// Top player control bar with the info button.
@Composable
fun TopPlayerControlsCastGoBack(
    modifier: Modifier = Modifier,
    liveViewModel: LiveViewModel,
    resetTimerControls: () -> Unit
) {
    // Takes the caller's TopStart alignment and full width; the single button is centred by
    // SpaceEvenly in the Row.
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // 40dp hit area with 5dp padding around a 30dp icon, the same sizing as the fullscreen
            // bottom bar.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {

                        // Asks liveViewModel to show the info, then resets the controls timer.
                        liveViewModel.showInfo()
                        resetTimerControls()

                    }, contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = "Shows info",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }
}

// Overlay shown while casting: poster, title and overview over a dimmed
// background; tapping anywhere goes back.
@Composable
fun InfoOverlayCastGoBack(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    playerState: ManagePlayContentState,
    playerViewModel: PlayerViewModel
) {
    // remember is keyed on the current isVisible() result, so mVisible is recomputed only when
    // that result changes. Because the lambda runs during composition, any state it reads makes
    // this composable recompose.
    val mVisible =
        remember(isVisible()) {
            // Gives the same Boolean as the key, so mVisible always equals isVisible() from this
            // composition.
            isVisible()
        }
    
    // Fades in when mVisible turns true and fades out when it turns false. The content stays
    // composed until the exit fade ends.
    AnimatedVisibility(
        mVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Built inside the animated content, so the poster is only requested while the overlay is
        // shown or fading. It reloads if the poster value changes.
        val mPainter = rememberAsyncImagePainter(
            playerState.managePlayContentResponse.data.playContent.poster
        )
        // The box fills the whole area and is clickable, so a tap anywhere on the dimmed layer
        // closes the info. The player underneath does not get the tap.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(0.6f))
                .fillMaxSize()
                .clickable(onClick = InfoOverlayCastCloseAction(playerViewModel)),
            contentAlignment = Alignment.TopStart
        ) {
            // 150dp of horizontal padding keeps the title and the poster-plus-overview row in a
            // narrow centred column.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 150.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Title in 20sp bold white, centred above the poster row by the column's
                // CenterHorizontally.
                Text(
                    text = playerState.managePlayContentResponse.data.playContent.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // 10dp gap between the title and the poster row.
                CustomSpacer(modifier = Modifier.size(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The poster is fixed at 120dp square, whatever the image's own size or
                        // aspect ratio.
                        Image(
                            painter = mPainter,
                            contentDescription = "PosterImage",
                            modifier = Modifier.size(120.dp)
                        )
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // The overview sits to the right of the poster and takes the rest of the row
                    // width inside the 150dp side padding.
                    NormalText(
                        text = playerState.managePlayContentResponse.data.playContent.overview,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
