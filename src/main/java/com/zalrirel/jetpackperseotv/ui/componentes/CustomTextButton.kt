/*
 * Pairs a material TextButton with CustomButtonText and passes the same enabled flag to both, so
 * clickability and label colour stay in step.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomTextButton(onClick: () -> Unit, textButton:String, modifier: Modifier, isEnabled: Boolean) {
    TextButton(onClick = {onClick()}, enabled =  isEnabled) {
        CustomButtonText(text = textButton, modifier = modifier, isEnabled = isEnabled)
    }
}
