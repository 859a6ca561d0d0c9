/*
 * Places ChannelImage, given url, before SwitchText in one row; the caller keeps the on/off state
 * and must update it through onCheckedChange.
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
fun SwitchChannel (
    swText: String,
    state: Boolean,
    modifier: Modifier,
    url:String,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row ignores the caller's modifier; that modifier goes to both children instead.
    Row(
        modifier = Modifier
            .padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChannelImage(url,modifier)
        SwitchText(swText,state,modifier,onCheckedChange)
    }
}
