/*
 * Draws a caller-supplied painter as an image, using the caller's modifier and a fixed
 * accessibility description.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun GeneralIcon(
    painter: Painter, modifier: Modifier
) {

    Image(painter = painter, contentDescription = "Perseo icon", modifier = modifier)
}
