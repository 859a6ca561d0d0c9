/*
 * Draws a white outlined text field for a numeric secret. The caller owns the text and its
 * changes; the field itself keeps only a show/hide flag. Each edit goes to onValueChanged, and the
 * caller must pass the new string back as tfPassword for it to appear. Tapping the trailing icon
 * flips the flag, which recomposes the field with or without masking.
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

@Composable
fun TFPasswordNumber(
    tfPassword: String,
    label: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit
) {

    // The flag is remembered across recompositions, so it survives each keystroke. It starts
    // masked and resets if the composable leaves the composition.
    var passwordVisibility by remember { mutableStateOf(false) }
    val colorTF = TextFieldDefaults.outlinedTextFieldColors(
        focusedLabelColor = Color.White,
        unfocusedLabelColor = Color.White,
        textColor = Color.White,
        focusedBorderColor = Color.White,
        unfocusedBorderColor = Color.White
    )

    // The number keyboard is only a hint, and nothing here filters the typed text, so non-digit
    // input still reaches onValueChanged.
    val keyboardOptions =
        KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
        )

    // Masking is only visual: onValueChanged always receives the real, unmasked text.
    val visualTransformation = if (passwordVisibility) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }


    OutlinedTextField(
        value = tfPassword,
        onValueChange = onValueChanged,
        modifier =  modifier,
        label = { Text( text = label) },
        trailingIcon = {
            val iconImage = if (passwordVisibility) {
                // The icon shows what a tap will do: a crossed eye while the text is visible, a
                // plain eye while it is masked.
                Icons.Filled.VisibilityOff
            } else {
                Icons.Filled.Visibility
            }

            IconButton(onClick = { passwordVisibility = !passwordVisibility }) {
                Icon(imageVector = iconImage, "show password", tint = Color.White)
            }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = colorTF,
    )
}
