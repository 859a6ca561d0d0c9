/*
 * Renders one row for the current channel: its logo, the channel name with the current program
 * beneath it, and a favourite button that receives onClick. The three boxes split the row width by
 * weights 1 : 3 : 0.4. The program line depends on the loading flag in changeChannelState.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalrirel.common.data.remote.dto.ChangeChannelState
import com.zalrirel.jetpackperseotv.ui.componentes.ChannelImage
import com.zalrirel.jetpackperseotv.ui.componentes.FavButton
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CurrentChannel(modifier: Modifier, url:String, channel:String, program:String, isFav:Boolean, changeChannelState: ChangeChannelState, isTablet:Boolean, onClick:()->Unit){
    // All three children are weighted, so they take the whole row width and SpaceBetween has no
    // spare room to spread.
    Row (
        modifier=modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ){
        // The weights total 4.4, so a 440dp row gives this logo box 100dp, the text box 300dp and
        // the button box 40dp.
        Box(modifier = Modifier.weight(1f)) {
            ChannelImage(url, Modifier)
        }
        Box(modifier = Modifier.weight(3f)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is capped at one line and ends in an ellipsis when it is too long, so
                // the row height stays stable.
                Text(
                    color = Color.White,
                    text = channel,
                    fontWeight = FontWeight.W600,
                    fontSize = 18.scaledSp(),
                    fontFamily = montserrat,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                )

                // While the channel change is loading, the program line is left out rather than
                // blanked, so the column holds only the name.
                if (!changeChannelState.isLoading) {
                    Text(
                        color = Color.White,
                        text = program,
                        fontSize = 16.scaledSp(),
                        fontFamily = nunitosans,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
        // The 30dp button is aligned centre-end in its narrow box, so it sits against the row's
        // trailing edge.
        Box(modifier = Modifier.weight(0.4f)) {
            FavButton(
                isFav,
                onClick,
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterEnd)
            )
        }
    }
}
