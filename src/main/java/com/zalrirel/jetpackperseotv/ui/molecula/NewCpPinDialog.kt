/*
 * Shows a modal dialog with two numeric password fields and Cancel/Accept buttons, and holds no
 * state of its own. The caller owns both field texts. It receives every edit through the two
 * change callbacks and passes the new text back in on recomposition. It also decides when Accept
 * is enabled and whether the dialog is shown at all.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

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
import com.zalrirel.jetpackperseotv.ui.componentes.TFPasswordNumber

/**
 * Both fields are controlled: if a change callback does not update the matching tfPin or tfPin2,
 * typed input is not kept on the next recomposition.
 */
@Composable
fun NewCpPinDialog(
    isShowed: Boolean,
    tfPin: String,
    tfPin2: String,
    isEnabled: Boolean,
    tfLabel : String,
    tfLabel2 : String,
    onValueChanged1: (String) -> Unit,
    onValueChanged2: (String) -> Unit,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    onDismissCancel: () -> Unit
) {

    // When isShowed is false nothing is composed, so closing the dialog means the caller sets this
    // flag to false, for example in its dismiss, accept or cancel handler.
    if (isShowed) {

        // Back press and taps outside call onDismiss, not onDismissCancel, so the caller can treat
        // them apart from the Cancel button.
        Dialog(
            onDismissRequest = {onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // Padding comes before clip and background, so the 24dp margin stays transparent and
            // only the inner area gets the rounded background.
            Box(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.appbackground2)),
                contentAlignment = Alignment.Center
            ) {
                //dialog content
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    TFPasswordNumber(
                        tfPassword = tfPin,
                        label = tfLabel,
                        modifier = Modifier,
                        onValueChanged = onValueChanged1
                    )

                    // The second field reports edits through onValueChanged2, so the caller can
                    // keep the two texts apart.
                    TFPasswordNumber(
                        tfPassword = tfPin2,
                        label = tfLabel2,
                        modifier = Modifier,
                        onValueChanged = onValueChanged2
                    )

                    Row {

                        // Cancel is always enabled, so the user can leave even while Accept is
                        // disabled.
                        CustomTextButton(
                            onClick = { onDismissCancel() },
                            textButton = "Cancelar",
                            modifier = Modifier,
                            isEnabled = true
                        )

                        // Accept follows isEnabled; while it is false, this button cannot call
                        // onAccept.
                        CustomTextButton(
                            onClick = { onAccept() },
                            textButton = "Aceptar",
                            modifier = Modifier,
                            isEnabled = isEnabled,
                        )
                    }
                }
            }
        }
    }

}
