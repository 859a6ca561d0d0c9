/*
 * Shows a channel logo, loaded from a URL, as a circular image inside a row. A 3dp ring is drawn
 * in the platform colour when the channel is selected and in transparent colour otherwise, so the
 * layout stays the same size either way.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources

@Composable
fun FavCanal(
    url: String,
    modifier: Modifier,
    isSelected:Boolean
) {

    // Coil loads the URL in the background, and the painter is kept across recompositions instead
    // of being rebuilt each time.
    val painter = rememberAsyncImagePainter(model = url)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The modifier order matters here. Clipping comes first so the background fills only the
        // circle. The border then draws the ring on that circle, and padding comes last so the
        // logo sits 5dp inside the ring.
        Image(
            painter = painter, contentDescription = "CircleImage", modifier = modifier
                .clip(shape = CircleShape)
                .background(colorResource(id = R.color.liveCardBackground))
                .border(3.dp,if(isSelected){LoginResources.MyColor.platformColor}else{Color.Transparent}, CircleShape)
                .padding(5.dp)
            , contentScale = ContentScale.Fit
        )
    }

}
