/*
 * Draws one channel as a rounded horizontal card for a list, with a preview image on the left, the
 * title and channel name in the middle, and a lock indicator above the channel logo on the right.
 * Everything shown comes from the Canal and the two flags passed in, plus
 * JetpackPerseoTV.prefs.isCPEnabled, which is read during composition to decide whether the lock
 * appears. isSelected only changes the border, and isTablet widens the preview and enlarges the
 * logo. Nothing is stored between calls.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImageItem
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun ItemRowChannel(
    channel: Canal,
    modifier: Modifier,
    isSelected: Boolean,
    isTablet: Boolean
) {

    // The clip and the border both use this value, so they follow the same 16 dp rounded outline.
    val cornerRadius = 16

    // The clip comes before the background so the fill is rounded. An unselected card gets a
    // zero-width transparent border, and a selected one gets a 4 dp stroke in the platform color
    // on the same shape.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(colorResource(id = R.color.liveCardBackground))
            .border(
                width = if (isSelected) 4.dp else 0.dp,
                color = if (isSelected) LoginResources.MyColor.platformColor else Color.Transparent,
                shape = RoundedCornerShape(cornerRadius.dp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The three boxes split the row width by weight 1 : 3 : 0.8, which totals 4.8. For a 480
        // dp row that gives 100 dp, 300 dp and 80 dp.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // With the generic placeholder image, show the channel logo instead
            if (channel.imagenUrl == "https://static01.tvservice.example/DEFAULT/default_content.png") {

                // Both branches size the image the same way, 70 dp wide on tablets and 60 dp
                // otherwise, at the full available height. Only the URL source differs.
                ChannelImageItem(
                    url = channel.logo_canal,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(if (isTablet) 70.dp else 60.dp)
                )

            }else{
                ChannelImageItem(
                    url = channel.imagenUrl,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(if (isTablet) 70.dp else 60.dp)
                )
            }

        }

        Box(
            modifier = Modifier
                .weight(3f),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceBetween spreads the title and the name apart when the column has spare height.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The title may wrap to two lines before it ellipsizes. The name below is larger,
                // bolder and limited to one line.
                Text(
                    text = channel.titulo,
                    modifier = Modifier
                        .padding(start = 5.dp),
                    color = Color.White,
                    fontSize = scaledSp(16),
                    fontFamily = nunitosans,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Text(
                    text = channel.nombre,
                    modifier = Modifier
                        .padding(start = 5.dp),
                    color = Color.White,
                    fontSize = scaledSp(18),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        Box(
            modifier = Modifier
                .weight(0.8f),
            contentAlignment = Alignment.TopStart
        ) {
            // Because the column fills the height and uses SpaceBetween, the lock box sits at the
            // top and the logo at the bottom of the card.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(5.dp)
                    .align(Alignment.CenterEnd),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The fixed 30 dp slot keeps the 24 dp icon centered and reserves the same space
                // on every card.
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The icon is always laid out and only its tint changes, so the logo stays in
                    // the same place whether or not the channel is locked. For example, with
                    // bloqueo_parental true, desbloqueoTemporal false and isCPEnabled true, the
                    // tint is white. Setting desbloqueoTemporal true makes it transparent unless
                    // isAdult is true, and isAdult shows it regardless of the other three values.
                    Icon(
                        Icons.Filled.Lock,
                        "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        tint = if ((channel.bloqueo_parental && !channel.desbloqueoTemporal && (JetpackPerseoTV.prefs.isCPEnabled)) || channel.isAdult) {
                            Color.White
                        } else {
                            Color.Transparent
                        }
                    )

                }
                // The logo is 60 dp on tablets and 40 dp otherwise, inside the narrowest column.
                ChannelImage(
                    channel.logo_canal,
                    modifier = Modifier
                        .size(if (isTablet) 60.dp else 40.dp)
                )
            }
        }


    }
}
