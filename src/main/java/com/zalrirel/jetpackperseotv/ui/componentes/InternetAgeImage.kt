/*
 * Shows an image loaded asynchronously by Coil from the given URL, drawn as a small 37 dp square
 * with corners rounded at 12 dp. If the request fails, for example with an empty URL, the bundled
 * default banner drawable is painted instead.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R

/**
 * The caller's modifier comes first and size then clip are chained after it, so the rounded clip
 * applies to the 37 dp box.
 */
@Composable
fun InternetAgeImage(url:String, modifier: Modifier){
    // Crop scales the picture to cover the whole square, so any part that overflows is cut off.
    Image(
        painter = rememberAsyncImagePainter(
            model = url,
            //es para manejo de error de imagen
            //para si regresa empty string
            error = painterResource(R.drawable.defaultimagebanneronerror)
        ), contentDescription = "",
        modifier = modifier
            .size(37.dp)
            .clip(RoundedCornerShape(12.dp)),
        contentScale = ContentScale.Crop,
    )
}
