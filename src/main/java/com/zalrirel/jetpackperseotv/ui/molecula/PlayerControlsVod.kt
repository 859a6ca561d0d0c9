/*
 * Draws the overlays shown on top of video playback with Jetpack Compose. PlayerControls stacks
 * three groups over a dimmed backdrop: an info button at the top, rewind, play/pause and forward
 * in the middle, and mute, time labels and a seek bar at the bottom. InfoOverlay shows the poster,
 * title and overview of the current content. These composables keep no playback state of their
 * own: they draw the values passed in and send every action to PlayerViewModel. Each click handler
 * runs its action first and resetTimerControls second. Both overlays read an isVisible lambda
 * during composition and fade in and out.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.screens.vod.ManagePlayContentState
import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Entry point for the control overlay; the caller supplies both the playback values (mute,
 * playing, times) and the callbacks, so the caller must recompose it whenever those values change.
 */
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    isPlayerMuted: Boolean,
    isPlaying: Boolean,
    playerViewModel: PlayerViewModel,
    currentTime:Long,
    totalDuration: Long,
    bufferedTime: Int,
    resetTimerControls: () -> Unit,
    tiempoTotal: String,
    tiempoActual: String
) {
    // isVisible() is read on every composition and used as the remember key, so the remembered
    // value is recomputed whenever the lambda's result changes; visible therefore always equals
    // the current isVisible().
    val visible = remember(isVisible()) { isVisible() }
    // The fade applies to the whole dimmed box, and the child groups appear and disappear together
    // with it.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The Box fills only as much space as its content and the modifier passed in give it; the
        // three groups are then pinned to top, centre and bottom with align.
        Box(
            modifier = Modifier.background(Color.Black.copy(alpha = .6f))
        ) {

            // Top group: holds only the info button.
            TopPlayerControls(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth(),
                playerViewModel = playerViewModel,
                resetTimerControls = resetTimerControls
            )

            // Middle group: transport buttons; isPlaying picks the play or pause icon.
            MiddlePlayerControls(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                playerViewModel = playerViewModel,
                isPlaying = isPlaying,
                resetTimerControls = resetTimerControls
            )

            // animateEnterExit works only inside the AnimatedVisibility scope; an offset lambda
            // returning its argument (the full height) makes the bottom bar slide up from just
            // below its own bounds while the rest fades.
            BottomControls(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .animateEnterExit(
                        enter = slideInVertically(
                            initialOffsetY = { it }
                        ),
                        exit = slideOutVertically(
                            targetOffsetY = { it }
                        )
                    ),

                isPlayerMuted = isPlayerMuted,
                playerViewModel = playerViewModel,
                currentTime = currentTime,
                totalDuration = totalDuration,
                bufferedTime = bufferedTime,
                resetTimerControls = resetTimerControls,
                tiempoTotal = tiempoTotal,
                tiempoActual =  tiempoActual

            )

        }
    }
}

/**
 * Bottom bar: a mute toggle row, a row with the elapsed and total time labels, and the seek bar
 * laid over a buffered-progress bar.
 */
@Composable
fun BottomControls(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
    playerViewModel: PlayerViewModel,
    currentTime:Long,
    totalDuration: Long,
    bufferedTime: Int,
    resetTimerControls: () -> Unit,
    tiempoTotal: String,
    tiempoActual: String
) {
    // Every child fills the full width, so the End alignment does not move any of them.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End
    ) {

        // SpaceBetween with a single child leaves the mute button at the start edge, 20dp in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start=20.dp, top = 16.dp, end=40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // MUTE BUTTON
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        // The icon follows isPlayerMuted from the caller, not the view model, so
                        // it changes only after the caller passes the new mute state back in.
                        playerViewModel.togglePlayerMute()
                        resetTimerControls()
                    }

            ) {

                // size(40) comes before padding(5), so the clickable area is the inner 30dp
                // square, the same size as this icon.
                Icon(
                    imageVector = if (isPlayerMuted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                    contentDescription ="Mute/unmute video",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )

            }

        }
        // Elapsed time on the left and total time on the right; both strings arrive already
        // formatted.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal weights of 0.1f split the row width in half between the two labels, whatever
            // their sum.
            NormalText(text= tiempoActual, modifier = Modifier.weight(0.1f))
            NormalText(text = tiempoTotal, modifier = Modifier.weight(0.1f))
        }
        // Both sliders fill this Box and are drawn in order, so the seek bar is painted over the
        // buffered bar and only the seek bar receives touches.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .padding(bottom = 20.dp)
        ) {
            // Buffered progress, drawn behind the seek bar
            Slider(
                value = bufferedTime.toFloat(),
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = Color.Transparent
                )
            )
            // bufferedTime is read on a fixed 0..100 scale, while currentTime uses
            // 0..totalDuration, so the two bars use different units; with totalDuration 120000, a
            // drag to the middle gives 60000f and seekTo(60000). If totalDuration is 0 the range
            // collapses to 0f..0f. onValueChange fires for every drag movement, so each movement
            // issues a seek and resets the timer; steps = 0 keeps the slider continuous.
            Slider(
                value = currentTime.toFloat(),
                onValueChange = {
                    playerViewModel.player.seekTo(it.toLong())
                    resetTimerControls()
                },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f..totalDuration.toFloat(),
                steps = 0,
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = LoginResources.MyColor.platformColor,
                    inactiveTrackColor = colorResource(R.color.background_tf),
                    disabledActiveTrackColor =colorResource(R.color.background_tf),
                    disabledInactiveTrackColor = colorResource(R.color.background_tf),
                    activeTickColor =  Color.White,
                    )
            )


        }

    }




}

