/*
 * Shows a modal unlock prompt for a private profile, with the profile image, a title, a PIN field,
 * and Cancel and Accept buttons. The composable holds no state of its own. The caller supplies the
 * current PIN text and whether Accept is enabled, and receives every edit and action through the
 * four callbacks. A back press or a tap outside reports through onDismiss, while the Cancel button
 * reports through onDismissCancel, so the caller can handle the two differently.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CircleImageProfile
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.componentes.PinTF
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun EnterProfileDialog(
    isPrivate: Boolean,
    url: String,
    isEnabled: Boolean,
    tfPassword: String,
    onValueChanged: (String) -> Unit,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    onDismissCancel: () -> Unit
) {
    // When isPrivate is false nothing is emitted, so this flag alone decides whether the dialog
    // exists. Because the LaunchedEffect key is Unit, focus is cleared once each time this branch
    // enters composition, not on every recomposition.
    if (isPrivate) {
        val focusManager = LocalFocusManager.current
        // Drop any focus held by the screen behind the dialog
        LaunchedEffect(Unit) {
            focusManager.clearFocus()
        }
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
        ) {
            // Modifier order matters here: padding comes before clip, so the 12dp margin stays
            // outside the rounded card, and the background is painted only inside the clipped
            // corners.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.liveCardBackground))
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .padding(24.dp)
                ) {
                    CircleImageProfile(
                        url = url,
                        modifier = Modifier,
                        isSelected = false
                    )
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // Each label reads the loaded language response and falls back to a fixed
                    // Spanish string when the settings or app section is null.
                    Text(
                        text = JetpackPerseoTV.languageResponse.settings?.unlockPin ?: "Pin de desbloqueo",
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 18.scaledSp(),
                        fontWeight = FontWeight.W600,
                        fontFamily = montserrat,
                    )
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // The field is controlled and shows only tfPassword. Typed characters appear
                    // only after the caller stores the value passed to onValueChanged and
                    // recomposes with it.
                    PinTF(
                        tfPassword = tfPassword,
                        onValueChanged = { onValueChanged(it) }
                    )
                    CustomSpacer(modifier = Modifier.size(5.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel is always enabled and calls onDismissCancel, which is a separate
                        // callback from the onDismiss used for back press or an outside tap.
                        GeneralButton(
                            title = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",
                            modifier = Modifier,
                            enabled = true,
                            onClick = { onDismissCancel() }
                        )
                        CustomSpacer(modifier = Modifier.size(15.dp))
                        // The caller's isEnabled is the only gate on Accept, and the dialog itself
                        // never inspects the PIN before calling onAccept.
                        GeneralButton(
                            title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                            modifier = Modifier,
                            enabled = isEnabled,
                            onClick = { onAccept() }
                        )
                    }
                }
            }
        }
    }
}
