/*
 * Shows a fixed "ONLINE" label at a scaled size 14, whose colour signals whether a profile is
 * active.
 */
package com.zalrirel.androidperseo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun TextActiveProfile(modifier: Modifier, active: Boolean) {
    // When inactive, the label turns transparent rather than being removed, so it still takes up
    // its space in the layout.
    val colorActive = if (active) colorResource(R.color.green) else Color.Transparent

    Text(
        text = "ONLINE",
        color = colorActive,
        fontSize = 14.scaledSp(),
        fontWeight = FontWeight.W400
    )

}
