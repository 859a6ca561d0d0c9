/*
 * Draws the settings help page. It has a centred logo header, a back row that pops the navigation
 * stack, and a support section whose single row navigates to the privacy policies route. Labels
 * come from the app-wide language response and fall back to fixed Spanish text when a section or
 * field is null.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.componentes.LoginIcon
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp
import com.zalrirel.jetpackperseotv.utils.noRippleClickable

/**
 * Help page of the settings; it opens the privacy policies.
 */
@Composable
fun InfoScreen(navHostController: NavHostController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appbackground2))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box fills the width, so aligning the Row to Center keeps the logo and title in the
        // middle whatever the Box's TopStart default.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoginIcon(LoginResources.MyColor.platformLogo, 40)
                // The elvis fallback covers both a null settings section and a null field inside
                // it.
                Text(
                    text = JetpackPerseoTV.languageResponse.settings?.settingsSection ?: "Ajustes",
                    color = Color.White,
                    fontSize = 20.scaledSp(),
                    fontFamily = montserratbold
                )
            }
        }

        // The whole row is the back control. A tap with no ripple pops this screen off the back
        // stack.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp)
                .noRippleClickable { navHostController.popBackStack() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.help ?: "Ayuda",
                color = Color.White,
                fontSize = 20.scaledSp(),
                fontFamily = montserratbold
            )
        }

        // Separates the title row from the support section.
        CustomSpacer(Modifier.size(20.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The section title is slightly smaller than the header texts: 18 scaled sp against
            // 20.
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.suport ?: "Soporte",
                color = Color.White,
                fontSize = 18.scaledSp(),
                fontFamily = montserratbold
            )

            // Unlike the other labels, this one is fixed text and is not taken from the language
            // response. Its click pushes the policies route on top of this screen.
            ItemRowSetting(icon = R.drawable.info, setting = "Políticas de privacidad") {
                navHostController.navigate(Routes.PrivacyPolitiesScreen.route)
            }
        }
    }
}
