package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Componente de compose para crear un campo de búsqueda con un botón de icono al final
 *
 * [tfName] texto que manejará el estado del valor de la TextField
 * [label] texto que se muestra como placeholder cuando la TextField está vacía
 * [modifier] instancia de Modifier para hacer los cambios necesarios sobre el aspecto del TextField
 * [onValueChanged] bloque de código para pasar un nuevo valor al estado de la TextField
 * [onIconClicked] bloque de código que se ejecuta al pulsar el icono cuando hay texto
 * [onDone] bloque de código que se ejecuta con la acción Done del teclado
 * @return No tiene retorno
 *
 */
@Composable
fun ProfileSearchTF(
    tfName: String,
    label: String,
    modifier: Modifier,
    onValueChanged: (String) -> Unit,
    onIconClicked: () -> Unit,
    onDone: () -> Unit
){
    val shape = RoundedCornerShape(12.dp)
    val textStyle = TextStyle.Default.copy(fontSize = 14.scaledSp(), fontFamily = nunitosans)

    // The text is not masked because no visualTransformation is set; Password only changes the
    // keyboard type. ImeAction.Done shows a Done key, which runs onDone through keyboardActions.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
    val keyboardActions = KeyboardActions(
        onDone = {
            onDone()
        }
    )

    // Transparent indicator colors hide the bottom underline in every state, leaving only the
    // rounded background.
    val colorsTextBox = TextFieldDefaults.textFieldColors(
        backgroundColor = colorResource(id = R.color.background_2),
        textColor = colorResource(id = R.color.white_neutro),
        trailingIconColor = colorResource(id = R.color.white_neutro),
        leadingIconColor = colorResource(id = R.color.white_neutro),
        disabledIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        placeholderColor = colorResource(id = R.color.white_neutro),
        disabledPlaceholderColor = colorResource(id = R.color.white_neutro)
    )

    // Controlled field: what the user types only shows after the caller passes the new value back
    // as tfName through onValueChanged.
    TextField(
        value = tfName,
        onValueChange = onValueChanged,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = { Text(
            text = label,
            color = colorResource(id = R.color.white_neutro),
            fontSize = 14.scaledSp(),
            fontFamily = nunitosans)
        },
        trailingIcon = {
            Row(
                modifier = Modifier.padding(0.dp, 0.dp, 5.dp, 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // The icon follows the current text. onIconClicked can only fire when tfName is
                // not empty; with an empty field the button's click does nothing.
                if(tfName.isNotEmpty()){
                    // The button fills 80% of the trailing slot's height at a fixed 50dp width,
                    // clipped to the same 12dp corners as the field.
                    IconButton(
                        onClick = { onIconClicked() },
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(id = R.color.background_tf))
                            .fillMaxHeight(0.8f)
                            .width(50.dp)
                    ){
                        // Color.Unspecified keeps the vector's own colors instead of tinting it
                        // with trailingIconColor.
                        Icon(
                            imageVector = IcGpsRed,
                            contentDescription = "Ubicación",
                            tint = Color.Unspecified
                        )
                    }
                }else{
                    //PONER EL ICONO DE VALIDADO
                    IconButton(
                        onClick = { },
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(id = R.color.background_tf))
                            .fillMaxHeight(0.8f)
                            .width(50.dp)
                    ){
                        // Uses the same size and background as the non-empty case, so the field
                        // does not change layout when the text becomes empty.
                        Icon(
                            imageVector = IcGpsNot,
                            contentDescription = "Ubicación",
                            tint = Color.Unspecified
                        )
                    }
                }

            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        shape = shape,
        colors = colorsTextBox
    )
}

/**
 * Componente de compose que muestra un campo de búsqueda de solo lectura que reacciona al pulsarlo
 *
 * [label] texto que se muestra como placeholder de la TextField
 * [modifier] instancia de Modifier para hacer los cambios necesarios sobre el aspecto del TextField
 * [onClick] bloque de código que se ejecuta al pulsar el campo
 * @return No tiene retorno
 *
 */
@Composable
fun SearchVod(
    label: String,
    modifier: Modifier,
    onClick: ()->Unit
){
    val shape = RoundedCornerShape(12.dp)
    val textStyle = TextStyle.Default.copy(fontSize = 14.scaledSp(), fontFamily = nunitosans)

    // Because SearchVod renders the field disabled, the disabled placeholder color is the one
    // actually used for the label there.
    val colorsTextBox = TextFieldDefaults.textFieldColors(
        backgroundColor = colorResource(id = R.color.background_2),
        textColor = colorResource(id = R.color.white_neutro),
        trailingIconColor = colorResource(id = R.color.white_neutro),
        leadingIconColor = colorResource(id = R.color.white_neutro),
        disabledIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        placeholderColor = colorResource(id = R.color.white_neutro),
        disabledPlaceholderColor = colorResource(id = R.color.white_neutro)
    )

    // Disabled and read-only, so the field never takes focus or opens a keyboard. The only input
    // is the click added to the modifier, which calls onClick without a ripple.
    TextField(
        value = "",
        onValueChange = {},
        modifier = modifier.noRippleClickable { onClick() },
        enabled = false,
        readOnly = true,
        textStyle = textStyle,
        placeholder = { Text(
            text = label,
            color = colorResource(id = R.color.white_neutro),
            fontSize = 14.scaledSp(),
            fontFamily = nunitosans)
        },
        trailingIcon = {
            Icon(
                modifier = Modifier.padding(end = 10.dp),
                imageVector = Icons.Filled.Edit,
                contentDescription = "",
                tint = Color.Unspecified
            )
        },
        maxLines = 1,
        shape = shape,
        colors = colorsTextBox
    )
}
