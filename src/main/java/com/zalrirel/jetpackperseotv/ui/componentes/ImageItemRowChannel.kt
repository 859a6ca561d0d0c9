/*
 * Shows a channel image loaded from a URL and scales it to fit its bounds without cropping.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R

@Composable
fun ImageItemRowChannel(url: String,modifier: Modifier) {
    // If the image fails to load, the bundled error drawable is drawn instead, so the row never
    // shows an empty slot after a failure.
    Image(
        painter = rememberAsyncImagePainter(
            model = url,
            error = painterResource(id = R.drawable.defaultimagebanneronerror)
        ),
            contentDescription = "",modifier, contentScale = ContentScale.Fit
    )
}
