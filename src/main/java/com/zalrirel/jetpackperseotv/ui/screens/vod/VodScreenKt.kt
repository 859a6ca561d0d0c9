/*
 * Renders the VOD screen from view-model state as a loading screen, a tablet layout or a mobile
 * layout, with an error dialog on top. Page and recommended states are read straight from the
 * model. The reload flag, error flag and error message are collected as lifecycle-aware flows. On
 * resume, stored preferences decide whether the VOD data is reloaded.
 */
@file:JvmName("VodScreenKt")

package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen

@Composable
fun VodScreen(
	navigationController: NavHostController,
	model: VodViewModel = hiltViewModel(),
	isTablet: Boolean
) {
	val vodPageState = model.getVodState.value
	val vodRecommendedState = model.getAmcState.value
	val reloadVod by model.reloadVod.collectAsStateWithLifecycle()
	// Hands the navigation controller to the view model only on first composition
	val navigation by remember {
		model.getNavigation(navigationController)
		mutableStateOf(Unit)
	}
	val isError by model.isError.collectAsStateWithLifecycle()
	val error by model.errorMessage.collectAsStateWithLifecycle()

	MyEventListener(onEvent = {
		when (it) {
			Lifecycle.Event.ON_RESUME -> {
				// Uses the page state captured by this composition, so a resume during a page load
				// skips the reload check.
				if (!vodPageState.isLoading) {
					if (JetpackPerseoTV.prefs.vodNeedsUpdate) {
						model.reloadVod(0, "", "0")
						// Clearing the flag right after the request keeps later resumes from
						// reloading again.
						JetpackPerseoTV.prefs.saveVodNeedsUpdate(false)
					}

				}
			}

			else -> {}
		}
	})
	// If either state is still loading, both layouts are hidden behind the loading screen.
	if (vodPageState.isLoading || vodRecommendedState.isLoading) {
		LoadingScreen()
	} else {
		if (isTablet) {
			VodScreenTablet(
				model,
				vodPageState,
				vodRecommendedState,
				reloadVod,
				navigationController,
				true
			)
		} else {
			VodScreenMobile(
				model,
				vodPageState,
				vodRecommendedState,
				reloadVod,
				navigationController,
				false
			)
		}

	}
	if (isError){
		// Every dialog action flips the error flag, so any choice hides the dialog.
		ErrorDialog(
			text = error,
			leftAction = {model.toggleError()},
			rightAction = {model.toggleError()},
			onDismiss = {model.toggleError()}
		)
	}

}
