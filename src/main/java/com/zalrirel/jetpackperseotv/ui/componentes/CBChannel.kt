/*
 * Lays out one channel row: ChannelImage for url, then CBox carrying the label, checked state and
 * change callback, both vertically centred.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CBChannel(cbText:String, state:Boolean, modifier: Modifier, url:String, onCheckedChange:(Boolean)-> Unit){
    Row(
        modifier=Modifier.padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same modifier instance goes to both ChannelImage and CBox.
        ChannelImage(url, modifier)
        CBox(cbText, state, modifier, onCheckedChange)
    }

}
