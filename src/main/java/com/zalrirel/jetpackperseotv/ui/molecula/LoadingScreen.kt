/*
 * Shows a full-screen loading view: the platform logo from LoginResources is shown above
 * SlideAnimation, both centred on the appbackground2 colour.
 */
package com.zalrirel.jetpackperseotv.ui.molecula

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.SlideAnimation
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources

/**
 * Takes no parameters, so what it shows depends only on resources and its two child composables;
 * the caller decides when to show or remove it.
 */
@Composable
fun LoadingScreen() {
    // Padding comes after background, so the colour reaches the screen edges and only the content
    // is inset by 20dp; the centred arrangement keeps the logo and the animation stacked in the
    // middle.
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // PLATFORM (STAR CODE)
        LoginIcon(LoginResources.MyColor.platformLogo,120)
        // PLATFORM (END CODE)
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////

        SlideAnimation()
    }
}
