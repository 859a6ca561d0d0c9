/*
 * Draws an outlined text field with a white label, text and border, fully controlled by the
 * caller. tfName is shown as given, and every edit goes to onValueChanged unfiltered.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun PreviewTFProfileName() {
}


@Composable
fun TFProfileName(
    tfName: String,
    label: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit
) {

    val colorTF = TextFieldDefaults.outlinedTextFieldColors(
        focusedLabelColor = Color.White,
        unfocusedLabelColor = Color.White,
        textColor = Color.White,
        focusedBorderColor = Color.White,
        unfocusedBorderColor = Color.White
    )
    // maxLines = 1 limits the height, but unlike singleLine it still lets Enter insert a newline
    // into the value.
    OutlinedTextField(
        value = tfName,
        onValueChange = onValueChanged,
        modifier =  modifier,
        label = { Text( text = label) },
        maxLines = 1,
        colors = colorTF
    )
}
