/*
 * Wraps an outlined text field for entering a user name, with all border, label and text colours
 * set to white.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun UserTextField(
    text: String = "Usuario",
    user: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit
) {
    // The field keeps no state of its own, so typed text appears only after the caller updates
    // user from onValueChanged.
    OutlinedTextField(
        value = user,
        onValueChange = { onValueChanged(it) },
        modifier = modifier,
        label = { Text(text = text) },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            textColor = Color.White,
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White
        )
    )

}
