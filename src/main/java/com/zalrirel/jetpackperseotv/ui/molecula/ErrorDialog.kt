/*
 * A modal dialog shows a centred white message on a rounded card, with Cancel on the left and
 * Accept on the right. Both labels come from the loaded language file. It stays on screen for as
 * long as the caller keeps composing it.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
 * Shows an error text with two buttons; all state lives with the caller. Back press and a tap
 * outside go to onDismiss, so the caller must close the dialog there too.
 */
@Composable
fun ErrorDialog(
    text: String,
    leftAction: () -> Unit,
    rightAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Neither button calls onDismiss, so leftAction and rightAction must close the dialog
    // themselves if it should go away after a tap.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // The 12 dp padding comes before the clip and background, so it acts as an outer margin
        // and the card colour stays inside the rounded 8 dp corners.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(color = colorResource(id = R.color.liveCardBackground)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Long messages wrap and stay centred; nothing limits their line count.
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 16.scaledSp(),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Center
                )
                CustomSpacer(modifier = Modifier.size(20.dp))
                // The Row is only as wide as its buttons and is centred by the Column's horizontal
                // alignment.
                Row {
                    // The label is languageResponse.app.cancel, or the Spanish "Cancelar" when app
                    // or cancel is null; the button is always enabled.
                    GeneralButton(
                        title = JetpackPerseoTV.languageResponse.app?.cancel ?: "Cancelar",
                        modifier = Modifier,
                        enabled = true
                    ) {
                        leftAction()
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    // Same fallback here: "Aceptar" when app or accept is null.
                    GeneralButton(
                        title = JetpackPerseoTV.languageResponse.app?.accept ?: "Aceptar",
                        modifier = Modifier,
                        enabled = true
                    ) {
                        rightAction()
                    }
                }
            }
        }
    }
}
