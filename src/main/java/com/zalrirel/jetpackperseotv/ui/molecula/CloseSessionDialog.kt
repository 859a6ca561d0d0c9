/*
 * Shows a modal confirmation dialog for closing the session, with Cancel and Accept buttons that
 * only forward the choice to the caller's callbacks. The dialog holds no state of its own, so the
 * caller decides when to stop showing it. Its labels come from the app-wide language response, and
 * a Spanish literal is used whenever an entry is missing.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun CloseSessionDialog(
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    onDismissCancel: () -> Unit
){
    // A back press and a tap outside both go to onDismiss, not onDismissCancel, so the caller can
    // treat a system dismissal differently from pressing Cancel.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // Padding comes before clip and background, so the 12dp outer margin stays transparent and
        // only the inner area gets the rounded card color.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(color = colorResource(id = R.color.liveCardBackground)),
            contentAlignment = Alignment.Center
        ){
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // If app or closeSession is null, the title shows the literal text instead.
                Text(
                    text = JetpackPerseoTV.languageResponse.app?.closeSession ?:"Cerrar sesión",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontWeight = FontWeight.W600,
                    fontFamily = montserrat
                )
                CustomSpacer(modifier = Modifier.size(20.dp))
                // Cancel is placed first and Accept second, with a 10dp spacer between them in a
                // single row.
                Row {
                    GeneralButton(
                        title =JetpackPerseoTV.languageResponse.app?.cancel ?:"Cancelar",
                        modifier = Modifier,
                        enabled = true
                    ) {
                        onDismissCancel()
                    }
                    CustomSpacer(modifier = Modifier.size(10.dp))
                    GeneralButton(
                        title = JetpackPerseoTV.languageResponse.app?.accept ?:"Aceptar",
                        modifier = Modifier,
                        enabled = true
                    ) {
                        // Accept only invokes the callback, so the dialog stays on screen until
                        // the caller stops composing it.
                        onAccept()
                    }
                }
            }
        }
    }
}
