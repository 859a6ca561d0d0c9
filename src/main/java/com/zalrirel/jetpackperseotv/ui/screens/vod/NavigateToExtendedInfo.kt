/*
 * Navigation callback that opens the extended-info screen for the first movie of the first section
 * held in the given VodState.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.navigation.Routes

internal class NavigateToExtendedInfo(
	private val navigationController: NavHostController,
	private val vodState: VodState
) : () -> Unit {

	override fun invoke() {
		// The movie id is appended to the route after a slash. If either the vod list or that
		// section's movies list is empty, the index lookup throws.
		navigationController.navigate(Routes.ExtendedInfoScreen.route + "/" + vodState.vodResponse.vod[0].movies[0].id)
	}
}
