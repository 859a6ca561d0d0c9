package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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

// Overlay that shows the poster, title and overview of the playing content,
// faded in and out with its visibility.
@Composable
fun InfoOverlayGoBack(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    playerState: ManagePlayContentState,
    playerViewModel: PlayerViewModel
) {
    // Keyed on the current result, so the remembered value is recomputed whenever isVisible()
    // changes and always matches it; calling isVisible() here also makes this composable recompose
    // when the state it reads changes.
    val visible = remember(isVisible()) { isVisible() }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Created inside the animated content, so the poster is only requested while the overlay
        // is shown or animating; Coil draws nothing until the image has loaded.
        val painter =
            rememberAsyncImagePainter(playerState.managePlayContentResponse.data.playContent.poster)
        // 60% black dims what lies behind it while keeping it partly visible.
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .fillMaxSize()
                .clickable {
                    // A tap anywhere on the dimmed overlay, including over the text and poster,
                    // sends false to the view model.
                    playerViewModel.dialogShowStateChange(false)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The 150dp side padding keeps the centred title and overview away from the screen
            // edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 150.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = playerState.managePlayContentResponse.data.playContent.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Image(
                            painter = painter,
                            contentDescription = "PosterImage",
                            modifier = Modifier.size(120.dp)
                        )
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    NormalText(text = playerState.managePlayContentResponse.data.playContent.overview, modifier = Modifier)
                }
            }
        }
    }
}
