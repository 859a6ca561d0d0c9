/*
 * Shows an error message as plain red text.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun TextError(error: String){
    Text(text = error, color = Color.Red)
}
