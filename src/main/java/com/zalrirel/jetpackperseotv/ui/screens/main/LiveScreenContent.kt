/*
 * Gathers what the live screen needs (navigation, picture-in-picture, full-screen and rotation
 * state, the live and full-screen toggles, the cast view model and device list) and passes it to
 * LiveScreen when invoked as a composable. The MutableState and SnapshotStateList objects are
 * passed on as the same instances, so LiveScreen and whoever built this object read and write one
 * shared state. The four toggle callbacks are first wrapped in remembered forwarding objects.
 */
package com.zalrirel.jetpackperseotv.ui.screens.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.screens.live.LiveScreen
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.zalrirel.jetpackperseotv.utils.cast.Device

class LiveScreenContent(
    private val navigationController: NavHostController,
    private val isPiP: MutableState<Boolean>,
    private val enableIsLive: () -> Unit,
    private val disableIsLive: () -> Unit,
    private val enableFullScreen: () -> Unit,
    private val disableFullScreen: () -> Unit,
    private val isFullScreen: MutableState<Boolean>,
    private val isTablet: Boolean,
    private val isRotationEnabled: MutableState<Boolean>,
    private val castViewModel: CastViewModel,
    private val deviceList: SnapshotStateList<Device>,
    private val isChromecastMode: Boolean
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Callbacks are remembered per wrapped function so they stay stable across recompositions
        LiveScreen(
            navigationController = navigationController,
            isPiP = isPiP,
            enableIsLive = remember(enableIsLive) { { enableIsLive() } },
            disableIsLive = remember(disableIsLive) { DisableIsLiveAction(disableIsLive) },
            enableFullScreen = remember(enableFullScreen) { EnableFullScreenAction(enableFullScreen) },
            disableFullScreen = remember(disableFullScreen) { DisableFullScreenAction(disableFullScreen) },
            isFullScreen = isFullScreen,
            isTablet = isTablet,
            isRotationEnabled = isRotationEnabled,
            castViewModel = castViewModel,
            deviceList = deviceList,
            isChromecastMode = isChromecastMode
        )
    }
}
