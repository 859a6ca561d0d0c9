/*
 * Shows the given text as a bold, white, 24sp title with no modifier, so only its parent layout
 * can position it.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun TextAppTittles(text: String) {
    Text(
        text = text,
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold)

}
