/*
 * Draws the live player's control overlay and a separate info overlay, both faded in and out with
 * Compose's AnimatedVisibility. PlayerControlsGoBack stacks TopPlayerControlsGoBack,
 * MiddlePlayerControlsGoBack, BottomControlsGoBack and a cast button in one dimmed Box and passes
 * the same LiveViewModel and resetTimerControls callback to each. Every button forwards its tap to
 * a LiveViewModel method or to a callback from the caller, and also calls resetTimerControls.
 * Visibility comes from an isVisible lambda, and mute, playing, time and fullscreen state arrive
 * as plain parameters, so icons change only when the caller recomposes with new values.
 * InfoOverlayGoBack instead reads the title, poster and overview from ManagePlayContentState and
 * closes through PlayerViewModel.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Info
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.screens.vod.ManagePlayContentState
import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

// Player overlay: a full-screen dimmed box that fades in and out, holding the
// top, middle and bottom controls and the Chromecast button.
@Composable
fun PlayerControlsGoBack(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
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
    toggleChromecastDialog: () -> Unit
) {
    // The key is the lambda's current result, so the block reruns whenever that result changes and
    // the stored value always equals the latest read. Because the lambda is called during
    // composition, any Compose state it reads is read here, and a change to that state recomposes
    // this function.
    val isControlsVisible = remember(key1 = isVisible()) {
        isVisible()
    }

    // The container itself only fades. Children may add their own enter and exit motion through
    // animateEnterExit, as the bottom bar does, and the whole content leaves composition once the
    // fade-out finishes.
    AnimatedVisibility(
        modifier = modifier,
        visible = isControlsVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

        ///**************CONTROLES**************


        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f)) // Fondo oscuro
        ) {

            // Controles superiores (encima del botón)
            TopPlayerControlsGoBack(
                modifier = Modifier
                    .align(Alignment.TopStart) // Controles en la parte superior izquierda
                    .fillMaxWidth(),
                liveViewModel = liveViewModel,
                resetTimerControls = resetTimerControls
            )


            /// Controles en el medio
            MiddlePlayerControlsGoBack(
                modifier = Modifier
                    .align(Alignment.Center) // Botón centrado
                    .fillMaxWidth(),
                liveViewModel = liveViewModel,
                isPlaying = isPlaying,
                resetTimerControls = resetTimerControls

            )


            // animateEnterExit is only available inside the AnimatedVisibility scope. The offset
            // lambdas get the bar's own height, so a bar 120 px tall starts 120 px below its place
            // and slides up while the parent fades in, then leaves the same way.
            val bottomModifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .animateEnterExit(
                    enter = slideInVertically(
                        initialOffsetY = { it }
                    ),
                    exit = slideOutVertically(targetOffsetY = { it })
                )




// Controles en la parte inferior (encima del botón)
            BottomControlsGoBack(
                modifier = bottomModifier,

                isPlayerMuted = isPlayerMuted,
                liveViewModel = liveViewModel,
                currentTime = currentTime,
                totalDuration = totalDuration,
                bufferedTime = bufferedTime,
                resetTimerControls = resetTimerControls,
                onFullScreenClicked = onFullScreenClicked,
                isFullScreen = isFullScreen,
                tiempoTotal = tiempoTotal,
                tiempoActual = tiempoActual,
                isTablet = isTablet,
                isRotationEnabled = isRotationEnabled
            )



        // Declared last in the Box, so it draws above the top controls that share the top edge.
        // The 20dp side padding applies only in fullscreen.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = if (isFullScreen) 20.dp else 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

        ) {
            // A 70dp square with 20dp padding on each side leaves a 30dp content area. The icon's
            // requested 50dp is bounded by those constraints, so it is drawn at 30dp.
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(70.dp)
                    .padding(20.dp)
                    .noRippleClickable(toggleChromecastDialog) // Maneja el clic
            ) {
                // Ícono de Chromecast
                Icon(
                    imageVector = Icons.Filled.Cast, // Ícono base
                    contentDescription = "Chromecast",
                    modifier = Modifier
                        .align(Alignment.Center) // Asegura que el ícono se centre en la caja
                        .size(50.dp),
                    tint = Color.White
                )
            }
        }


        }

    }
}

// Bottom playback controls of the live player: go-back, mute, fullscreen and the seek bar.
@Composable
fun BottomControlsGoBack(
    modifier: Modifier = Modifier,
    isPlayerMuted: Boolean,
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
    isRotationEnabled: MutableState<Boolean>
) {

    // Read once per composition. The go-back lambdas below capture this value, so a tap uses the
    // channelId from the latest composition rather than reading it again at tap time.
    val contentInfo = liveViewModel.contentInfo.value

    Column (
        modifier = Modifier
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ){
        // In fullscreen the bar shows a button row, the two time labels and the layered seek bar.
        // Otherwise it shows only a single button row, with no times and no seek bar.
        if(isFullScreen){

            // The two horizontal paddings add up to 40dp on each side.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(horizontal = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // Left group: go-back, then mute, spaced 5dp apart.
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ){
                    // Leaves go-back mode: it resets the hide timer, empties the player, reloads
                    // the current channel and then clears the go-back flag.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                resetTimerControls()
                                // The player is stopped and its media items cleared before
                                // changeChannelViewModel is called with the captured channelId.
                                // disableIsGoBack runs last, after the channel change has been
                                // requested.
                                liveViewModel.player.stop()
                                liveViewModel.player.clearMediaItems()
                                liveViewModel.changeChannelViewModel(contentInfo.channelId)
                                liveViewModel.disableIsGoBack()
                            }
                    ){
                        androidx.compose.material.Icon(
                            painterResource(R.drawable.disablegoback),
                            contentDescription = "GoBack",
                            modifier = Modifier
                                .size(26.dp)
                                .align(Alignment.Center),
                            tint = Color.White)
                    }



                    /** Volumen */
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // Only the view model's mute state changes here. The icon below
                                // comes from the isPlayerMuted parameter, so it flips only after
                                // the caller passes the new value.
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            }
                    ){

                        Icon(
                            imageVector = if (isPlayerMuted)
                                Icons.Filled.VolumeOff
                            else
                                Icons.Filled.VolumeUp,
                            contentDescription = "Mute/unmute video",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }

                }

                // Right group, which holds at most one fullscreen button.
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){

                    // The two conditions cannot both hold, because one needs isTablet and the
                    // other needs !isTablet. A tablet gets this button, a phone with rotation
                    // disabled gets the next one, and a phone with rotation enabled gets none.
                    if (isTablet){
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                }
                        ){

                            // The same icon is shown whether or not isFullScreen is true.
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

                    // Reading the MutableState's value during composition means a change to the
                    // rotation setting recomposes this bar and adds or removes the button.
                    if (!isRotationEnabled.value && !isTablet){
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                }
                        ){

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


            // With equal weights of 0.1, the two labels split the whole width between them, so
            // SpaceBetween has no free space left to place. For example, a 600dp row minus 100dp
            // of padding gives each label 250dp.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                NormalText(tiempoActual, Modifier.weight(0.1F))
                NormalText(tiempoTotal, Modifier.weight(0.1F))
            }

            // Two sliders are stacked in one Box with the same 40dp side padding so their tracks
            // line up. The second slider is drawn over the first.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .padding(bottom = 20.dp)
            ){
                // Buffer indicator: bufferedTime is read as a percentage on 0..100, so 40 puts the
                // value 40% along the track. It is disabled with an empty onValueChange, so it
                // never takes input. Its thumb and active part are transparent, leaving only the
                // stretch from the buffered value to the end in the default disabled inactive
                // color.
                Slider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    value = bufferedTime.toFloat(),
                    onValueChange = { },
                    enabled = false,
                    valueRange = 0F..100F,
                    colors = SliderDefaults.colors(
                        disabledThumbColor = androidx.compose.ui.graphics.Color.Transparent,
                        disabledActiveTrackColor = androidx.compose.ui.graphics.Color.Transparent,
                    )
                    ,
                )


                // Seek bar whose range runs from 0 to totalDuration, in the same units as
                // currentTime. onValueChange seeks on every drag step, not on release. For
                // example, with totalDuration 600000 and the thumb moved to 25%, it receives
                // 150000f and calls seekTo(150000).
                Slider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    value = currentTime.toFloat(),
                    onValueChange = {
                        liveViewModel.player.seekTo(it.toLong())
                        resetTimerControls()
                    },
                    valueRange = 0F..totalDuration.toFloat(),
                    colors = SliderDefaults.colors(
                        thumbColor = androidx.compose.ui.graphics.Color.White,
                        activeTickColor = androidx.compose.ui.graphics.Color.White,
                        activeTrackColor = LoginResources.MyColor.platformColor,
                        disabledActiveTrackColor = colorResource(R.color.background_tf),
                        disabledInactiveTrackColor = colorResource(R.color.background_tf),
                        inactiveTrackColor = colorResource(R.color.background_tf),
                    )
                    ,
                )


            }


        }else{
            // Windowed layout: go-back on the left, and mute plus at most one fullscreen button on
            // the right.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Repeats the fullscreen branch's go-back sequence step for step, so a change to
                // either copy must be made in both.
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
                        }
                ){
                    androidx.compose.material.Icon(
                        painterResource(R.drawable.disablegoback),
                        contentDescription = "GoBack",
                        modifier = Modifier
                            .size(26.dp)
                            .align(Alignment.Center),
                        tint = Color.White)
                }

                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){

                    // Same mute toggle as in fullscreen. The icon again follows the isPlayerMuted
                    // parameter.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                liveViewModel.togglePlayerMute()
                                resetTimerControls()
                            }
                    ){

                        Icon(
                            imageVector = if (isPlayerMuted)
                                Icons.Filled.VolumeOff
                            else
                                Icons.Filled.VolumeUp,
                            contentDescription = "Mute/unmute video",
                            modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }


                    // Here the boxes are 50dp with 40dp icons, against 40dp and 30dp in
                    // fullscreen. The 5dp padding leaves exactly 40dp, so the icon fits without
                    // shrinking.
                    if (isTablet){
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()

                                }
                        ){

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

                    // Uses the same mutually exclusive pair of conditions as in fullscreen.
                    if (!isRotationEnabled.value && !isTablet){
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .padding(5.dp)
                                .noRippleClickable {
                                    onFullScreenClicked()
                                    resetTimerControls()
                                }
                        ){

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
 * Three transport buttons (rewind, play or pause, forward) spread evenly across the full width and
 * centred in the given modifier. Each tap calls a LiveViewModel method first and
 * resetTimerControls after it. The step sizes are set by playerRewind and playerForward, not here.
 */
@Composable
fun MiddlePlayerControlsGoBack(
    modifier: Modifier = Modifier,
    liveViewModel: LiveViewModel,
    isPlaying: Boolean,
    resetTimerControls: () -> Unit
) {
    // Zona media con botones de reproducción
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // A 50dp box with 5dp padding leaves 40dp, the same as the icon size.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        liveViewModel.playerRewind()
                        resetTimerControls()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Filled.Replay10,
                    contentDescription = "Replay 10 seconds",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }

            Box(
                modifier = Modifier
                    .size(50.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        liveViewModel.playerPauseAndPlay()
                        resetTimerControls()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Shows Pause while isPlaying is true and PlayArrow otherwise. A tap toggles
                // through playerPauseAndPlay, and the icon changes only when the caller passes a
                // new isPlaying.
                Icon(
                    imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = "Play/Pause",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }

            Box(
                modifier = Modifier
                    .size(50.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        liveViewModel.playerForward()
                        resetTimerControls()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Filled.Forward30,
                    contentDescription = "Forward 30 seconds",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }
}

// Top bar of the player controls: an info button that shows the info panel
// and resets the control timer when tapped.
@Composable
fun TopPlayerControlsGoBack(
    modifier: Modifier = Modifier,
    liveViewModel: LiveViewModel,
    resetTimerControls: () -> Unit
){
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
            // A single child with SpaceEvenly sits centred. For example, in a 400dp row the 40dp
            // button gets 180dp on either side.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            // showInfo runs before the timer reset. Which panel appears is left to
                            // the view model.
                            liveViewModel.showInfo()
                            resetTimerControls()
                        },
                    contentAlignment = Alignment.TopStart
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

// Overlay that shows the poster, title and overview of the playing content,
// faded in and out with its visibility.
@Composable
fun InfoOverlayGoBack(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    playerState: ManagePlayContentState,
    playerViewModel: PlayerViewModel
) {
    // Same remember pattern as the controls overlay: the key is the lambda's result, so the stored
    // flag is refreshed whenever that result changes.
    val visible = remember(isVisible()) { isVisible() }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Created inside the animated content, so the poster load through Coil starts only while
        // the overlay is composed. The URL comes from the response's playContent.poster.
        val painter =
            rememberAsyncImagePainter(playerState.managePlayContentResponse.data.playContent.poster)
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .fillMaxSize()
                // A tap anywhere on the dimmed overlay, including over the text and poster,
                // closes the info.
                .clickable(onClick = InfoOverlayGoBackCloseAction(playerViewModel)),
            contentAlignment = Alignment.TopStart
        ) {
            // 150dp of padding on each side narrows the content. On a 960dp-wide screen the column
            // is 660dp wide, with its contents centred both ways.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 150.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title comes from the same playContent as the poster and overview, and is
                // drawn in 20sp bold white.
                Text(
                    text = playerState.managePlayContentResponse.data.playContent.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                // Places the poster and the overview side by side, centred vertically against each
                // other.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // A fixed 120dp square holds the poster whatever the image's own size.
                        Image(
                            painter = painter,
                            contentDescription = "PosterImage",
                            modifier = Modifier.size(120.dp)
                        )
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // The overview text follows the poster and its 10dp spacer in the same row.
                    NormalText(text = playerState.managePlayContentResponse.data.playContent.overview, modifier = Modifier)
                }
            }
        }
    }
}
