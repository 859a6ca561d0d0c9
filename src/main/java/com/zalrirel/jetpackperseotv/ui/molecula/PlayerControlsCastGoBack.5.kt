package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.NormalText
import com.zalrirel.jetpackperseotv.ui.screens.vod.ManagePlayContentState
import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

// Overlay shown while casting: poster, title and overview over a dimmed
// background; tapping anywhere goes back.
@Composable
fun InfoOverlayCastGoBack(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    playerState: ManagePlayContentState,
    playerViewModel: PlayerViewModel
) {
    // Keyed on the lambda's current result, so mVisible always equals isVisible(). Calling it here
    // also makes this composable recompose when the state behind the lambda changes.
    val mVisible =
        remember(isVisible()) {
            isVisible()
        }
    
    AnimatedVisibility(
        mVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Created inside the animated content, so the poster starts loading only when the overlay
        // is shown. It stays in place while the fade-out runs.
        val mPainter = rememberAsyncImagePainter(
            playerState.managePlayContentResponse.data.playContent.poster
        )
        // The box fills the whole area and is clickable, so a tap anywhere on the dimmed layer
        // calls exitCast(). The player underneath does not get the tap.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(0.6f))
                .fillMaxSize()
                .clickable { playerViewModel.exitCast() },
            contentAlignment = Alignment.TopStart
        ) {
            // The 150 dp side padding keeps the title and overview away from the screen edges. It
            // also limits how wide the overview text can get.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 150.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = playerState.managePlayContentResponse.data.playContent.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painter = mPainter,
                            contentDescription = "PosterImage",
                            modifier = Modifier.size(120.dp)
                        )
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    NormalText(
                        text = playerState.managePlayContentResponse.data.playContent.overview,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
