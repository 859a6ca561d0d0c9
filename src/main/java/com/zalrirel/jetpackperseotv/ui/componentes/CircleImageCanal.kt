/*
 * Draws an image loaded by Coil from a URL as a circle, centred vertically at the start of a Row.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

@Composable
fun CircleImageCanal(url: String, modifier: Modifier) {
    val painter = rememberAsyncImagePainter(url)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painter,
            contentDescription = "CircleImage",
            modifier = Modifier
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

    }
}
