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

/**
 * Casting control overlay. The Box stacks its children in call order, so later children draw over
 * earlier ones, and every child is placed by its own align.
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
            viewModel = liveViewModel,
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
            // Sits 5dp above the middle controls. In full screen the column's 70dp bottom padding
            // lifts this centred group 35dp above the Box centre.
            ChromecastCastingItem(device = currentDevice, disConnect = { onDisconnectClicked() })
            // Controles del medio
            MiddlePlayerControlsCastGoBack(
                modifier = Modifier.fillMaxWidth(),
                viewModel = liveViewModel,
                isPlaying = isPlaying,
                castViewModel = castViewModel
            )
        }

        // The four unnamed arguments after the named ones must stay in their declared parameter
        // positions. Moving or reordering them stops the call from compiling.
        BottomControlsCastGoBack( // Inside the same Box
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            isPlayerMuted = isPlayerMuted,
            viewModel = liveViewModel,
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
        // Declared last so it draws above the top controls, which span the full width, and takes
        // taps first in the top-right corner. In full screen the 20dp horizontal padding moves it
        // in from the edge.
        Row(
            modifier = Modifier
                .padding(horizontal = if (isFullScreen) 20.dp else 0.dp)
                .align(Alignment.TopEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Botón Chromecast
            Box(
                modifier = noRippleClickable(
                    Modifier
                        .width(70.dp)
                        .height(70.dp)
                        .padding(20.dp) // Padding interno del botón
                ) {
                    toggleChromecastDialog()
                }
            ) {
                // The 70dp box minus 20dp padding on each side leaves 30dp, so the 50dp size
                // request is limited to 30dp.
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
