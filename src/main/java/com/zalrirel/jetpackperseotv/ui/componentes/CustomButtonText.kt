/*
 * Renders a button label whose colour shows whether the button is enabled.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources

@Composable
fun CustomButtonText(text:String, modifier: Modifier, isEnabled: Boolean) {
    // Enabled labels use the shared platform colour from LoginResources, and disabled labels fall
    // back to white.
    val color = if (isEnabled) LoginResources.MyColor.platformColor else Color.White
    Text(
        text = text,
        color = color
    )
}
