/*
 * Renders a single-row password field whose text is owned entirely by the caller: each edit is
 * passed to onValueChanged and the keyboard Done action to onDone. A remembered local flag,
 * flipped by the trailing eye button, switches the text between masked and plain display. The text
 * argument serves only as placeholder and is styled like the typed text.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * password is the value the field displays and text is only its placeholder. The field keeps no
 * copy of what is typed, so the caller must pass back what onValueChanged received, or typing has
 * no visible effect.
 */
@Composable
fun LoginPasswordTF(
    text: String,
    password: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit,
    onDone: () -> Unit
) {

    // true while the password is shown in plain text
    var passwordVisibility by remember {
        // Starting false means the field always opens masked. remember keeps the flag across
        // recompositions, but it goes back to masked whenever this composable leaves and re-enters
        // composition.
        mutableStateOf(false)
    }

    val shape = RoundedCornerShape(8.dp)

    // All three indicator colors are transparent, so no underline is drawn in any state. Only the
    // background color and the rounded shape mark the field's bounds.
    TextField(
        textStyle = TextStyle.Default.copy(fontSize = scaledSp(14), fontFamily = nunitosans),
        value = password,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.White,
            backgroundColor = colorResource(R.color.background_tf),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = colorResource(R.color.white_neutro),
            trailingIconColor = colorResource(R.color.white_neutro),
            placeholderColor = colorResource(R.color.white_neutro),
            disabledPlaceholderColor = colorResource(R.color.white_neutro)
        ),
        onValueChange = { onValueChanged(it) },
        placeholder = {
            Text(
                text = text,
                color = colorResource(R.color.white_neutro),
                fontSize =  scaledSp(14),
                fontFamily = nunitosans)
        },
        modifier = modifier,
        singleLine = false,
        maxLines = 1,
        visualTransformation = if (passwordVisibility) VisualTransformation.None
        else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
            }
        ),
        trailingIcon = {
            val iconImage = if (passwordVisibility) Icons.Filled.VisibilityOff
            else Icons.Filled.Visibility
            IconButton(onClick = {
                passwordVisibility = !passwordVisibility
            }
            ) {
                // The icon shows the state a tap will switch to: the crossed eye while the
                // password is plain, the open eye while it is masked. A tap changes only the local
                // flag, never the value held by the caller.
                Icon(imageVector = iconImage, contentDescription ="show password", tint = Color.White)
            }
        },
        shape = shape
    )
}