/**
 * Three evenly spaced transport buttons; the rewind and forward icons show 10 and 30 seconds, but
 * the actual jump sizes come from playerRewind and playerForward.
 */
@Composable
fun MiddlePlayerControls(
    modifier: Modifier = Modifier,
    playerViewModel: PlayerViewModel,
    isPlaying: Boolean,
    resetTimerControls: () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // RETROCEDER
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        // Every button calls the view model action and then resetTimerControls, so
                        // any interaction also reports activity to the caller.
                        playerViewModel.playerRewind()
                        resetTimerControls()
                    }

            ) {

                Icon(
                    imageVector = Icons.Filled.Replay10,
                    contentDescription = "Replay 10 seconds",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }

            // PLAY/STOP
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        // A single call toggles between pause and play; the icon does not change
                        // here and only follows the isPlaying passed back in.
                        playerViewModel.playerPauseAndPlay()
                        resetTimerControls()
                    }
            ) {
                Icon(
                    imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = "Play/Pause",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }

            // AVANZAR
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        // Same 40dp box with a 30dp clickable interior as the other buttons.
                        playerViewModel.playerForward()
                        resetTimerControls()
                    }
            ) {
                Icon(
                    imageVector = Icons.Filled.Forward30,
                    contentDescription = "Forward 30 seconds",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Top row with one button; SpaceEvenly with a single child centres it horizontally.
 */
@Composable
fun TopPlayerControls(
    modifier: Modifier = Modifier,
    playerViewModel: PlayerViewModel,
    resetTimerControls: () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {

            // MOSTRAR FICHA
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        // Asks the view model to show the info; InfoOverlay is shown only when its
                        // own isVisible lambda returns true.
                        playerViewModel.showInfo()
                        resetTimerControls()
                    }

            ) {

                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription ="Shows info",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )

            }


        }
    }
}

/**
 * Info panel over the player: dims the screen and shows the poster next to the title and overview
 * of the current content.
 */
@Composable
fun InfoOverlay(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    playerState:ManagePlayContentState,
    playerViewModel: PlayerViewModel
) {
    // Same remember-by-value pattern as PlayerControls: visible always tracks the current
    // isVisible() result.
    val visible = remember(isVisible()) { isVisible() }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Coil loads the poster asynchronously, and the painter is remembered for this image
        // source so recompositions do not start a new load.
        val painter = rememberAsyncImagePainter(playerState.managePlayContentResponse.data.playContent.poster)
        // A click anywhere on the dimmed full-screen area closes the info, not only a click on the
        // poster image.
        Box(

            modifier = Modifier
                .background(Color.Black.copy(alpha = .6f))
                .fillMaxSize()
                .clickable(onClick = InfoOverlayClose(playerViewModel))
        ) {

            // The 150dp side padding narrows the poster and text block toward the centre of the
            // screen.
            Row(

                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 150.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // The poster gets a fixed 120dp square, whatever the source image size.
                Image(
                    painter = painter,
                    contentDescription = "PosterImage",
                    modifier = Modifier
                        .size(120.dp)
                )
                // Horizontal gap between the poster and the text column.
                CustomSpacer(modifier = Modifier.size(10.dp))
                // The column takes the remaining width, so long text wraps inside the padded area.
                Column() {
                    // The title is cut to one line and ends with an ellipsis when longer.
                    Text(
                        text = playerState.managePlayContentResponse.data.playContent.title,
                        color = Color.White,
                        fontSize = scaledSp(20),
                        fontFamily = nunitosansbold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Vertical gap between the title and the overview.
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // The overview may wrap up to 10 lines before the ellipsis.
                    Text(
                        text = playerState.managePlayContentResponse.data.playContent.overview,
                        color = Color.White,
                        fontSize = scaledSp(16),
                        fontFamily = nunitosans,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 10
                    )
                }

            }
        }
    }
}
