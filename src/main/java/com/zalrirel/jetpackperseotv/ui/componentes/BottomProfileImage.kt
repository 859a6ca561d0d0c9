/*
 * Shows a profile picture loaded from a URL, centred in a column and cropped to a 56 dp circle,
 * with the caller's modifier as the base for its size and clip.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

@Composable
fun BottomProfileImage(url:String, modifier: Modifier){
    // Coil's painter loads the image asynchronously and is remembered across recompositions, so a
    // new request starts only when url changes.
    val painter = rememberAsyncImagePainter(url)
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painter,
            contentDescription = "CircleImage",
            // set image size and shape
            modifier = modifier
                .size(56.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Inside,
        )
    }

}
