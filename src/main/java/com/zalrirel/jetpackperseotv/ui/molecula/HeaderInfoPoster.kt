/*
 * Builds a header poster: a fixed-height box in which a cropped image fills the area, a gradient
 * covers its bottom edge, and caller content sits on top. Box paints its children in declaration
 * order, so the image, gradient and content must keep that order for the content to stay visible.
 * The phone variant is 220dp tall and passes content, the enabled flag and the view model to
 * BottomFotterImage. The tablet variant is 330dp tall and places the content itself at the
 * bottom-left.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.ExtendedInfoViewModel
import com.zalrirel.jetpackperseotv.ui.screens.vod.BottomFotterImage
import com.zalrirel.jetpackperseotv.ui.screens.vod.BottomGradient

@Composable
fun HeaderInfoPoster(
    painterAsync: Painter,
    isEnabled: Boolean, extendedInfoViewModel: ExtendedInfoViewModel,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(220.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        // Crop scales the image to cover the whole box and trims what overflows, so no empty bands
        // are left.
        Image(
            painter = painterAsync,
            contentDescription = "imagenPrincipal",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        BottomGradient(
            Modifier.align(Alignment.BottomCenter)
        )
        // Drawn last so it sits above the gradient; isEnabled and the view model are only passed
        // through here.
        BottomFotterImage(
            Modifier.align(Alignment.BottomCenter),
            isEnabled,
            extendedInfoViewModel = extendedInfoViewModel,
            content = content
        )
    }
}

@Composable
fun HeaderInfoPosterTablet(
    painterAsync: Painter,
    content: @Composable () -> Unit,
) {
    // Taller than the phone header, and it takes no view model or enabled flag.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(330.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Imagen principal
        Image(
            painter = painterAsync,
            contentDescription = "imagenPrincipal",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Degradado inferior
        BottomGradient(
            Modifier.align(Alignment.BottomCenter)
        )
        // Contenido en la parte inferior izquierda
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            // The inner full-size box anchors the content to the bottom-left whatever its size.
            content()
        }
    }
}
