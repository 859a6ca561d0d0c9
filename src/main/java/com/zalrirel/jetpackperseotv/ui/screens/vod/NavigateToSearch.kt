/*
 * Zero-argument callback that sends the given controller to the search route, so it can be passed
 * wherever a () -> Unit is expected.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.navigation.NavHostController
import com.zalrirel.jetpackperseotv.navigation.Routes

internal class NavigateToSearch(
	private val navigationController: NavHostController
) : () -> Unit {

	override fun invoke() {
		navigationController.navigate(Routes.SearchScreen.route)
	}
}
