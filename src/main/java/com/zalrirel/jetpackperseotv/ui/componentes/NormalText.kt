/*
 * Shows the given text in white through Material's Text composable, with no other styling.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun NormalText(text: String, modifier: Modifier) {
    Text(text = text, color = Color.White)

}
