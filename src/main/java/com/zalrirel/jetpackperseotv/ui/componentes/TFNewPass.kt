/*
 * A white, outlined, single-line password field whose text and changes belong to the caller. A
 * trailing button switches between masked and plain display. That switch is the only state the
 * field keeps itself.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Password field for a new password, the text twin of TFPasswordNumber: the caller owns tfData
 * and must feed each onValChange result back, or typing has no effect.
 */
@Composable
fun TFNewPass(
    tfData: String,
    label: String,
    modifier: Modifier,
    onValChange: (String) -> Unit
) {
    // Remembered per call site and starting masked. The caller can neither read nor set it, and it
    // goes back to masked when the field leaves the composition.
    var passwordVisibility by remember { mutableStateOf(false) }

    // Every keystroke goes straight to onValChange without filtering, and the shown text is always
    // tfData. The trailing icon shows what a tap will do: VisibilityOff while the text is plain,
    // Visibility while it is masked.
    OutlinedTextField(
        value = tfData,
        onValueChange = onValChange,
        modifier = modifier,
        label = { Text(text = label) },
        trailingIcon = {
            val iconImage = if (passwordVisibility) Icons.Filled.VisibilityOff else Icons.Filled.Visibility
            IconButton(onClick = { passwordVisibility = !passwordVisibility }) {
                // The content description stays "show password" in both states; the white tint
                // matches the field's white border, label and text.
                Icon(imageVector = iconImage, "show password", tint = Color.White)
            }
        },
        visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White,
            textColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White
        ),
    )
}
