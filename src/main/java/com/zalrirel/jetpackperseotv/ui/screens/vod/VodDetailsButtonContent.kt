/*
 * Composable "details" button whose label comes from the loaded language strings, falling back to
 * "Detalles" when that text is null. Clicking it navigates to the extended-info route with the
 * first movie's id appended after a slash, for example "<route>/42" for id 42.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton

class VodDetailsButtonContent(
    private val navigationController: NavHostController,
    private val getVodState: VodState

): @Composable  () -> Unit{
    @Composable
    override fun invoke() {

        GeneralButton(
            title = JetpackPerseoTV.languageResponse.vod?.details ?: "Detalles",
            modifier = Modifier,
            enabled = true,
            onClick = {
                navigationController.navigate(
                    Routes.ExtendedInfoScreen.route + "/" + getVodState.vodResponse.vod[0].movies[0].id
                )
            }
        )

    }

}
