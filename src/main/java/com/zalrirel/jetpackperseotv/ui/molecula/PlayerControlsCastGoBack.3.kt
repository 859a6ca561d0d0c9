package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel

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
    // TopStart is the default for children here, but the Column below overrides it with its own
    // Center alignment.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Centering this Column inside the Box keeps the control row in the middle of whatever
        // area the caller's modifier gives.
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
                            // Each tap drives the local player and then the cast session in that
                            // order; if playerRewind throws, castViewModel.rewind is not reached.
                            liveViewModel.playerRewind()
                            castViewModel.rewind()
                        } // Triggers the rewind action in the ViewModels
                ) {
                    // The icon's 40dp matches the content left inside the 50dp box after 5dp
                    // padding on each side, which keeps all three buttons the same size.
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
                            // One tap always calls both view models; the icon does not read either
                            // of them, so it only changes when the caller recomposes with a new
                            // isPlaying value.
                            liveViewModel.playerPauseAndPlay()
                            castViewModel.pause()
                        } // Triggers the play/pause action in the ViewModels
                ) {
                    // The padded 50dp box leaves exactly 40dp of content (50 - 2 × 5), so the icon
                    // fills the tappable area without being clipped.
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
                            // Same order as the other buttons: local player first, then the cast
                            // session, with no check of whether a cast session is active.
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
