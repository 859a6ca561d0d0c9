/*
 * Hosts the video player screen as a navigation destination. Two setter objects bound to the
 * activity let the screen flip the activity's isPlayer flag on or off, and the activity's isPip
 * holder is passed along so the screen can see picture-in-picture state.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerScreen

internal class PlayerDestination(
    private val navigationController: NavHostController,
    private val activity: MainActivity
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The controller goes to the parameter named navController, the name this screen uses
        // where the other screens take navigationController.
        PlayerScreen(
            navController = navigationController,
            isPlayer = SetPlayerTrue(activity),
            isNotPlayer = SetPlayerFalse(activity),
            isPip = activity.isPip
        )
    }
}
