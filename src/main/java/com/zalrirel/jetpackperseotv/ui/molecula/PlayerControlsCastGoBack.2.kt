package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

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
    // This is read at composition, so the click handlers below use whatever channelId was current
    // then.
    val contentInfo = liveViewModel.contentInfo.value
    val playerState by castViewModel.playerState
    // Delegated reads, so this composable recomposes whenever castViewModel updates these values.
    val progress by castViewModel.progress
    val currentTime by castViewModel.currentTime
    val duration by castViewModel.duration

    // These locals shadow the tiempoTotal and tiempoActual parameters, so the time labels below
    // show castViewModel's flows.
    val tiempoTotal by castViewModel.tiempoTotal.collectAsStateWithLifecycle()
    val tiempoActual by castViewModel.tiempoActual.collectAsStateWithLifecycle()
    val exitGoBack by castViewModel.exitGoBack.collectAsStateWithLifecycle()

    // This effect runs once each time exitGoBack becomes true. The flag is cleared last, so it
    // leaves composition only after both calls, and the next true value runs it again.
    if (exitGoBack) {
        LaunchedEffect(Unit) {
            liveViewModel.disableIsGoBack()
            liveViewModel.newChangeChannelWithPin()
            castViewModel.disableExitGoBack()
        }
    }

    // End alignment pushes narrower rows to the right edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        if (isFullScreen) {
            // The two horizontal paddings add up, giving 40dp on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(horizontal = 30.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // The local player is stopped and its queue emptied before
                                // contentInfo's channel is reloaded, so nothing queued from the
                                // go-back content is left behind. channelId is the one read at the
                                // last recomposition.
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
                            contentDescription = "GoBack",
                            tint = Color.White
                        )
                    }

                    // Every control calls resetTimerControls after its own action.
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
                        // The icon follows the isPlayerMuted parameter, not castViewModel, so it
                        // changes only when the caller passes the new value after
                        // toggleMutePlayer.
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

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Tablets always get the exit button, whatever isRotationEnabled holds.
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

                    // On phones the exit button appears only while rotation is disabled. With
                    // rotation enabled, this layout shows no fullscreen button.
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
                // Both labels have equal weight, so they split the row evenly: current time on the
                // left, total on the right.
                NormalText(
                    textured = tiempoActual,
                    modifier = Modifier.weight(0.1f)
                )

                NormalText(
                    textured = tiempoTotal,
                    modifier = Modifier.weight(0.1f)
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .padding(bottom = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This is a display-only layer under the seek slider. It is disabled, and its
                // thumb and active track are transparent, so only the track from progress to the
                // end is painted, in the default disabled color. progress is on a 0–100 scale, so
                // 25f leaves the last three quarters visible.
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
                // This seek slider sits on top of the progress slider in the same Box. Every drag
                // step calls seek, and fractions are truncated, so 12.7f seeks to 12 in
                // currentTime's units.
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
                // This runs the same go-back sequence as the fullscreen layout: stop, clear,
                // reload contentInfo's channel, then disable go-back.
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

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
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

                    // This follows the same tablet and rotation rule as the fullscreen layout,
                    // with a larger 50dp box and 40dp icon.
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
