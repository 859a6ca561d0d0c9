/*
 * Runs the profile-settings logout and reloads the login language. closeSession builds a request
 * from the stored device and user preferences and collects the use case's flow in viewModelScope,
 * replacing closeSessionState on each Loading, Success or Error emission. On success it may clear
 * stored credentials and navigate to login, then it always runs checkApiError and init. init
 * publishes its result both to initState and to JetpackPerseoTV.languageResponse. getNavigation
 * must run before a response with its error flag set reaches checkApiError, because that path
 * reads the lateinit controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProfileSettingViewModel @Inject constructor(
    private val closeSessionUseCase: CloseSessionUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase
) : ViewModel() {
    /**
     * Set only by getNavigation; if checkApiError reaches the error branch before that call,
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController
    private val _closeSessionState = mutableStateOf(CloseSessionState())
    val closeSessionState: State<CloseSessionState> = _closeSessionState

    private val _isCloseSession = MutableStateFlow(false)
    val isCloseSession : StateFlow<Boolean> = _isCloseSession

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText  = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState
    /**
     * Flips rather than sets, so two calls in a row leave isError where it started.
     */
    fun toggleIsError(){
        _isError.value = !_isError.value

    }

    fun goToLoginScreen(navigatonController : NavHostController){
        navigatonController.navigate(route = Routes.LoginScreen.route){
            // Popping up to the graph's own id with inclusive removes every destination on the
            // back stack, so Back from login cannot return to settings.
            popUpTo(navigatonController.graph.id){
                inclusive = true
            }
        }
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Acts only when the current response's error flag is set; the message is treated as an error
     * code, and "E402" sends the user to login while any other code shows SetError's message.
     */
    fun checkApiError(error:String) {

        if (_closeSessionState.value.closeSessionResponse.error) {
            val apiError = SetError(error,navHostController).error_2
            if(error =="E402") {
                apiError.navigateToLogin()
            }else{
                toggleIsError()
                _errorText.value = apiError.errorMessage
            }
            // Clearing the flag makes a repeated call for the same response a no-op; the object is
            // changed in place, not reassigned to the state.
            _closeSessionState.value.closeSessionResponse.error=false
        }
    }

    fun toggleCloseSession() {
        _isCloseSession.value = !_isCloseSession.value
    }

    fun init(idioma : String){
        // Each emission replaces initState whole, so a Loading emission drops any earlier language
        // data or error.
        getInitLanguageUseCase(idioma).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A null payload falls back to an empty LanguageResponse, which is still
                    // stored globally.
                    val data =result.data ?: LanguageResponse()
                    _initState.value = InitState(languageResponse = data)
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                }

                is Resource.Error -> {
                    _initState.value = InitState(
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _initState.value = InitState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun closeSession(navigationController : NavHostController, setStatusViewModel: SetStatusViewModel) {
        val content = Serialize.serializeString(
            SettingsMaps.closeSession(
                "Android",
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token
            )
        )

        closeSessionUseCase(0, content, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        val data = result.data ?: CloseSessionResponse()
                        _closeSessionState.value = CloseSessionState(closeSessionResponse =data)
                        // Credentials are cleared and the timer stopped only when the server
                        // message is exactly "ok".
                        if(_closeSessionState.value.closeSessionResponse.message =="ok"){
                            JetpackPerseoTV.prefs.deleteName()
                            JetpackPerseoTV.prefs.deletePassword()
                            JetpackPerseoTV.prefs.deleteToken()
                            setStatusViewModel.stopTimer()
                            goToLoginScreen(navigationController)
                        }
                        // Runs on every success, including after the login navigation above; it
                        // does nothing unless the response marked itself as an error.
                        checkApiError(_closeSessionState.value.closeSessionResponse.message)
                        // Reloads texts in the login language after every successful reply,
                        // whatever its message.
                        init(JetpackPerseoTV.prefs.languageLogin)
                    }

                    is Resource.Loading -> {
                        _closeSessionState.value = CloseSessionState(isLoading = true)
                    }

                    is Resource.Error -> {
                        _closeSessionState.value =
                            CloseSessionState(error = result.message ?: "Unexpected error")
                        // Sets the flag directly instead of toggling, and leaves errorText
                        // unchanged.
                        _isError.value = true

                    }

                }
            }
            .launchIn(viewModelScope)
    }
}
