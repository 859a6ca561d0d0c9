/*
 * Draws one tappable row for a cast target: a white cast icon, a small gap, the device name in
 * bold white text, and a spinner after the name while loading is true. Tapping anywhere on the row
 * calls onClick if a callback was given.
 */
package com.zalrirel.jetpackperseotv.utils.cast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun DeviceItem(
    onClick: (() -> Unit)? = null,
    device: Device,
    loading : Boolean = false
) {
    // The row takes 80% of the parent's width at a fixed 60dp height, and the whole row, not just
    // the text, is the tap target.
    Row(
        Modifier
            .fillMaxWidth(0.8f)
            .height(60.dp)
            .padding(horizontal = 10.dp)
            .clickable {
                // With onClick left null, the row still accepts taps but no callback runs.
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Icon(
            Icons.Filled.Cast,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
        Spacer(
            Modifier.size(10.dp)
        )
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = device.name ?: "Unknown",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosansbold
            )
        }
        // The spinner is drawn only while loading is true and sits after the name.
        if(loading){
            CircularProgressIndicator()
        }
    }
}
