/*
 * Shows a channel logo loaded from a URL. Coil's rememberAsyncImagePainter fetches the image
 * asynchronously, and a top-start Column holds an Image fixed at 80.dp.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

@Composable
fun ChannelImage(url: String,
                 modifier: Modifier) {

    val painter = rememberAsyncImagePainter(
        url
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ContentScale.Fit scales the whole picture to fit inside the 80.dp box and keeps its
        // aspect ratio, so nothing is cropped.
        Image(
            painter = painter,
            contentDescription = "CircleImage",
            modifier = modifier.size(80.dp),
            contentScale = ContentScale.Fit ,
        )

    }
}
