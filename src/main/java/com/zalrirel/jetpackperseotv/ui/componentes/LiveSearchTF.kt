/*
 * Renders a one-line search text field whose text is held by the caller: it displays tfName and
 * sends each edit to onValueChanged, so the caller must store that value and pass it back in, or
 * typed text will not appear. Pressing the keyboard's Done action calls onDone, and the trailing
 * button calls onIconClicked. The font is nunitosans at scaledSp(14), colors come from app
 * resources, and the indicator line is transparent in every state.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * tfName is both the shown text and the switch for the trailing button, so "" shows no button and
 * "a" shows one; label is used as placeholder text.
 */
@Composable
fun LiveSearchTF(tfName:String, label:String,
                 modifier: Modifier, onValueChanged:(String)->Unit,
                 onIconClicked:()->Unit,
                 onDone:()->Unit){

    // Radius in dp for the RoundedCornerShape around the field.
    val corner = 26

    // maxLines = 1 caps the field at one visible line, and the Done key comes from imeAction =
    // ImeAction.Done in keyboardOptions.
    TextField(
        value = tfName,
        onValueChange = onValueChanged,
        modifier = modifier,
        readOnly = false,
        textStyle = TextStyle.Default.copy(fontFamily = nunitosans,
            fontSize = scaledSp(14)),

        placeholder = { Text(text = label, color = colorResource(id = R.color.white_neutro),
            fontSize = scaledSp(14),
            fontFamily = nunitosans) },
        leadingIcon = { },
        // el botón solo se muestra cuando hay texto
        trailingIcon = { if (tfName.isNotEmpty())
            IconButton(onClick = {
                onIconClicked()
            })
            {

            }

        } ,
        isError = false,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {

            onDone()

        }),
        singleLine = false,
        maxLines = 1,
        shape = RoundedCornerShape(corner.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(id = R.color.white_neutro),
            backgroundColor = colorResource(id = R.color.background_2),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = colorResource(id = R.color.white_neutro),
            trailingIconColor = colorResource(id = R.color.white_neutro),
            placeholderColor = colorResource(id = R.color.white_neutro),
            disabledPlaceholderColor = colorResource(id = R.color.white_neutro)
        )

    )
}
