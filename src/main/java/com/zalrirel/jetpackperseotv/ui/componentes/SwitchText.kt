/*
 * Shows a stateless toggle switch followed by a white text label in a fixed-height row; checked
 * state comes in from the caller and each tap is only reported back through onCheckedChange.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun SwitchText (
    swText: String,
    state: Boolean,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit,
)  {
    // The caller's modifier is extended with a 48 dp height, and children are centred vertically
    // within it.
    Row(
        modifier = modifier
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both thumb colours are white, so only the track colour, from R.color.perseo or
        // R.color.unselectedColor, shows the state.
        Switch(
            checked = state,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = colorResource(id = R.color.perseo),
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = colorResource(id = R.color.unselectedColor),)
        )
        Spacer(Modifier.width(3.dp))
        // Font size goes through scaledSp(16) rather than a plain sp value.
        Text(
            text = swText,
            color = Color.White,
            fontSize = scaledSp(16),
            fontFamily = nunitosans
        )
    }
}
