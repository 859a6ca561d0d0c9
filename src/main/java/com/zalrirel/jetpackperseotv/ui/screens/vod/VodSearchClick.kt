/*
 * Click callback that navigates the given controller to the search screen route each time it is
 * invoked.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.navigation.Routes

class VodSearchClick(
   private val  navigationController: NavHostController,

): () -> Unit {
    override fun invoke() {
        navigationController.navigate(Routes.SearchScreen.route)
    }
}
