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
            // With one child, SpaceEvenly over the full width centres the button horizontally;
            // align(Center) overrides the Box's TopStart.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The 5dp padding sits inside the 40dp size, so the content area is 40 - 2×5 =
                // 30dp, exactly the icon's size, while the whole 40dp box stays tappable.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(5.dp)
                        .noRippleClickable {
                            // The panel is shown before the timer restarts, so the restart happens
                            // after the info request.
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
