package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward30
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

@Composable
fun MiddlePlayerControlsGoBack(
    modifier: Modifier = Modifier,
    liveViewModel: LiveViewModel,
    isPlaying: Boolean,
    resetTimerControls: () -> Unit
) {
    // Zona media con botones de reproducción
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The Row is centred itself, so the Box's TopStart alignment does not position these
        // controls. SpaceEvenly gives equal gaps around the three buttons.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Tap handling comes after padding, so the touch area is the inner 40dp (50 - 2×5),
            // not the full 50dp box.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .padding(5.dp)
                    .noRippleClickable {
                        liveViewModel.playerRewind()
                        // Every button calls resetTimerControls after its player action, so any
                        // tap restarts the controls timer.
                        resetTimerControls()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The icon's own Center alignment overrides the Box's TopStart. At 40dp it fills
                // the padded area exactly.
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
