/*
 * Shows a modal dialog with two password text fields above a Cancel and an Accept button, and
 * holds no state of its own. The caller owns the two field values, the labels, the Accept button's
 * enabled flag and the visibility flag, and gets each edit or click back through a callback. Back
 * press and tapping outside call onDismiss, while the Cancel button calls onDismissCancel, so the
 * caller can treat the two ways of closing differently.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.CustomTextButton
import com.zalrirel.jetpackperseotv.ui.componentes.TFNewPass

/**
 * Every value is hoisted, so the text fields only change when the caller stores the value passed
 * to onValueChanged1 or onValueChanged2 and recomposes with it.
 */
@Composable
fun NewPasswordDialog(
    isShowed: Boolean,
    tfPass: String,
    tfPass2: String,
    isEnabled: Boolean,
    tfLabel: String,
    tfLabel2: String,
    onValueChanged1: (String) -> Unit,
    onValueChanged2: (String) -> Unit,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    onDismissCancel: () -> Unit
) {

    // When isShowed is false nothing is composed, and the dialog only closes when the caller sets
    // it to false from one of its callbacks.
    if (isShowed) {
        // Both dismiss properties are true, so a back press or a tap outside the panel calls
        // onDismissRequest.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        ) {
            // The clip comes before the background, so the fill is painted inside the 6dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(id = R.color.appbackground2)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TFNewPass(
                        tfData = tfPass,
                        label = tfLabel,
                        modifier = Modifier,
                        onValChange = onValueChanged1
                    )
                    // The second field is wired like the first, with its own value, label and
                    // change callback, so the caller can compare the two entries.
                    TFNewPass(
                        tfData = tfPass2,
                        label = tfLabel2,
                        modifier = Modifier,
                        onValChange = onValueChanged2
                    )

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel is always enabled, so the user can leave the dialog even when
                        // Accept is disabled.
                        CustomTextButton(
                            onClick = { onDismissCancel() },
                            textButton = "Cancelar",
                            modifier = Modifier,
                            isEnabled = true
                        )

                        // Accept can only be clicked when the caller passes isEnabled as true.
                        CustomTextButton(
                            onClick = { onAccept() },
                            textButton = "Aceptar",
                            modifier = Modifier,
                            isEnabled = isEnabled
                        )
                    }
                }
            }
        }
    }
}
