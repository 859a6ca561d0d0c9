/*
 * Composable wrapper that draws a GeneralButton which, when clicked, opens the extended-info
 * screen for the VodState's first movie.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.componentes.GeneralButton

internal class VodDetailsButton(
	private val navigationController: NavHostController,
	private val vodState: VodState
) {

	@Composable
	operator fun invoke() {
		// The label comes from the loaded language response. It falls back to fixed text when vod
		// or details is null.
		GeneralButton(

			title = JetpackPerseoTV.languageResponse.vod?.details ?: "Detalles",
			Modifier,
			enabled = true, onClick = NavigateToExtendedInfo(navigationController, vodState),
		)
	}
}
