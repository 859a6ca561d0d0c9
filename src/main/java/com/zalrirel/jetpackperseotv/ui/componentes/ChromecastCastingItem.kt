/*
 * Renders a rounded card telling the user which cast device is playing, with a close icon that
 * hands the disconnect action back to the caller. The function keeps no state: it shows whatever
 * Device it is given, so the caller must recompose it with a new device or remove it after
 * disconnecting.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable
import com.zalrirel.jetpackperseotv.utils.cast.Device

@Composable
fun ChromecastCastingItem(currentDevice: Device, onDisconnectClicked: () -> Unit) {
    // Modifier order matters here: clip comes before background so the fill gets the 12dp rounded
    // corners, and padding comes after background so the 20dp inset sits inside the coloured area.
    Row(
        modifier = Modifier
            .clip(
                RoundedCornerShape(12.dp)
            )
            .background(colorResource(R.color.liveCardBackground))
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close icon is the card's only tap target, and noRippleClickable makes taps on it
        // show no ripple.
        Icon(
            modifier = Modifier
                .size(30.dp)
                .fillMaxWidth(0.2f)
                .noRippleClickable {
                    // Each tap runs the callback again; this composable neither hides itself nor
                    // blocks repeat taps.
                    onDisconnectClicked()
                },
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = Color.White
        )
        // Inside a Row, this 10dp square spacer acts as a 10dp horizontal gap between the icon and
        // the text column.
        Spacer(modifier = Modifier.size(10.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Reproduciendo en",
                modifier = Modifier,
                color = Color.White,
                fontSize = scaledSp(12),
                fontFamily = nunitosans
            )
            Spacer(modifier = Modifier.size(5.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier
                        .size(30.dp),
                    imageVector = Icons.Filled.CastConnected,
                    contentDescription = "Chromecast",
                    tint = Color.White
                )
                Spacer(modifier = Modifier.size(5.dp))
                // Device.name may be null, so "Unknown" is shown in that case and the device line
                // is never left blank.
                Text(
                    text = currentDevice.name ?: "Unknown",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = scaledSp(16),
                    fontFamily = nunitosansbold
                )

            }

        }
    }
}
