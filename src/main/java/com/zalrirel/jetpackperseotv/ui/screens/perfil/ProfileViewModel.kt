/*
 * Drives the profile-selection screen: on creation it requests the account's profiles, then lets
 * the user type a PIN, load a chosen profile, or close the session. Each backend call builds a
 * parameter map from stored preferences, serializes it, and collects the use case's Resource flow
 * in viewModelScope, moving a Compose State or StateFlow through loading, success or error. After
 * the profile and session calls succeed, checkApiError inspects the error flags of all three
 * stored responses and either sends the user to login or raises the error dialog. getNavigation
 * must run before an error flag can be seen, since checkApiError reads the lateinit controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.ElegirPerfilResponse
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.remote.dto.LoadProfileResponse
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetAllProfileUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetLoadProfileUseCase
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase
import com.zalrirel.common.maps.ProfileMaps
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.prefs
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelList
import com.zalrirel.jetpackperseotv.ui.screens.setting.CloseSessionState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getAllProfileUseCase: GetAllProfileUseCase,
    private val getLoadProfileUseCase: GetLoadProfileUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase,
    private val closeSessionUseCase: CloseSessionUseCase
) : ViewModel() {

    /**
     * Assigned only by getNavigation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    private val _state = mutableStateOf(ElegirPerfilState())
    val state: State<ElegirPerfilState> = _state

    private val _loadProfileState = mutableStateOf(LoadProfileState())
    val loadProfileState: State<LoadProfileState> = _loadProfileState

    private val _tfPassword = MutableStateFlow("")
    val tfPassword: StateFlow<String> = _tfPassword

    private val _isPinFull = MutableStateFlow(false)
    val isPinFull: StateFlow<Boolean> = _isPinFull

    private val _isCloseSession = MutableStateFlow(false)
    val isCloseSession: StateFlow<Boolean> = _isCloseSession

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _closeSessionState = mutableStateOf(CloseSessionState())
    val closeSessionState: State<CloseSessionState> = _closeSessionState

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    /**
     * Stays 6 until a successful getAllProfiles replaces it.
     */
    private val _limitePerfiles = MutableStateFlow(6)
    val limitePerfiles = _limitePerfiles.asStateFlow()

    init {
        // Requests the profile list with sq 0 as soon as the view model exists, before any
        // navigation controller has been handed over.
        getAllProfiles(0)
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Does nothing unless at least one of the three stored responses has its error flag set, so
     * the given code is ignored otherwise. "E402" goes straight to login; any other code flips
     * isError and shows the message SetError maps for it. All three flags are then cleared on the
     * stored response objects, so a later call does not report the same error again.
     */
    fun checkApiError(error: String) {
        if (_state.value.elegirPerfilResponse.error || _loadProfileState.value.loadProfileResponse.error || _closeSessionState.value.closeSessionResponse.error) {
            if (error == "E402") {
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                val message = SetError(error, navHostController).error_2
                toggleError()
                _errorText.value = message.errorMessage
            }
            _state.value.elegirPerfilResponse.error = false
            _loadProfileState.value.loadProfileResponse.error = false
            _closeSessionState.value.closeSessionResponse.error = false
        }
    }

    /**
     * Flips rather than sets, so calling it while the error dialog is showing hides it.
     */
    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Non-digits are stripped, but the length test uses the raw input. "123" gives "123" with
     * isPinFull false, "1234" gives true, and "123456" is cut to "1234" while isPinFull keeps its
     * previous value.
     */
    fun onPinChanged(tfPassword: String) {
        var newEditText = tfPassword.replace("[^0-9]".toRegex(), "")
        if (tfPassword.length > 4) {
            newEditText = newEditText.take(4)
        } else {
            _isPinFull.value = enableButton(tfPassword)
        }
        _tfPassword.value = newEditText
    }

    /**
     * The session is closed only when this flip turns the warning off: the first call shows the
     * warning (false to true), the next one (true to false) calls closeSession.
     */
    fun toggleWarning(navigationController: NavHostController, setStatusViewModel: SetStatusViewModel) {
        _warningEnabled.value = !_warningEnabled.value
        if (!_warningEnabled.value) {
           closeSession(navigationController, setStatusViewModel)
        }
    }

    /**
     * Resets text and readiness together so the confirm button cannot stay enabled for an empty
     * field.
     */
    fun clearPin() {
        _tfPassword.value = ""
        _isPinFull.value = false
    }

    private fun enableButton(tfPassword: String): Boolean {
        return tfPassword.length == 4
    }

    fun toggleCloseSession() {
        _isCloseSession.value = !_isCloseSession.value
    }

    fun toggleIsError() {
        _isError.value = !_isError.value
    }

    /**
     * Sends platform "Android", the stored language and the device id with the chosen profile's id
     * and PIN. On success it persists channel, parental and operator data, checks for an API
     * error, and only when the message is "ok" stores the chosen profile and lets
     * checkIsPerfilIsCorrect navigate to the main screen.
     */
    fun loadProfile(sq: Int, user :String, token: String, idPerfil: String, pin: String, navigationController: NavHostController, profile: OpcionPerfiles) {
        val params = ProfileMaps.loadProfile(
            "Android",
            user,
            token,
            idPerfil,
            pin,
            prefs.language,
            JetpackPerseoTV.idDispositivo
        )
        val loadProfileContent = Serialize.serializeString(params)
        getLoadProfileUseCase(sq, loadProfileContent, prefs.userAgent).onEach { result ->
            when(result) {
                is Resource.Success -> {
                    this._loadProfileState.value = LoadProfileState(loadProfileResponse = result.data ?: LoadProfileResponse())
                    prefs.saveIdCanalActual(_loadProfileState.value.loadProfileResponse.login.canalActual.idCanal)
                    prefs.saveIsCPEnabled(_loadProfileState.value.loadProfileResponse.login.perfil.flagBloqueParental)
                    // Expects getAllProfiles to have already succeeded with at least one option;
                    // with an empty list, index 0 throws.
                    prefs.saveIdPerfilPrincipal(_state.value.elegirPerfilResponse.perfiles.options[0].request)
                    prefs.saveIsLastChannelBlocked(_loadProfileState.value.loadProfileResponse.login.canalActual.bloqueoParental)
                    ChannelList.espacioOperador = _loadProfileState.value.loadProfileResponse.login.espacioOperador
                    // Runs before the "ok" check, so an error code is handled and its flag cleared
                    // before any navigation is attempted.
                    checkApiError(_loadProfileState.value.loadProfileResponse.message)
                    prefs.saveLanguage(_loadProfileState.value.loadProfileResponse.login.idioma)
                    if (_loadProfileState.value.loadProfileResponse.message == "ok") {
                        prefs.saveIdPerfil(profile.request)
                        prefs.saveNameCurrentProfile(profile.title)
                        prefs.saveImgPerfilActual(profile.icon)
                    }
                    checkIsPerfilIsCorrect(navigationController)
                    prefs.saveIsPrivate(_loadProfileState.value.loadProfileResponse.login.perfil.flagpin)
                    // A profile counts as kids only when its type is exactly "infantil".
                    prefs.saveIsKids(_loadProfileState.value.loadProfileResponse.login.perfil.tipo == "infantil")
                }
                is Resource.Error -> {
                    // Sets isError directly instead of going through checkApiError, since an error
                    // from the use case carries no response flags.
                    this._loadProfileState.value = LoadProfileState(error = result.message ?: "An unexpected error ocurred")
                    this._isError.value = true
                }
                is Resource.Loading -> {
                    this._loadProfileState.value = LoadProfileState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Pops the whole graph, including its root, so Back cannot return to the profile screens after
     * logging out.
     */
    fun goToLoginScreen(navigatonController: NavHostController) {
        navigatonController.navigate(Routes.LoginScreen.route) {
            popUpTo(navigatonController.graph.id) {
                inclusive = true
            }
        }
    }

    /**
     * Because checkApiError has already cleared the error flag by the time this runs, the "ok"
     * message is what decides. It then loads the profile's language strings, removes the selection
     * screen from the back stack and opens the main screen.
     */
    private fun checkIsPerfilIsCorrect(navigationController: NavHostController) {
        if (!_loadProfileState.value.loadProfileResponse.error && _loadProfileState.value.loadProfileResponse.message == "ok") {
            init(loadProfileState.value.loadProfileResponse.login.idioma)
            navigationController.popBackStack()
            navigationController.navigate(Routes.MainScreen.route)
        }
    }

    fun goToManageProfile1Screen(navigatonController: NavHostController) {
        navigatonController.navigate(Routes.ManageProfile1Screen.route)
    }

    /**
     * Builds the request from the stored user name, token, device id and language; the result
     * fills state and sets limitePerfiles.
     */
    private fun getAllProfiles(sq: Int) {
        val params = ProfileMaps.getAllProfiles(
            "Android",
            prefs.name,
            prefs.token,
            JetpackPerseoTV.idDispositivo,
            prefs.language
        )
        val getAllProfilesContent = Serialize.serializeString(params)
        getAllProfileUseCase(sq, getAllProfilesContent, prefs.userAgent).onEach { result ->
            when(result) {
                is Resource.Success -> {
                    this._state.value = ElegirPerfilState(elegirPerfilResponse = result.data ?: ElegirPerfilResponse())
                    checkApiError(_state.value.elegirPerfilResponse.message)
                    // A limit of 1 is kept as 1 even when a Kids profile exists; otherwise a
                    // server limit of 5 becomes 6 with a profile titled exactly "Kids" and stays 5
                    // without one.
                    if (_state.value.elegirPerfilResponse.perfiles.limitePerfiles != 1) {
                        // A "Kids" profile adds one slot to the reported limit
                        if (_state.value.elegirPerfilResponse.perfiles.options.find { it.title == "Kids" } != null) {
                            _limitePerfiles.value = _state.value.elegirPerfilResponse.perfiles.limitePerfiles + 1
                        } else {
                            _limitePerfiles.value = _state.value.elegirPerfilResponse.perfiles.limitePerfiles
                        }
                    } else
                        _limitePerfiles.value = 1
                }
                is Resource.Error -> {
                    // Replaces the whole state, so any profile list loaded earlier is dropped.
                    this._state.value = ElegirPerfilState(error = result.message ?: "An unexpected error ocurred")
                    this._isError.value = true
                }
                is Resource.Loading -> {
                    this._state.value = ElegirPerfilState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Always sends sq 0. On an "ok" reply it deletes the stored name, password and token, stops
     * the status timer and returns to login; checkApiError runs afterwards and only acts when the
     * response's error flag is set.
     */
    fun closeSession(navigationController: NavHostController, setStatusViewModel: SetStatusViewModel) {
        val params = SettingsMaps.closeSession(
            "Android",
            JetpackPerseoTV.idDispositivo,
            prefs.language,
            prefs.name,
            prefs.token,
        )
        val closeSessionContent = Serialize.serializeString(params)
        closeSessionUseCase(0, closeSessionContent, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    this._closeSessionState.value = CloseSessionState(closeSessionResponse = result.data ?: CloseSessionResponse())
                    if (_closeSessionState.value.closeSessionResponse.message == "ok") {
                        prefs.deleteName()
                        prefs.deletePassword()
                        prefs.deleteToken()
                        setStatusViewModel.stopTimer()
                        goToLoginScreen(navigationController)
                    }
                    checkApiError(_closeSessionState.value.closeSessionResponse.message)
                }
                is Resource.Loading -> {
                    this._closeSessionState.value = CloseSessionState(isLoading = true)
                }
                is Resource.Error -> {
                    // Only this branch sets isError directly; an API error code in a successful
                    // reply goes through checkApiError.
                    this._closeSessionState.value = CloseSessionState(error = result.message ?: "Unexpected error")
                    this._isError.value = true
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Fetches the language strings for the given code. On success they are also copied to
     * JetpackPerseoTV.languageResponse, where the rest of the app can read them. A failure is only
     * recorded in initState and does not raise the error dialog.
     */
    fun init(idioma: String) {
        getInitLanguageUseCase(idioma).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    this._initState.value =
                        InitState(languageResponse = result.data ?: LanguageResponse())
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                }
                is Resource.Error -> {
                    this._initState.value = InitState(error = result.message ?: "An unexpected error ocurred")
                }
                is Resource.Loading -> {
                    this._initState.value = InitState(isLoading = true)
                }
            }

        }.launchIn(viewModelScope)
    }
}
