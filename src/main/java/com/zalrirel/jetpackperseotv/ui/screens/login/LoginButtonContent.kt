/*
 * Supplies the content for a login button row: the access label from the loaded language
 * resources, in white bold nunitosans at 16 scaled sp.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

/**
 * Falls back to "Acceder" when there is no login section or access string; its RowScope type lets
 * it be passed as button content.
 */
val loginButtonContent : @Composable (RowScope.() -> Unit) = {
    val loginResources = JetpackPerseoTV.languageResponse.login
    val access = loginResources?.access ?: "Acceder"

    Text(
        text = access,
        color = Color.White,
        fontSize = 16.scaledSp(),
        fontWeight = FontWeight.Bold,
        fontFamily = nunitosans
    )
}
