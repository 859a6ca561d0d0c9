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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.data.remote.dto.ChangeChannelState
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun InfoOverlayLive(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean,
    changeChannelState: ChangeChannelState,
    liveViewModel: LiveViewModel,
    isFullScreen: Boolean
) {
    // Keyed on the current result of isVisible(), so the remembered value is recomputed whenever
    // that result changes between recompositions; reading the lambda here subscribes this
    // composable to the state it reads.
    val visible = remember(isVisible()) {
        isVisible()
    }

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The channel logo loads asynchronously from infoCanal.imagenUrl; until it arrives the
        // image slot stays at its fixed 120 dp size, so the layout does not jump.
        val imageCanal: Painter =
            rememberAsyncImagePainter(model = changeChannelState.changeChannelResponse.infoCanal.imagenUrl)
        Box(
            modifier = Modifier
                .background(
                    color = Color.Black.copy(alpha = 0.6f)
                )
                .fillMaxSize()
                .clickable(
                    onClick = { liveViewModel.infoOverlayButton.value = false }),
            contentAlignment = Alignment.TopStart

        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = if (isFullScreen) 150.dp else 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = imageCanal,
                    contentDescription = "PosterImage",
                    modifier = Modifier.size(120.dp)
                )
                CustomSpacer(
                    modifier = Modifier.size(10.dp)
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is held to one line with an ellipsis, so long channel names never
                    // push the synopsis down.
                    Text(
                        text = changeChannelState.changeChannelResponse.infoCanal.titulo,
                        color = Color.White,
                        fontSize = 20.scaledSp(),
                        fontFamily = nunitosansbold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    CustomSpacer(
                        modifier = Modifier.size(10.dp)
                    )
                    // The synopsis is capped at 10 lines and scaled down to 12 in the small player
                    // to fit the reduced area.
                    Text(
                        text = changeChannelState.changeChannelResponse.infoCanal.sinopsis,
                        color = Color.White,
                        fontSize = if (isFullScreen) 16.scaledSp() else 12.scaledSp(),
                        fontFamily = nunitosans,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 10
                    )
                }
            }
        }
    }
}
