/*
 * Shows a modal confirmation that a password change succeeded, with one button. Texts come from
 * JetpackPerseoTV.languageResponse when present and fall back to built-in Spanish strings
 * otherwise. The caller's onAccept is the single exit: it runs on the button press and also as the
 * dismiss request.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * The dialog keeps no open or closed state, so the caller must stop composing it inside onAccept,
 * or it stays on screen after being dismissed.
 */
@Composable
fun NewPassAlertDialog(
    onAccept: () -> Unit
){
    // With both dismiss flags true, a back press or a tap outside raises the dismiss request,
    // which calls onAccept just as the button does.
    Dialog(
        { onAccept() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    ){
        // Padding before clip leaves a 12dp transparent margin around the card. Clip before
        // background gives the colour rounded 6dp corners.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(R.color.appbackground2)),
            contentAlignment = Alignment.Center
        ){
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ){
                // If core, messages or m006 is null, the ?. chain yields null and the elvis
                // operator uses the literal text.
                Text(
                    text = JetpackPerseoTV.languageResponse.core?.messages?.m006 ?: "Cambio de password realizado correctamente",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontFamily = montserratbold,
                    textAlign = TextAlign.Center
                )
                // The label follows the same fallback rule as the message, and the click handler
                // forwards to onAccept.
                GeneralButton(
                    JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                    Modifier,
                    true,
                    { onAccept() }
                )
            }
        }
    }
}
