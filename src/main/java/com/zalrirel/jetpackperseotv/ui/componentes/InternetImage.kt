/*
 * Draws an image that Coil fetches from a URL, filling whatever bounds the caller's modifier gives
 * it. If loading fails, the default banner drawable is shown instead.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R

/**
 * No size is set here, so the passed modifier alone decides how big the image is.
 */
@Composable
fun InternetImage(url:String, modifier: Modifier){
    // Crop keeps the aspect ratio and covers the whole area, so edges may be cut.
    Image(
        painter = rememberAsyncImagePainter(
            model = url,
            //es para manejo de error de imagen
            //para si regresa empty string
            error = painterResource(R.drawable.defaultimagebanneronerror)
        ), contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
