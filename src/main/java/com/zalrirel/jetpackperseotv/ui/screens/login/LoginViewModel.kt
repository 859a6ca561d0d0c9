/*
 * Drives the login screen: it holds the typed credentials, the remember-me flag and the error
 * flags as flows, and loops an intro video on the injected player from construction on. login
 * sends the serialized credentials, stores the response in state and, for a response without its
 * error flag, saves branding and preferences, then calls init to load the language. Only after
 * that language load succeeds does checkUserCorrect persist the session and open the profile
 * screen, and only when the response carries a token. getNavigation must run before any flagged
 * response reaches checkApiError.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import android.annotation.SuppressLint

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavHostController

import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.remote.dto.LoginResponse
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_login.GetLoginUseCase
import com.zalrirel.common.maps.LoginMaps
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
class LoginViewModel @Inject constructor(
    private val getLoginUseCase: GetLoginUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase,
    val player: Player
) : ViewModel() {

    /**
     * Compose State rather than a flow; login replaces it wholesale on each emission, while
     * checkApiError mutates the response inside it.
     */
    private val _state = mutableStateOf(LoginCommercialState())
    val state: State<LoginCommercialState> = _state

    private val _user = MutableStateFlow("")
    val user: StateFlow<String> = _user

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password

    /**
     * Starts from the stored remember-me preference; checkedChange flips it and writes it back.
     */
    private val _isChecked = MutableStateFlow(JetpackPerseoTV.prefs.rememberUser)
    val isChecked: StateFlow<Boolean> = _isChecked

    private val _isLoginEnable = MutableStateFlow(false)
    val isLoginEnable: StateFlow<Boolean> = _isLoginEnable

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    val videoUrl = "https://static.example/VIDEOS/INTRO/default.mp4"

    private val _isApiError = MutableStateFlow(false)
    val isApiError: StateFlow<Boolean> = _isApiError

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    /**
     * Starts the video first and refills only the user name; the password stays empty until
     * setPassword is called.
     */
    init {
        loadVideo()
        if (JetpackPerseoTV.prefs.rememberUser)
            this._user.value = JetpackPerseoTV.prefs.nameRemember
    }

    /**
     * Unset until getNavigation runs; checkApiError reads it, so a flagged response arriving
     * earlier throws.
     */
    private lateinit var navHostController: NavHostController
    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    // E402 sends the user back to login; any other code shows its error message
    fun checkApiError(error: String) {
        // Acts only on flagged responses and clears the flag afterwards, so a second call for the
        // same response does nothing.
        if (_state.value.loginResponse.error) {
            when (error == "E402") {
                true -> {
                    val apiError = SetError(error, navHostController).error_2
                    apiError.navigateToLogin()
                }
                false -> {
                    val apiError = SetError(error, navHostController).error_2
                    toggleApiError()
                    _errorMessage.value = apiError.errorMessage
                }
            }
            _state.value.loginResponse.error = false
        }
    }

    /**
     * Loads the remembered password but leaves isLoginEnable unchanged; only onLoginChanged
     * recomputes it.
     */
    fun setPassword() {
        _password.value = JetpackPerseoTV.prefs.passwordRemember
    }

    fun clearData() {
        _password.value = ""
        _user.value = ""
    }

    fun toggleError() {
        _isError.value = !isError.value
    }

    fun toggleApiError() {
        _isApiError.value = !_isApiError.value
    }

    /**
     * With false it deletes both the stored name and password; true leaves them untouched.
     */
    fun removeRemember(isChecked: Boolean) {
        if (!isChecked) {
            JetpackPerseoTV.prefs.deleteNameRemember()
            JetpackPerseoTV.prefs.deletePasswordRemember()
        }
    }

    fun onLoginChanged(user: String, password: String) {
        _user.value = user
        _password.value = password
        // For example user "ana" with an empty password gives false, so login stays disabled until
        // both fields have text.
        _isLoginEnable.value = enableLogin(user, password)
    }

    private fun enableLogin(user: String, password: String): Boolean =
        user.isNotEmpty() && password.isNotEmpty()

    /**
     * Repeat-all makes the clip loop; calling this again replaces the current item and starts it
     * over.
     */
    fun loadVideo() {
        player.setMediaItem(MediaItem.fromUri(videoUrl))
        player.prepare()
        player.play()
        player.repeatMode = Player.REPEAT_MODE_ALL
    }

    fun login(
        sq: Int,
        user: String,
        password: String,
        navController: NavHostController,
        setStatusViewModel: SetStatusViewModel
    ) {
        // The request body is the LoginMaps map of platform label, both credentials and device id,
        // serialized to a string.
        val jsonLogin = Serialize.serializeString(LoginMaps.doLogin("Android", user, password, JetpackPerseoTV.idDispositivo))
        getLoginUseCase(
            sq,
            jsonLogin,
            JetpackPerseoTV.prefs.userAgent,
        ).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A null payload becomes a default LoginResponse, so the reads below work on
                    // an object rather than null.
                    _state.value = LoginCommercialState(
                        isLoading = false,
                        loginResponse = result.data ?: LoginResponse()
                    )
                    // Captured before checkApiError, which resets the flag; reading it afterwards
                    // would see false and let a failed login carry on.
                    val hasError = _state.value.loginResponse.error
                    // E008 only raises isError and skips checkApiError, so the flag stays set and
                    // the branch below is skipped.
                    if (_state.value.loginResponse.message == "E008")
                        _isError.value = true
                    else{
                        checkApiError(_state.value.loginResponse.message)
                    }
                    if (!hasError) {
                        // An unparsable color string keeps the previous color instead of throwing.
                        LoginResources.MyColor.platformColor = runCatching {
                            Color(android.graphics.Color.parseColor(_state.value.loginResponse.login.lookAndFeel.colorPlatform))
                        }.getOrDefault(LoginResources.MyColor.platformColor)
                        LoginResources.MyColor.platformLogo = _state.value.loginResponse.login.lookAndFeel.platformIcon
                        JetpackPerseoTV.prefs.saveFlagAmc(_state.value.loginResponse.login.perfil.accesos.flagAMC)
                        // Saved before the call below, which reads the language back from
                        // preferences.
                        JetpackPerseoTV.prefs.saveLanguageLogin(_state.value.loginResponse.login.idioma)
                        init(
                            JetpackPerseoTV.prefs.languageLogin,
                            navController,
                            setStatusViewModel
                        )
                    }
                }
                is Resource.Error -> {
                    // Replaces the whole state, so any earlier response is dropped and only the
                    // message remains.
                    _state.value = LoginCommercialState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    // Loading resets the response to its default until Success or Error arrives.
                    _state.value = LoginCommercialState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun init(idioma: String, navController: NavHostController, setStatusViewModel: SetStatusViewModel) {
        // The credentials checked later come from the current flows, not from login's arguments.
        getInitLanguageUseCase(idioma).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _initState.value = InitState(
                        languageResponse = result.data ?: LanguageResponse())
                    // Stored on the application object before checkUserCorrect runs.
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                    checkUserCorrect(
                        navController,
                        _user.value,
                        _password.value,
                        setStatusViewModel
                    )
                }
                is Resource.Error -> {
                    // On failure checkUserCorrect is never reached, so no session is saved and no
                    // navigation happens.
                    _initState.value = InitState(error = result.message ?: "An unexpected error ocurred")
                }
                is Resource.Loading -> {
                    _initState.value = InitState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun checkUserCorrect(
        navController: NavHostController,
        user: String,
        password: String,
        setStatusViewModel: SetStatusViewModel
    ) {
        // An empty token means nothing is saved and the screen stays put, with no error shown.
        if (state.value.loginResponse.login.token.isNotEmpty()) {
            JetpackPerseoTV.prefs.saveName(state.value.loginResponse.login.user)
            JetpackPerseoTV.prefs.saveToken(state.value.loginResponse.login.token)
            JetpackPerseoTV.prefs.savePassword(this.password.value)
            // Remembered credentials are written only when the checkbox is on; earlier ones
            // otherwise stay until removeRemember clears them.
            if (_isChecked.value) {
                JetpackPerseoTV.prefs.saveNameRemember(user)
                JetpackPerseoTV.prefs.savePasswordRemember(password)
            }
            setStatusViewModel.initTimer()
            // Popping first removes the login screen from the back stack before profile selection
            // opens.
            navController.popBackStack()
            navController.navigate(Routes.ChooseProfileScreen.route)
            onCleared()
        }
    }

    /**
     * Persists each toggle at once, so the stored preference tracks the flow.
     */
    fun checkedChange() {
        _isChecked.value = !_isChecked.value
        JetpackPerseoTV.prefs.saveAnnRemoveRememberUser(_isChecked.value)
    }

    fun navigate(navController: NavHostController, route: String) {
        navController.navigate(route)
    }
}
