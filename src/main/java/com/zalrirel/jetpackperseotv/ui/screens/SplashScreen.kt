/*
 * Shows a full-screen loading splash and saves a user agent string that depends on the window
 * size, then starts the splash view model once. On each composition the user agent is written to
 * the shared prefs before the loading UI is drawn. A one-shot effect then passes the saved login
 * language, the nav controller and the status view model to model.init.
 */
package com.zalrirel.jetpackperseotv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.zalrirel.common.connectivity.ConnectivityObserver
import com.zalrirel.common.connectivity.NetworkConnectivityObserver
import com.zalrirel.jetpackperseotv.R
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen

/**
 * The model defaults to a Hilt-provided view model scoped to the nearest ViewModelStoreOwner.
 */
@Composable
fun SplashScreen(
    navigationController: NavHostController,
    setStatusViewModel: SetStatusViewModel,
    model: SplashViewModel = hiltViewModel()
){
    val context = LocalContext.current
    val connectivityStatus by NetworkConnectivityObserver(context).observe().collectAsState(
        initial = ConnectivityObserver.Status.Unavailable)
    val windowInfo = rememberWindowInfo()
    // Compact in either dimension is treated as a phone, otherwise as a tablet
    if(windowInfo.screenHeightInfo is WindowInfo.WindowType.Compact ||
        windowInfo.screenWidthInfo is WindowInfo.WindowType.Compact){
        // This branch runs on every recomposition, so the saved agent always matches the latest
        // window classification.
        JetpackPerseoTV.prefs.saveUserAgent("PERApiService-AndroidMovil")
    }else{
        JetpackPerseoTV.prefs.saveUserAgent("PERApiService-AndroidTablet")
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appbackground2)),
        contentAlignment = Alignment.TopStart
    ) {
        LoadingScreen()
    }
    // Because the key is a constant, init runs once when the screen enters composition, not again
    // on recomposition, and is cancelled if the screen leaves first.
    LaunchedEffect(key1 = true){
        model.init(
            idioma = JetpackPerseoTV.prefs.languageLogin,
            navigationController = navigationController,
            setStatusViewModel = setStatusViewModel,
        )
    }
}
