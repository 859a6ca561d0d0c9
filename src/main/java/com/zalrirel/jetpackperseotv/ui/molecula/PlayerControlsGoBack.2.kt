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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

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

    // Read once per composition, so the go-back handlers use the channelId captured at the last
    // recomposition, not the value at tap time.
    val contentInfo = liveViewModel.contentInfo.value

    Column (
        modifier = Modifier
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ){
        // Only the fullscreen layout has the time labels and seek bars. The windowed layout shows
        // just the buttons.
        if(isFullScreen){

            // The two horizontal paddings add up, giving 40dp on each side.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(horizontal = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ){
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(5.dp)
                            .noRippleClickable {
                                // Every control restarts this timer, so any interaction counts as
                                // activity on the controls.
                                resetTimerControls()
                                // The player is stopped and emptied before the channel change is
                                // requested, so the current item does not keep playing while the
                                // live channel for contentInfo.channelId is loaded.
                                liveViewModel.player.stop()
                                liveViewModel.player.clearMediaItems()
                                // Called after the go-back item is cleared and before the go-back
                                // flag is turned off.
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

                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){

                    // These two conditions never hold together, so at most one fullscreen button
                    // is drawn. On a phone with rotation enabled there is none.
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

                    // Phones get this button only while rotation is disabled.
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


            // The 50dp inset here and the 5dp plus 40dp inset on the sliders below are set
            // separately, so changing one can put the labels out of line with the bar.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                // Equal weights give both labels the same width, one at each end of the row.
                NormalText(tiempoActual, Modifier.weight(0.1F))
                NormalText(tiempoTotal, Modifier.weight(0.1F))
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .padding(bottom = 20.dp)
            ){
                // Drawn first so the seek Slider below stacks on top of it in the same Box. Its
                // range is 0..100, so bufferedTime is read as a percentage: 40 fills 40% of the
                // track.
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


                // valueRange runs from 0 to totalDuration, so currentTime and totalDuration must
                // share a unit. With totalDuration 60000, dragging to the middle seeks to 30000.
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
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Same go-back sequence as the fullscreen layout; keep the two in step.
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

                    // The windowed layout groups mute with the fullscreen button on the right,
                    // apart from go-back on the left.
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


                    if (isTablet){
                        // The windowed layout uses 50dp boxes and 40dp icons, larger than the 40dp
                        // boxes and 30dp icons in fullscreen.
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

                    // Same phone-only condition as the fullscreen layout: the button is shown only
                    // while rotation is disabled.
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
