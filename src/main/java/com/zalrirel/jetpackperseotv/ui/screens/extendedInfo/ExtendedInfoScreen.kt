/*
 * Composes the extended-info screen from ExtendedInfoViewModel state. It collects the error and
 * first-request flows, shows a loading screen while loading, and otherwise picks the mobile or
 * tablet layout, with an error dialog on top when an error is flagged. A lifecycle listener ends
 * the first request on pause or stop and refreshes on resume. That order means the load that opens
 * the screen is not repeated by the resume that follows it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.zalrirel.jetpackperseotv.ui.MyEventListener
import com.zalrirel.jetpackperseotv.ui.molecula.ErrorDialog
import com.zalrirel.jetpackperseotv.ui.molecula.LoadingScreen

@Composable
fun ExtendedInfoScreen(
    navigationController: NavHostController,
    model: ExtendedInfoViewModel = hiltViewModel(),
    isTablet: Boolean,
    isChromecastMode: Boolean,
    disconnectCast: () -> Unit,
) {
    val extendedInfoState = model.getExtendedInfoState.value
    val isError by model.isError.collectAsStateWithLifecycle()
    val errorText by model.errorText.collectAsStateWithLifecycle()
    val isFirstRequest by model.firstRequest.collectAsStateWithLifecycle()

    // Sets up navigation once per composition
    val touchNavigation by remember { model.getNavigation(navigationController); mutableStateOf(Unit) }

    MyEventListener { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // A refresh needs loaded data (not loading, at least one season) and an ended
                // first request, so a resume before any pause or stop does not load again.
                if (!extendedInfoState.isLoading && extendedInfoState.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isNotEmpty() && !isFirstRequest) {
                    model.refreshExtendedInfo()
                }
            }

            Lifecycle.Event.ON_PAUSE ->
            {
                // Both pause and stop end the first request, which lets the next resume refresh.
                model.endFirstRequest()
            }
            Lifecycle.Event.ON_STOP ->
            {
                model.endFirstRequest()
            }

            else -> {
            }
        }
    }

    if (extendedInfoState.isLoading) {
        LoadingScreen()
    } else {
        if (!isTablet) {
            MobileExtendedInfo(
                navigationController = navigationController,
                extendedInfoViewModel = model,
                extendedInfoState = extendedInfoState,
                isChromecastMode = isChromecastMode,
                disconnectCast = { disconnectCast() },
            )
        } else {
            TabletExtendedInfo(
                navigationController = navigationController,
                extendedInfoViewModel = model,
                extendedInfoState = extendedInfoState,
                isChromecastMode = isChromecastMode,
                disconnectCast = { disconnectCast() },
            )
        }

        // The dialog only appears outside the loading state, and all three of its callbacks accept
        // the error the same way.
        if (isError) {
            ErrorDialog(
                errorText,
                { model.acceptError(navigationController) },
                { model.acceptError(navigationController) },
                { model.acceptError(navigationController) },
            )
        }
    }
}
