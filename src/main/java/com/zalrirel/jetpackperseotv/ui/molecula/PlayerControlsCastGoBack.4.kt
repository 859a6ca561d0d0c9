package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

// Top player control bar with the info button.
@Composable
fun TopPlayerControlsCastGoBack(
    modifier: Modifier = Modifier,
    liveViewModel: LiveViewModel,
    resetTimerControls: () -> Unit
) {
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        // With one child, SpaceEvenly across the full width centres the icon horizontally;
        // align(Center) overrides the outer TopStart.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // 40dp minus 5dp padding per side leaves 30dp, the icon's size. The click handler
            // follows the padding, so only that inner 30dp takes taps.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .padding(5.dp)
                    .noRippleClickable {

                        liveViewModel.showInfo()
                        // Each tap also reports the interaction to the caller, after showInfo.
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
