/*
 * Holds composable content lambdas for button labels and one error message on the setting screens.
 * Each renders a Text whose string comes from JetpackPerseoTV.languageResponse and falls back to a
 * hard-coded Spanish default when the section or key is null. Because the lookup sits inside the
 * lambda, the text reflects whatever languageResponse holds when the content is composed, not when
 * the object is initialised. Storing the lambdas as vals creates each one once, and a screen
 * passes it as the content slot of a RowScope or AnimatedVisibilityScope container.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.CustomSpacer
import com.zalrirel.jetpackperseotv.ui.theme.montserrat
import com.zalrirel.jetpackperseotv.ui.theme.montserratbold
import com.zalrirel.jetpackperseotv.ui.theme.nunitosans
import com.zalrirel.jetpackperseotv.ui.theme.nunitosansbold
import com.zalrirel.jetpackperseotv.ui.theme.scaledSp

// Localized button and message contents shared by the setting screens. Not named
// ComposableSingletons: the Compose compiler generates ComposableSingletons$<File>Kt classes in
// this package, and the nested objects would clash with them.
internal object ComposableSingletonsSetting {

    object ChangePasswordScreenKt {
        /**
         * Takes the label from the forgotPassword section, not settings, so a missing
         * forgotPassword block falls back to the default text.
         */
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.forgotPassword?.setPassword?:"Establecer contraseña",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = nunitosans
            )
        }
    }

    object ParentalControlScreenKt {

        /**
         * Uses the app section's accept key with bold Montserrat at 16 scaled sp.
         */
        internal val lambda1: @Composable RowScope.() -> Unit ={
            Text(
                text = JetpackPerseoTV.languageResponse.app?.accept?:"Aceptar",
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = montserratbold
            )
        }

        /**
         * Shows the mismatch error in the userError colour and then a 30 dp spacer, so the spacer
         * appears and disappears with the message inside the animated container. Its
         * AnimatedVisibilityScope receiver requires the experimental animation opt-in.
         */
        @ExperimentalAnimationApi
        internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.notSamePin?:"Los pins no coinciden",
                color = colorResource(id = R.color.userError),
                fontSize = 14.scaledSp(),
                fontFamily = montserrat
            )
            CustomSpacer(Modifier.size(30.dp))
        }

        /**
         * Reads init.save, the same key as PrivateProfileScreenKt.lambda1, but its fallback is
         * "Aceptar" rather than "Guardar", and it has 2 dp of padding instead of 5.
         */
        internal val lambda3: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.init?.save ?:"Aceptar",
                modifier = Modifier.padding(2.dp),
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = montserratbold
            )
        }
    }

    object PrivateProfileScreenKt {
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.init?.save?:"Guardar",
                modifier = Modifier.padding(5.dp),
                color = Color.White,
                fontSize = 16.scaledSp(),
                fontFamily = montserratbold
            )
        }
    }

    object SettingScreenKt {
        /**
         * The settings-screen labels use 14 scaled sp in bold Nunito Sans, smaller than the 16 sp
         * used by the other screens.
         */
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.editProfile?:"Editar perfil",
                color = Color.White,
                fontSize = 14.scaledSp(),
                fontFamily = nunitosansbold
            )
        }

        internal val lambda2: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.delete?:"Eliminar perfil",
                color = Color.White,
                fontSize = 14.scaledSp(),
                fontFamily = nunitosansbold
            )
        }

        /**
         * Produces exactly the same label as lambda1.
         */
        internal val lambda3: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.settings?.editProfile?:"Editar perfil",
                color = Color.White,
                fontSize = 14.scaledSp(),
                fontFamily = nunitosansbold
            )
        }
        /**
         * Takes the text from the app section rather than settings, so it is affected only when
         * app is null.
         */
        internal val lambda4: @Composable RowScope.() -> Unit = {
            Text(
                text = JetpackPerseoTV.languageResponse.app?.closeSession?:"Cerrar sesión",
                color = Color.White,
                fontSize = 14.scaledSp(),
                fontFamily = nunitosansbold
            )
        }
    }
}
