/*
 * Renders one operator promo entry as a single fixed-size image, loading its img source
 * asynchronously through Coil inside a column aligned to the top start.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.common.domain.model.EspacioOperador

@Composable
fun PubliRow(publi: EspacioOperador) {
    val image=publi.img
    val painter = rememberAsyncImagePainter(image)
    Column(
        modifier= Modifier ,
        verticalArrangement= Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Crop scales the image to cover the whole 400 by 100 dp box, cutting off any overflow
        // instead of stretching it.
        Image(
            painter = painter,
            contentDescription = "PubliImage",
            modifier = Modifier
                .height(100.dp)
                .width(400.dp)       ,
            contentScale = ContentScale.Crop
        )
    }
}
