/*
 * Draws a button with rounded 8dp corners and a bold white title in the Nunito Sans font. It is
 * filled with the platform colour when enabled and with the neutral white colour resource when
 * disabled. Clicks go straight to the caller's onClick.
 */
package com.zalrirel.jetpackperseotv.ui.componentes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun GeneralButton(title: String,modifier:Modifier,enabled: Boolean,onClick: () -> Unit) {


    // Only the background colours are overridden. The text colour comes from the white set
    // explicitly on the Text.
    Button(onClick = onClick,modifier, enabled = enabled, shape = RoundedCornerShape(8.dp) , colors = ButtonDefaults.buttonColors(
        backgroundColor = LoginResources.MyColor.platformColor ,disabledBackgroundColor = colorResource(
            id = R.color.white_neutro
        )

    )
        ) {

        // The language is read from stored preferences each time the content recomposes. Basque
        // and Catalan get 14 scaled sp and every other language gets 16, so "eu" gives 14 and "es"
        // gives 16.
        val localSp = if (JetpackPerseoTV.prefs.language == "eu" || JetpackPerseoTV.prefs.language == "ca") 14.scaledSp() else 16.scaledSp()

        Text(text = title,
            color = Color.White,
            fontSize = localSp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunitosans)


    }
}
