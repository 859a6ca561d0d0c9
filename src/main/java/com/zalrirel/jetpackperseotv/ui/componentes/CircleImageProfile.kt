/*
 * Renders a 56 dp circular profile picture loaded by Coil from a URL, with a 3 dp ring that shows
 * the platform colour only when isSelected is true. When the picture is not selected, the ring is
 * still drawn but is transparent, so selecting a profile never changes its size.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources

@Composable
fun CircleImageProfile(url: String, modifier: Modifier, isSelected: Boolean) {
    val painter = rememberAsyncImagePainter(url)
    Column(
        modifier = Modifier.padding(vertical = 5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painter,
            contentDescription = "CircleImage",
            modifier = modifier
                .size(56.dp)
                .border(3.dp, if (isSelected) LoginResources.MyColor.platformColor else Color.Transparent, CircleShape)
                .clip(CircleShape),
            contentScale = ContentScale.Inside
        )
    }
}
