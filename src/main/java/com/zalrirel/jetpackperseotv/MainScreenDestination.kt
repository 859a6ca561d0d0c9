/*
 * Bridges MainActivity state into the main screen for navigation. The activity's playback,
 * full-screen, bar and rotation flags are handed over as they are, while setter objects bound to
 * the same activity let the screen switch live and full-screen mode by writing back into those
 * flags.
 */
package com.zalrirel.jetpackperseotv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.screens.main.MainScreen
import com.zalrirel.jetpackperseotv.utils.cast.Device

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class MainScreenDestination(
    private val navigationController: NavHostController,
    private val setStatusViewModel: SetStatusViewModel,
    private val activity: MainActivity,
    private val isTablet: Boolean,
    private val deviceList: SnapshotStateList<Device>
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each recomposition builds new setter instances, but they all write to the same activity,
        // so their effect is unchanged. isChromecastMode is unwrapped with .value, so MainScreen
        // receives its current value rather than the holder that the other activity flags arrive
        // as.
        MainScreen(
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
            isPiP = activity.isPip,
            enableIsLive = SetLiveTrue(activity),
            disableIsLive = SetLiveFalse(activity),
            enableFullScreen = SetFullScreenTrue(activity),
            disableFullScreen = SetFullScreenFalse(activity),
            isFullScreen = activity.isFullScreen,
            isBarShowed = activity.isBarShowed,
            isTablet = isTablet,
            isRotationEnabled = activity.isRotationEnabled,
            castViewModel = activity.castViewModel,
            deviceList = deviceList,
            isChromecastMode = activity.isChromecastMode.value
        )
    }
}
