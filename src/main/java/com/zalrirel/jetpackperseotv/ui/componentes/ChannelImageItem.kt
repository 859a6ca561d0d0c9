/*
 * Shows a channel image from a URL through a Coil painter, in an 80.dp Image inside a top-start
 * Column.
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

//NOTA: No agregar parametros de tamaño explìcitamente
//ajustar colocando modifier.aspectRatio(1f)
@Composable
fun ChannelImageItem(url: String,
                     modifier:Modifier) {

    // The painter is remembered across recompositions, and a new url starts a new load.
    val painter = rememberAsyncImagePainter(
        url
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ContentScale.None draws the picture at its own size without scaling, so a larger image
        // is cut off at the box edges and a smaller one leaves empty space.
        Image(
            painter = painter,
            contentDescription = "CircleImage",
            modifier = modifier.size(80.dp),
            contentScale = ContentScale.None ,
        )

    }
}
