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
    // The block is recomputed only when isVisible() returns a different result. Calling the lambda
    // here means this composable re-reads it whenever the state behind it changes.
    val isControlsVisible = remember(key1 = isVisible()) {
        isVisible()
    }

    // Once the fade-out finishes, the controls leave the composition, so the buttons cannot be
    // clicked while hidden.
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
                model = liveViewModel,
                function = resetTimerControls
            )


            /// Controles en el medio
            MiddlePlayerControlsGoBack(
                modifier = Modifier
                    .align(Alignment.Center) // Botón centrado
                    .fillMaxWidth(),
                model = liveViewModel,
                z = isPlaying,
                function = resetTimerControls

            )


            // animateEnterExit works only inside AnimatedVisibility content. The bottom bar slides
            // by its own full height while the whole overlay fades, and both follow the same
            // visibility.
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
                model = liveViewModel,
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



        // Declared after the other controls, so it is drawn over them in the top-right corner. The
        // 20dp side padding applies only in full screen.
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = if (isFullScreen) 20.dp else 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

        ) {
            // The 70dp box minus 20dp padding on each side leaves 30dp, so the icon's 50dp size is
            // held to that 30dp by the incoming constraints.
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
