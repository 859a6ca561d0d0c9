/*
 * Provides one cached composable lambda that takes a Boolean and renders a single 8 dp circular
 * indicator dot for the tablet VOD carousel.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources

@Suppress("kotlin:S100", "kotlin:S101", "kotlin:S103", "kotlin:S4066")
object ComposableSingletonsVodCarouselTabletKt {
    // Page indicator dot: platform colour when selected, gray otherwise
    @JvmField
    val `lambda-1` = composableLambdaInstance(-901729337, false) @Composable { it: Boolean ->
        Box(modifier =
        Modifier.size(8.dp).background(
        color = if (it) {
        // The colour depends only on the Boolean the caller passes: true uses the shared platform
        // colour, so changing LoginResources.MyColor.platformColor restyles every selected dot.
        LoginResources.MyColor.platformColor
    } else {
        Color.Gray
    },
        shape = CircleShape
    )
    )
    }
}
