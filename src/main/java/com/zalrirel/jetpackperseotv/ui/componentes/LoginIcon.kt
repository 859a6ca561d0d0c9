/*
 * Shows a square image that Coil loads asynchronously from the given URL, with its width and
 * height both set to size in density-independent pixels.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

@Composable
fun LoginIcon(url: String, size: Int) {
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = "Perseo icon",
        modifier = Modifier.size(size.dp)
    )
}
