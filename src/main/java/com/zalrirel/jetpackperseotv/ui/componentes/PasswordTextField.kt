/*
 * Renders an outlined password field whose value is owned by the caller. Each keystroke is passed
 * up through onValueChanged, and the field shows only what the caller passes back as password. A
 * local visibility flag, toggled by the trailing icon button, switches the display between masked
 * and plain text. The label, borders, text and icon are all drawn in white, so the field needs a
 * dark background, as the preview provides.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

/**
 * Here text is the field's label, not its content; password is the content. Because the field
 * shows only password, a caller that ignores onValueChanged leaves the field unchanged while the
 * user types.
 */
@Composable
fun PasswordTextField(
    text: String = "Password",
    password: String,
    modifier: Modifier = Modifier,
    onValueChanged:(String)->Unit) {
    // The flag is remembered only while the field stays in composition, so visibility resets to
    // hidden whenever the field leaves it. It starts false, so input is masked at first.
    var passwordVisibility: Boolean by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = password,
        onValueChange = { onValueChanged(it) },
        label = { Text(text = text) },
        trailingIcon = {
            val iconImage = if (passwordVisibility) {
                // The icon shows what a tap would do: VisibilityOff while the text is visible,
                // Visibility while it is masked.
                Icons.Filled.VisibilityOff
            } else Icons.Filled.Visibility
            IconButton(onClick = {
                passwordVisibility = !passwordVisibility
            }) {
                Icon(
                    imageVector = iconImage,
                    contentDescription = "show password",
                    tint = Color.White
                )
            }
        },
        visualTransformation = if (passwordVisibility) VisualTransformation.None else PasswordVisualTransformation(),
        modifier = modifier,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password
        ),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White
        )
    )
}

@Preview
@Composable
fun PasswordTextFieldPreview() {
    // The black background is there because every colour of the field is white.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.TopStart) {
        // An empty label and password show the bare field in its initial masked state.
        PasswordTextField(
            text = "",
            password = "",
            modifier = Modifier,
            onValueChanged = {}
        )
    }

}
