/*
 * Draws a labelled checkbox row that keeps no checked state of its own. The caller passes the
 * current value in state and gets each toggle through onCheckedChange, so the box only changes
 * when the caller recomposes it with a new value. The row is 48.dp tall, with the box and the
 * white label centred vertically and packed from the start edge.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun CBox(
    cbText: String,
    state: Boolean,
    modifier:Modifier,
    onCheckedChange: (Boolean) -> Unit
) {

    Row(
        modifier = modifier.height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            checked = state,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = LoginResources.MyColor.platformColor,
                uncheckedColor = Color.White
            )
        )
        // Puts a fixed 10.dp gap between the box and its label.
        Spacer(Modifier.width(10.dp))
        Text(
            text = cbText,
            color = Color.White,
            fontSize = scaledSp(16),
            fontFamily = nunitosans
        )
    }
}
