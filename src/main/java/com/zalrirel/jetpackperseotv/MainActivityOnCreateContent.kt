/*
 * Builds the activity's main screen. It collects connectivity status, tells tablets from phones by
 * window size, and locks orientation from the activity's fullscreen, live, player and rotation
 * flags. Then it shows either a lost-connection screen or the navigation host. The receiver's
 * isChromecastMode, isFullScreen and isBarShowed are written on every composition, and later steps
 * read the values written earlier in the same pass.
 */
package com.zalrirel.jetpackperseotv

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.zalrirel.common.connectivity.ConnectivityObserver
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.LostConnectionScreen
import com.zalrirel.jetpackperseotv.ui.screens.WindowInfo
import com.zalrirel.jetpackperseotv.ui.screens.rememberWindowInfo
import com.zalrirel.jetpackperseotv.ui.theme.LockScreenOrientation
import com.zalrirel.jetpackperseotv.utils.RotationObserver
import com.zalrirel.jetpackperseotv.utils.cast.CastDeviceState

@Composable
fun MainActivity.MainActivityOnCreateContent(rotation: RotationObserver) {
    val viewModel = hiltViewModel<SetStatusViewModel>()
    val navController = rememberNavController()

    // Status starts as Unavailable until the flow emits; only Lost swaps in LostConnectionScreen,
    // so Unavailable still shows navigation.
    val status by connectivityObserver.observe().collectAsState(
        initial = ConnectivityObserver.Status.Unavailable
    )
    val context = LocalContext.current

    // Obtener instancias
    val deviceList = castViewModel.deviceList
    val deviceState = castViewModel.deviceState

    // Update chromecast mode based on connection state
    isChromecastMode.value = deviceState == CastDeviceState.CONNECTED

    // One-time side effects using the rotation observer and context
    LaunchedEffect(Unit) {
        // The constant Unit key makes this run once when the content enters composition, not on
        // each recomposition.
        applyRotationEnabled(this@MainActivityOnCreateContent, rotation, context)
    }

    // Handle orientation for tablet or smartphones
    val configuration = LocalConfiguration.current
    val windowInfo = rememberWindowInfo()
    // Both dimensions must be non-Compact, so a phone in landscape with compact height still
    // counts as a phone.
    val isTablet = windowInfo.screenHeightInfo !is WindowInfo.WindowType.Compact &&
            windowInfo.screenWidthInfo !is WindowInfo.WindowType.Compact

    // Lock orientation based on device type and configuration
    if (isTablet) {
        // On tablets, landscape is locked for fullscreen live playback or when rotation is
        // disabled; otherwise the user may rotate freely.
        if (isFullScreen.value && isLive.value) {
            LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else if (!isRotationEnabled.value) {
            LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
        }
    } else {
        // On phones outside live and player screens, sensor rotation is switched off.
        if (!isLive.value && !isPlayer.value) {
            LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)
        }
        if (isLive.value && isRotationEnabled.value) {
            // With rotation enabled during live playback, fullscreen follows the physical
            // orientation: landscape sets it true, portrait false; the checks below read this new
            // value.
            isFullScreen.value = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        if (isLive.value && !isRotationEnabled.value && isFullScreen.value) {
            LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }
    // Runs for both device types, after any lock chosen above in this pass.
    if (isPlayer.value) {
        LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    // For example, fullscreen true gives false, hiding the bar; it shows only when neither
    // fullscreen nor PiP is active.
    isBarShowed.value = !isFullScreen.value && !isPip.value

    if (status == ConnectivityObserver.Status.Lost) {
        LostConnectionScreen()
    } else {
        NavHost(
            navController = navController,
            startDestination = Routes.SplashScreen.route,
            modifier = Modifier.background(colorResource(id = R.color.background))
        ) {
            AppNavigationGraph(
                setStatusViewModel = viewModel,
                navigationController = navController,
                isTablet = isTablet,
                activity = this@MainActivityOnCreateContent,
                deviceList = deviceList
            )
        }

        // Load the navigation only once, on first composition
        remember {
            // Because remember sits in the else branch, losing connection drops it from
            // composition, so getNavigation runs again when the connection returns.
            viewModel.getNavigation(navController)
            mutableStateOf(Unit)
        }
    }
}
