/*
 * Draws one channel row for a full-screen list: a rounded card holding the channel logo, the
 * channel name on a single ellipsized line, and a lock icon in the top-end corner. The card style
 * is built first from the caller's modifier and isSelected. The Row then splits the width among
 * its three children with weights 0.1, 0.8 and 0.1. Whether the lock shows depends on the Canal
 * fields and on the shared JetpackPerseoTV.prefs.isCPEnabled setting, which is read on every
 * composition.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalrirel.common.domain.model.Canal
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImage
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun ItemRowChannelFullScreen(
    channel: Canal, modifier: Modifier, isSelected: Boolean, isTablet:Boolean
) {
    // Both branches clip and fill the same 16dp rounded shape, so only the border changes with
    // selection: isSelected true gives a 4dp platformColor outline, and false gives none.
    val modifierWithConditionalBorder = if (isSelected) {
        modifier
            .clip(
                RoundedCornerShape(16.dp)
            )
            .background(color = colorResource(R.color.epgCard))

            .border(
                width = 4.dp,
                color = LoginResources.MyColor.platformColor,
                shape = RoundedCornerShape(16.dp)
            )
    } else {
        // A 0dp transparent border keeps the modifier chain the same shape as in the selected
        // branch while drawing nothing.
        modifier
            .clip(
                RoundedCornerShape(16.dp)
            )
            .background(color = colorResource(R.color.epgCard))
            .border(width = 0.dp, color = Color.Transparent, shape = RoundedCornerShape(16.dp))
    }
    Row(
        modifier = modifierWithConditionalBorder,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        var url = channel.logo_canal

        // The logo is fixed at 60dp with 10dp of start padding inside it, which leaves the drawn
        // image smaller than the slot.
        ChannelImage(
            url = url, modifier = Modifier
                .weight(0.1f)
                .size(60.dp)
                .padding(start = 10.dp)
        )
        // Long names are cut to one line with an ellipsis, so the row height stays the same for
        // every channel.
        Text(
            text = channel.nombre,
            modifier = Modifier
                .weight(0.8f)
                .padding(start = 5.dp),
            color = Color.White,
            fontSize = 16.scaledSp(),
            fontWeight = FontWeight.W600,
            fontFamily = montserrat,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,

            )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(30.dp)
                .weight(0.1f)
        ) {
            Box(
                modifier = Modifier

                    .size(30.dp)
                    .align(Alignment.TopEnd)

            ) {
                // The icon is always laid out and only its tint changes. A hidden lock is
                // transparent, so names never shift. For example, bloqueo_parental true with
                // desbloqueoTemporal true and isAdult false gives a transparent tint, while
                // isAdult true shows the lock whatever the other flags are.
                Icon(
                    Icons.Filled.Lock,
                    "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint =
                        if ((channel.bloqueo_parental && !channel.desbloqueoTemporal && JetpackPerseoTV.prefs.isCPEnabled) || channel.isAdult) Color.White else Color.Transparent,
                )
            }
        }
    }

}
