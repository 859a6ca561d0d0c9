/*
 * Sends the serialized device status to the server every five seconds and exposes the result as
 * Compose state. initTimer starts the loop on the handler, and each run calls setStatus. setStatus
 * collects the use case's Resource flow in viewModelScope and replaces the state for each
 * emission. When a successful reply carries an error flag, polling stops and checkApiError sends
 * the user to login through the controller stored by getNavigation, so getNavigation must be
 * called first.
 */
package com.zalrirel.jetpackperseotv.application

import dagger.hilt.android.lifecycle.HiltViewModel
import android.os.Handler
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.application.ErrorState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.domain.model.Error
import com.zalrirel.common.domain.use_case.get_status.GetStatusUseCase
import com.zalrirel.common.maps.StatusMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SetStatusViewModel @Inject constructor(
    private val statusUseCase: GetStatusUseCase
): ViewModel() {


    private lateinit var navHostController: NavHostController
    private val _state = mutableStateOf(ErrorState())
    val state: State<ErrorState> = _state
    val handler: Handler = Handler()
    /**
     * The runnable reschedules itself after each run, so the loop continues until stopTimer or
     * onCleared removes the pending post; flows that were already launched keep running.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            setStatus(0)
            handler.postDelayed(this, 5000)
        }
    }

    fun checkApiError(error: String) {
        // Acts only while the current state is flagged, then clears the flag in place and stops
        // polling.
        if (_state.value.errorResponse.error) {
            when (error) {
                "E402" -> SetError(error, navHostController).error_2.navigateToLogin()
                else -> SetError(error, navHostController).error_2
            }
            _state.value.errorResponse.error = false
            stopTimer()
        }
    }

    fun initTimer() {
        handler.post(runnable)
    }

    fun stopTimer() {
        handler.removeCallbacks(runnable)
    }

    override fun onCleared() {
        handler.removeCallbacks(runnable)
        super.onCleared()
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    fun goToLogin(navHostController: NavHostController) {
        navHostController.navigate(Routes.LoginScreen.route) {
            // Popping inclusively up to the graph's id empties the back stack, so Back from login
            // does not return to earlier screens.
            popUpTo(navHostController.graph.id) {
                inclusive = true
            }
        }
    }

    private fun setStatus(sq: Int) {
        // Device fields come from the application companion and user fields from prefs, so this
        // needs onCreate to have run.
        val request = StatusMaps.getSetStatus("Android",
            JetpackPerseoTV.idDispositivo, JetpackPerseoTV.uuid, JetpackPerseoTV.deviceModel, JetpackPerseoTV.model,
            JetpackPerseoTV.ip, JetpackPerseoTV.deviceModel, JetpackPerseoTV.prefs.language, JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token)
        val stringRequest = Serialize.serializeString(request)

        statusUseCase(sq, stringRequest, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when(result) {
                is Resource.Success -> {
                    _state.value = ErrorState(
                        errorResponse = result.data ?: Error()
                    )
                    // A reply counted as success may still report an error, and that case is
                    // always handled as E402.
                    if (state.value.errorResponse.error) {
                        stopTimer()
                        checkApiError("E402")
                    }
                }
                is Resource.Error -> {
                    // Each emission replaces the whole state, so a failure or loading step drops
                    // any earlier errorResponse.
                    _state.value = ErrorState(
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _state.value = ErrorState(
                        isLoading = true
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
