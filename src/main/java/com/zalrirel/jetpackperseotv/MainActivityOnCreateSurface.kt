/*
 * Wraps MainActivityOnCreateContent in a full-size Surface whose padding depends on the activity's
 * fullscreen and player flags.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.utils.RotationObserver

@Composable
fun mainContent(mainActivity: MainActivity, rotationObserver: RotationObserver) = with(mainActivity) {

    // In normal mode the padding is 15dp on top and none at the start; when fullscreen or the
    // player is active it flips to 15dp at the start and none on top.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2))
            .padding(
                start = if (!isFullScreen.value && !isPlayer.value) 0.dp else 15.dp,
                top = if (!isFullScreen.value && !isPlayer.value) 15.dp else 0.dp
            ),
        color = MaterialTheme.colors.background
    ) {
        // The with(mainActivity) receiver lets this MainActivity extension be called directly.
        MainActivityOnCreateContent(rotation = rotationObserver)
    }
}
