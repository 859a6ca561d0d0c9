/*
 * Renders a single-line Material text field for login input whose text is owned by the caller: it
 * displays user, passes each edit to onValueChanged, and shows text only as the placeholder hint
 * while the field is empty. Pressing the keyboard's Done key calls onDone. The colors hide the
 * indicator line and take the background and placeholder tints from color resources.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun LoginTF(
    text: String,
    user: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit,
    onDone: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // ImeAction.Done only sets which action key the keyboard shows; the onDone handler in
    // keyboardActions below is what calls the caller's onDone, so both are needed.
    val keyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Done
    )
    val keyboardActions = KeyboardActions(onDone = { onDone() })
    val style = TextStyle.Default.copy(fontSize = 14.scaledSp(), fontFamily = nunitosans)
    // The disabled, focused and unfocused indicator colors are all transparent, so no underline is
    // drawn in any state and only the rounded background marks the field.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = colorResource(id = R.color.background_tf),
        textColor = Color.White,
        trailingIconColor = colorResource(id = R.color.white_neutro),
        leadingIconColor = colorResource(id = R.color.white_neutro),
        disabledIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        placeholderColor = colorResource(id = R.color.white_neutro),
        disabledPlaceholderColor = colorResource(id = R.color.white_neutro)
    )

    TextField(
        value = user,
        onValueChange = { onValueChanged(it) },
        modifier = modifier,
        textStyle = style,
        placeholder = {
            Text(
                text = text,
                color = colorResource(id = R.color.white_neutro),
                fontSize = 14.scaledSp(),
                fontFamily = nunitosans
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        shape = shape,
        colors = colors
    )
}
