/*
 * Shows a channel logo, loaded asynchronously by Coil from the icon string, inside a circular tile
 * with the epgCard background color, centered in an 80dp square column.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R

@Composable
fun NextChannelIcon(icon: String, modifier: Modifier) {
    val painter = rememberAsyncImagePainter(icon)

    Column(
        modifier = modifier.size(80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes before background, so the background fill is cut to the circle; the Box wraps
        // its 70dp image, which makes the circle 70dp wide inside the 80dp column.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(colorResource(id = R.color.epgCard)),
            contentAlignment = Alignment.TopStart
        ) {
            // With 70dp size and 5dp padding, the logo is drawn in a 60dp area. ContentScale.None
            // leaves the image at its own size, so a larger logo is cropped and a smaller one
            // leaves a margin. Center alignment overrides the Box's TopStart default.
            Image(
                painter = painter,
                contentDescription = "CircleImage",
                modifier = Modifier
                    .size(70.dp)
                    .padding(5.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.None
            )
        }
    }
}
