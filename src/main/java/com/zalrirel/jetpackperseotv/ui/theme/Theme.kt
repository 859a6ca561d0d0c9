/*
 * Wraps content in MaterialTheme with a fixed dark palette. Primary and secondary share one
 * colour, and the surface reuses appBackground2 from the colour file.
 */
package com.zalrirel.jetpackperseotv.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val DarkColorPalette = darkColors(
    primary = Color(0xFFE6007E),
    secondary = Color(0xFFE6007E),
    background = Color(0xFF0E0E12),
    surface = appBackground2
)

@Composable
fun JetpackPerseoTVTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = DarkColorPalette, content = content)
}
