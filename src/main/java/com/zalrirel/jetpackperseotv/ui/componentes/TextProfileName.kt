/*
 * Renders the given name as bold white text.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun TextProfileName(name: String, modifier: Modifier) {
    // Size and font family are not set here, so they come from the surrounding text style
    // defaults.
    Text(text = name, color = Color.White, fontWeight = FontWeight.Bold)
}
