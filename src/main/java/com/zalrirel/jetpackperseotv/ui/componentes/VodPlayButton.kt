/*
 * Defines two Compose play buttons for on-demand content, one for phones and one for tablets,
 * which draw the same rounded 35dp button with a title and a white play arrow. The caller's
 * modifier, enabled flag and click handler go straight to the Material Button. The two differ only
 * in text size and in the tablet version turning the title to upper case.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import java.util.Locale

/**
 * Phone variant: it keeps the title exactly as given and draws it at 12 scaledSp.
 */
@Composable
fun VodPlayButton(
    title:String,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {

    // The fixed 35dp height is appended to the caller's modifier, so width and placement come from
    // the caller. When enabled is false, the background becomes the white_neutro color resource
    // and the Material Button ignores clicks.
    Button(
        onClick = onClick,
        modifier = modifier.height(35.dp),
        enabled = enabled,
        shape = RoundedCornerShape(11.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LoginResources.MyColor.platformColor,
            disabledBackgroundColor = colorResource(R.color.white_neutro)
        )
    ) {
        // spacedBy puts a 10dp gap between the text and the icon, and both are centred vertically
        // in the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = title,
                color = Color.White, fontSize = 12.scaledSp(),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W800,
                fontFamily = nunitosansbold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )

            // Padding is applied inside the 25dp size, so the arrow is drawn in a 25x20 area that
            // sits 5dp lower.
            Icon(
                painter = painterResource(R.drawable.playarrow),
                contentDescription = "play arrow",
                modifier = Modifier
                    .size(25.dp)
                    .padding(top = 5.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Tablet variant: it keeps the same shape, colours and icon as the phone variant.
 */
@Composable
fun VodPlayButtonTablet(
    title:String,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {

    Button(
        onClick = onClick,
        modifier = modifier.height(35.dp),
        enabled = enabled,
        shape = RoundedCornerShape(11.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LoginResources.MyColor.platformColor,
            disabledBackgroundColor = colorResource(R.color.white_neutro)
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The title is upper-cased with the device locale, so "ver" shows as "VER". It is
            // drawn at 14 scaledSp. ExtraBold is the same W800 weight the phone variant uses.
            Text(
                text = title.uppercase(Locale.getDefault()),
                color = Color.White, fontSize = 14.scaledSp(),
                fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold,
                fontFamily = nunitosansbold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )

            Icon(
                painter = painterResource(R.drawable.playarrow),
                contentDescription = "play arrow",
                modifier = Modifier
                    .size(25.dp)
                    .padding(top = 5.dp),
                tint = Color.White
            )
        }
    }
}
