/*
 * Shows a modal that confirms a password-change email was sent, with two centred messages and an
 * accept button. Texts come from the language response held on JetpackPerseoTV, with Spanish
 * literals used when a field is missing. Back presses and outside taps report through onDismiss,
 * and the button reports through onAccept. Neither path hides the dialog by itself, so the caller
 * must stop composing it.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * Holds no visibility state, so whether the dialog is shown depends only on whether the caller
 * composes it.
 */
@Composable
fun EmailDialog(
    onDismiss: () -> Unit,
    onAccept: () -> Unit
){
    // Both dismiss properties are enabled, so a back press and an outside tap each reach the same
    // onDismiss callback.
    Dialog(
        onDismissRequest = {onDismiss()},
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // Padding comes before clip and background, which leaves a 12dp transparent margin around
        // the card. Clip comes before background so the fill takes the rounded 8dp shape.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.liveCardBackground)),
            contentAlignment = Alignment.Center
        ){
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // If forgotPassword or emailSent is null, the Elvis operator shows the literal
                // fallback instead.
                Text(
                    text = JetpackPerseoTV.languageResponse.forgotPassword?.emailSent ?: "Correo enviado",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center
                )
                // Fixed 10dp gap between the two messages.
                CustomSpacer(modifier = Modifier.size(10.dp))
                Text(
                    text = JetpackPerseoTV.languageResponse.forgotPassword?.checkEmail ?: "Comprueba tu email para verificar el cambio de contraseña",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center
                )
                CustomSpacer(modifier = Modifier.size(10.dp))
                // The button is always enabled, and a tap calls only onAccept, never onDismiss.
                GeneralButton(
                    title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                    modifier = Modifier,
                    enabled = true,
                    onClick = {onAccept()}
                )

            }
        }
    }

}
