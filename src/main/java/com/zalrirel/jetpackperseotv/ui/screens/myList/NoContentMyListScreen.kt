/*
 * Builds the full-screen fallback for an empty my list: a centered column on the app background
 * color, holding the platform logo at size 120 and a centered white message below it. The message
 * comes from the downloaded language response, so the screen follows the app's language setting,
 * and a fixed Spanish string is used when that text is missing.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

@Composable
fun NoContentMyListScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2))
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo URL is read from LoginResources, so this screen shows the same platform logo
        // that the login resources provide.
        val logo: String = LoginResources.MyColor.platformLogo
        LoginIcon(
            url = logo,
            size = 120
        )

        // If either the vod section or its noContents entry is null, the fixed Spanish text is
        // shown instead.
        Text(
            text = JetpackPerseoTV.languageResponse.vod?.noContents ?: "Ups... no hay nada aqui.",
            modifier = Modifier
                .padding(vertical = 15.dp),
            color = Color.White,
            fontSize = 18.scaledSp(),
            fontFamily = nunitosans,
            textAlign = TextAlign.Center
        )
    }
}
