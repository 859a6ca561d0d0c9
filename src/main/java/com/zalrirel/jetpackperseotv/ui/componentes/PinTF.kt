/*
 * Two composables draw a four-cell PIN entry over a BasicTextField whose raw text is never shown.
 * The decoration box never places the inner text field and instead paints one box per position,
 * with a dot in each position already typed. The caller owns the value: it passes it in as
 * tfPassword and gets every edit through onValueChanged, so the cells change only when the caller
 * recomposes with the new string. Both request focus once on entry so input goes to the field at
 * once. PinTF2 differs only in tinting the cell borders when isError is true.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R

/**
 * The dots come straight from tfPassword, so if the caller does not feed edits back, the cells
 * never change.
 */
@Composable
fun PinTF(
    tfPassword: String,
    onValueChanged: (String) -> Unit
) {
    // Remembered so the requester attached through the modifier is the same object that the effect
    // later asks for focus.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once when the composable enters composition, not on each
    // keystroke.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus() // Enfoque automático al cargar la pantalla
    }

    // Nothing here caps the length or filters characters, and the Number keyboard only suggests
    // digits. A value longer than four characters still shows just four filled cells.
    BasicTextField(
        value = tfPassword,
        onValueChange = { onValueChanged(it) },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(), // Ocultar contenido
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A cell is filled when its index is below the text length. For "12", cells 0 and
                // 1 show a dot and cells 2 and 3 stay empty.
                repeat(4) { index ->
                    val isFilled = index < tfPassword.length

                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(colorResource(R.color.background_tf))
                            .border(
                                width = 3.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isFilled) {
                            Icon(
                                imageVector = Icons.Filled.FiberManualRecord, // Íconos de círculo rellenado
                                contentDescription = "",
                                modifier = Modifier.size(10.dp),
                                tint = Color.White, // Color blanco en los puntos rellenos
                            )
                        }
                    }
                    // The gap follows every cell, the last one included, so the centered row also
                    // carries a trailing space.
                    CustomSpacer(modifier = Modifier.size(10.dp))
                }
            }
        }
    )
}


/**
 * Same layout and behavior as PinTF. isError changes only the border color, and the dots stay
 * white.
 */
@Composable
fun PinTF2(
    tfPassword: String,
    isError:Boolean,
    onValueChanged: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus() // Enfoque automático al cargar la pantalla
    }

    BasicTextField(
        value = tfPassword,
        onValueChange = { onValueChanged(it) },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(), // Ocultar contenido
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                repeat(4) { index ->
                    val isFilled = index < tfPassword.length

                    // While isError is true, all four borders take the userError color at once,
                    // whatever has been typed.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(colorResource(R.color.background_tf))
                            .border(
                                width = 3.dp,
                                color = if (isError) colorResource(R.color.userError) else Color.White,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isFilled) {
                            Icon(
                                imageVector = Icons.Filled.FiberManualRecord, // Íconos de círculo rellenado
                                contentDescription = "",
                                modifier = Modifier.size(10.dp),
                                tint = Color.White, // Color blanco en los puntos rellenos
                            )
                        }
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                }
            }
        }
    )
}
