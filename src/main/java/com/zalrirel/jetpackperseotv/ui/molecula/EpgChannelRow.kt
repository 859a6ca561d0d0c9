/*
 * Draws one programme card for a channel's EPG list: a rounded 300x100dp row with artwork on the
 * left and the programme's title, genre, duration and time span on the right. Selection changes
 * only the border, and taps go to onClick. The LiveViewModel passed in supplies the fallback
 * channel logo and the duration formatting.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrirel.common.domain.model.Programa
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImage
import com.zalrirel.jetpackperseotv.ui.screens.live.LiveViewModel
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun EpgByChannelRow(
    programa: Programa,
    isSelected: Boolean,
    modifier: Modifier,
    liveViewModel: LiveViewModel,
    onClick: () -> Unit
) {
    // The clip comes first so the background and the click ripple follow the 16dp corners. The
    // border comes after the background so it draws on top. When not selected, the border is 0dp
    // wide and transparent.
    Row(modifier = Modifier
        .clip(RoundedCornerShape(16.dp))
        .width(300.dp)
        .height(100.dp)
        .background(colorResource(R.color.epgCard))
        .border(
            width = if (isSelected) 4.dp else 0.dp,
            color = if (isSelected) LoginResources.MyColor.platformColor else Color.Transparent,
            shape = RoundedCornerShape(16.dp)
        )
        .clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically){

        // Weights 1 and 3 split the 300dp width about 75dp for the artwork and 225dp for the text,
        // since neither box has a fixed width of its own.
        Box(modifier = Modifier
            .weight(1f)
        ){
            // Programmes with only the default artwork show the channel logo instead
            ChannelImage(
                if (programa.img != "https://static.media.example/DEFAULT/default_content.png"){
                    programa.img
                }else{
                    // The fallback logo is read from the channel info of the view model's current
                    // change-channel response, at the time the card is composed.
                    liveViewModel.getChangeChannelState.value.changeChannelResponse.infoCanal.logo_canal
                },
                Modifier
                    .fillMaxHeight()
                    .width(80.dp))
        }
        Box(modifier = Modifier
            .weight(3f)
            .fillMaxHeight()
            .padding(10.dp)){

            // The text lines stack from the top, inside the box's 10dp padding.
            Column(modifier = Modifier
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Title and genre are each limited to one ellipsized line, so long names stay
                // inside the fixed 100dp height.
                Text(text = programa.programa,
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = scaledSp(16),
                    fontFamily = montserratbold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(text = programa.genero,
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = scaledSp(14),
                    fontFamily = nunitosans,
                    textDecoration = TextDecoration.Underline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The duration label comes from the loaded language response. The minutes text
                // comes from formatMinutes applied to programa.duracion.
                Text(text = "${JetpackPerseoTV.languageResponse.vod?.duration} ${liveViewModel.formatMinutes(programa.duracion)}",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = scaledSp(14),
                    fontFamily = nunitosans
                )
                // Start and end times are shown exactly as the model stores them, joined by " - ".
                Text(text = "${programa.ini} - ${programa.fin}",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = scaledSp(14),
                    fontFamily = nunitosans
                )
            }
            // The play icon appears only for reproducible programmes. Box stacks its children, so
            // the icon overlays the bottom-end corner of the text area.
            if (programa.reproducible){
                // Because size(30.dp) comes before the padding, the padding eats into the 30dp
                // square. The glyph draws in about 25dp by 20dp, which pushes it down and away
                // from the right edge.
                Icon(imageVector = Icons.Filled.PlayCircleOutline,
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(start = 0.dp, top = 10.dp, end = 5.dp)
                        .align(Alignment.BottomEnd),
                    tint = Color.White)
            }


        }
    }
}
