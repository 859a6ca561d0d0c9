/*
 * Backs the profile picker and settings screens. On creation it fetches the account's profiles,
 * then lets the UI load a chosen profile, delete one, or close the session. Each network action
 * serializes a request map and calls a use case whose flow emits Loading, Success or Error. The
 * outcome is written into a Compose State holder that the screen observes, while small StateFlows
 * carry PIN text and dialog toggles. Error flags from any of the four responses are handled in
 * checkApiError, which needs getNavigation to have supplied a NavHostController first. A
 * successful profile load saves session details to JetpackPerseoTV.prefs and moves to the main
 * screen.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.DeleteProfileResponse
import com.zalrirel.common.data.remote.dto.ElegirPerfilResponse
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.remote.dto.LoadProfileResponse
import com.zalrirel.common.domain.model.OpcionPerfiles
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_profile.DeleteProfileUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetAllProfileUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetLoadProfileUseCase
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase
import com.zalrirel.common.maps.ProfileMaps
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelList
import com.zalrirel.jetpackperseotv.ui.screens.perfil.ElegirPerfilState
import com.zalrirel.jetpackperseotv.ui.screens.perfil.LoadProfileState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt injects the five use cases, and every flow below is collected with
 * launchIn(viewModelScope), so all pending requests are cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class SelectProfileViewModel @Inject constructor(
    private val getAllProfileUseCase: GetAllProfileUseCase,
    private val getLoadProfileUseCase: GetLoadProfileUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase,
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val closeSessionUseCase: CloseSessionUseCase
) : ViewModel() {

    /**
     * Assigned only by getNavigation and read by checkApiError through SetError; because it is
     * lateinit, reading it before getNavigation has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController
    /**
     * Holds the profile list result; each emission from getAllProfiles replaces the whole holder
     * rather than editing fields, so only the latest phase (loading, data or error) is visible.
     */
    private val _state = mutableStateOf(ElegirPerfilState())
    val state: State<ElegirPerfilState> = _state

    private val _loadProfileState = mutableStateOf(LoadProfileState())
    val loadProfileState: State<LoadProfileState> = _loadProfileState

    private val _deleteProfileState = mutableStateOf(DeleteProfileState())
    val deleteProfileState: State<DeleteProfileState> = _deleteProfileState

    /**
     * Digit-only PIN text as last processed by onPinChanged, at most four characters long.
     */
    private val _tfPassword = MutableStateFlow("")
    val tfPassword: StateFlow<String> = _tfPassword

    /**
     * True when the PIN entered through the short branch of onPinChanged has exactly four
     * characters; resetTfPassword sets it back to false.
     */
    private val _isPinFull = MutableStateFlow(false)
    val isPinFull: StateFlow<Boolean> = _isPinFull

    private val _isCloseSession = MutableStateFlow(false)
    val isCloseSession: StateFlow<Boolean> = _isCloseSession

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _isKids = MutableStateFlow(false)
    val isKids: StateFlow<Boolean> = _isKids

    private val _closeSessionState = mutableStateOf(CloseSessionState())
    val closeSessionState: State<CloseSessionState> = _closeSessionState

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _deleteProfile = MutableStateFlow(false)
    val deleteProfile: StateFlow<Boolean> = _deleteProfile

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    /**
     * Result of the language fetch that init starts after a profile load or a session close.
     */
    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    /**
     * Starts at 6 and keeps that value until getAllProfiles succeeds and overwrites it.
     */
    private val _limitePerfiles = MutableStateFlow(6)
    val limitePerfiles: StateFlow<Int> = _limitePerfiles.asStateFlow()

    /**
     * The profile request starts at construction with sequence 0, so the screen first sees the
     * Loading state.
     */
    init {
        getAllProfiles(0)
    }

    /**
     * Must run before any response with an error flag reaches checkApiError, which builds SetError
     * from this controller.
     */
    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    /**
     * Acts only when at least one of the four responses has its error flag set; the code is then
     * either "E402", which goes to the login screen, or any other code, whose message is shown
     * after flipping isError.
     */
    fun checkApiError(error: String){
        if (_state.value.elegirPerfilResponse.error ||
            _closeSessionState.value.closeSessionResponse.error ||
            _deleteProfileState.value.deleteProfileResponse.error ||
            _loadProfileState.value.loadProfileResponse.error
            ){
            // "E402" leads to navigateToLogin, so no error dialog text is set for this code.
            if (error == "E402")
                SetError(error, navHostController).error_2.navigateToLogin()
            else {
                val apiError = SetError(error, navHostController).error_2
                toggleIsError()
                _errorText.value = apiError.errorMessage
            }
            // All four flags are cleared together, so a later call triggered by another request
            // does not react again to an error that was already handled.
            _state.value.elegirPerfilResponse.error =false
            _closeSessionState.value.closeSessionResponse.error = false
            _deleteProfileState.value.deleteProfileResponse.error = false
            _loadProfileState.value.loadProfileResponse.error = false
        }
    }
    /**
     * Keeps only digits and caps the result at four; for example "98a7654" has length 7, so it
     * becomes "987654" and then "9876".
     */
    fun onPinChanged(tfPassword: String) {
        val trimmedPin =
            if (tfPassword.length > 4){
                tfPassword.replace(Regex("[^0-9]"), "").take(
                    4
                )
            }
            else{
                // For input of four characters or fewer, the button state is computed from the
                // length before the digits are filtered.
                _isPinFull.value = enableButton(tfPassword)
                tfPassword.replace(Regex("[^0-9]"), "")
            }
        _tfPassword.value = trimmedPin
    }

    /**
     * Clearing both values together disables the confirm button along with the empty field.
     */
    fun resetTfPassword(){
        _tfPassword.value = ""
        _isPinFull.value = false
    }

    /**
     * Like the other toggle methods, this flips the flag instead of setting it, so a dialog is
     * shown by one call and closed by the next.
     */
    fun toggleDeleteProfile(){
        _deleteProfile.value = !_deleteProfile.value
    }

    fun toggleWarning(){
        _warningEnabled.value = !_warningEnabled.value
    }

    private fun enableButton(tfPassword: String): Boolean {
        return tfPassword.length == 4
    }

    fun toggleCloseSession(){
        _isCloseSession.value = !_isCloseSession.value
    }

    fun toggleIsError(){
        _isError.value = !_isError.value
    }

    /**
     * Pushes the settings screen onto the current back stack, so back returns here.
     */
    fun goToProfileSettingScreen(navigationController: NavHostController){
        navigationController.navigate(Routes.ProfileSettingScreen.route)
    }

    /**
     * Sends the login request for one profile with the platform "Android", the device id and the
     * saved language, then tracks the flow in loadProfileState. On Success, checkIsPerfilIsCorrect
     * runs first and navigates only for message "ok" with no error flag. The preferences below are
     * written whenever the error flag is false.
     */
    fun loadProfile(
        sq: Int,
        user: String,
        token: String,
        idPerfil: String,
        pin: String,
        navigationController: NavHostController,
        profile: OpcionPerfiles
    ) {
        val jsonLoadProfile = Serialize.serializeString(
            ProfileMaps.loadProfile(
                "Android",
                user,
                token,
                idPerfil,
                pin,
                JetpackPerseoTV.prefs.language,
                JetpackPerseoTV.idDispositivo,
            )
        )

        getLoadProfileUseCase.invoke(
            sq,
            jsonLoadProfile,
            JetpackPerseoTV.prefs.userAgent
        )
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // A null payload is replaced by a default LoadProfileResponse, so the
                        // nested field reads below always have an object to work on.
                        _loadProfileState.value = LoadProfileState(
                            loadProfileResponse = result.data ?: LoadProfileResponse()
                        )
                        checkIsPerfilIsCorrect(navigationController)
                        if (_loadProfileState.value.loadProfileResponse.error)
                            checkApiError(
                                _loadProfileState.value.loadProfileResponse.message
                            )
                        else {
                            JetpackPerseoTV.prefs.saveIdCanalActual(
                                loadProfileState.value.loadProfileResponse
                                    .login.canalActual.idCanal
                            )
                            JetpackPerseoTV.prefs.saveIsCPEnabled(
                                loadProfileState.value.loadProfileResponse.login.perfil.flagBloqueParental
                            )
                            // Saves the first profile of the list fetched by getAllProfiles as the
                            // main profile; options[0] requires that fetch to have succeeded with
                            // at least one option, otherwise it throws IndexOutOfBoundsException.
                            JetpackPerseoTV.prefs.saveIdPerfilPrincipal(
                                _state.value.elegirPerfilResponse.perfiles.options[0].request)
                            JetpackPerseoTV.prefs.saveIsLastChannelBlocked(
                                loadProfileState.value.loadProfileResponse
                                    .login.canalActual.bloqueoParental
                            )

                            // Stored on ChannelList's companion-level field, so the live channel
                            // screens read it without going through this ViewModel.
                            ChannelList.espacioOperador = loadProfileState.value.loadProfileResponse
                                .login.espacioOperador
                            // Saved from the chosen tile first; if the server returns a non-null
                            // perfil.nombre, the block below overwrites it.
                            JetpackPerseoTV.prefs.saveNameCurrentProfile(profile.title)
                            JetpackPerseoTV.prefs.saveIdPerfil(profile.request)
                            JetpackPerseoTV.prefs.saveImgPerfilActual(profile.icon)
                            JetpackPerseoTV.prefs.saveLanguage(
                                loadProfileState.value.loadProfileResponse.login.idioma
                            )
                            JetpackPerseoTV.prefs.saveIsPrivate(
                                _loadProfileState.value.loadProfileResponse.login.perfil.flagpin
                            )
                            // Kids mode is stored as true only when the profile type is exactly
                            // "infantil"; any other value, including a different case, stores
                            // false.
                            JetpackPerseoTV.prefs.saveIsKids(loadProfileState.value.loadProfileResponse
                                .login.perfil.tipo == "infantil")

                            loadProfileState.value.loadProfileResponse.login.perfil.nombre?.let {
                                JetpackPerseoTV.prefs.saveNameCurrentProfile(it)
                            }
                        }

                    }

                    is Resource.Error -> {
                        // A failed request stores the message (with a fallback text when it is
                        // null) and sets isError to true directly instead of toggling it.
                        _loadProfileState.value = LoadProfileState(
                            error = result.message ?: "An unexpected error ocurred",
                        )
                        _isError.value = true
                    }

                    is Resource.Loading -> {
                        _loadProfileState.value = LoadProfileState(
                            isLoading = true
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Popping up to the graph id with inclusive = true clears the whole back stack, so back cannot
     * return to the screen that was left.
     */
    fun goToChooseScreen(navigatorController: NavHostController) {
        navigatorController.navigate(Routes.ChooseProfileScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    /**
     * Deletes the profile idPerfilSelect.
     */
    fun deleteProfile(
        idPerfilSelect: String,
        navigationController: NavHostController,
        setStatusViewModel: SetStatusViewModel
    ) {
        // The request carries the stored account name and token, the device id and the language,
        // along with the profile to delete.
        val jsonDeleteProfile = Serialize.serializeString(
            ProfileMaps.deleteProfile(
                "Android",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                idPerfilSelect,
            )
        )

        // The sequence number is fixed at 0 here, while loadProfile and getAllProfiles take it
        // from the caller.
        deleteProfileUseCase.invoke(0, jsonDeleteProfile, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _deleteProfileState.value = DeleteProfileState(
                            deleteProfileResponse = result.data ?: DeleteProfileResponse()
                        )
                        // "M702" is treated as a successful deletion and reopens the profile
                        // chooser with a cleared stack; any other message goes to checkApiError,
                        // which does nothing unless the error flag is set.
                        if (_deleteProfileState.value.deleteProfileResponse.message == "M702")
                            goToChooseScreen(navigationController)
                        else
                            checkApiError(
                                _deleteProfileState.value.deleteProfileResponse.message
                            )
                    }

                    is Resource.Loading -> {
                        _deleteProfileState.value = DeleteProfileState(
                            isLoading = true
                        )
                    }

                    is Resource.Error -> {
                        // A request failure is stored in deleteProfileState and logged under the
                        // tag "errordelete"; isError is not raised in this branch.
                        _deleteProfileState.value = DeleteProfileState(
                            error = result.message ?: "Unexpected error"
                        )

                        Log.i("errordelete", result.message ?: "hola")
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Clears the whole back stack so that, after logout, back cannot return to authenticated
     * screens.
     */
    fun goToLoginScreen(navigatonController: NavHostController){
        navigatonController.navigate(Routes.LoginScreen.route){
            popUpTo(navigatonController.graph.id){
                inclusive = true
            }
        }
    }

    /**
     * Succeeds only when the error flag is false and the message is exactly "ok"; any other
     * combination leaves navigation unchanged.
     */
    private fun checkIsPerfilIsCorrect(navigationController: NavHostController) {
        if (
            !this@SelectProfileViewModel.loadProfileState.value.loadProfileResponse.error &&
            this@SelectProfileViewModel.loadProfileState.value.loadProfileResponse.message == "ok"
        ) {
            // The language fetch is launched asynchronously, and the navigation below does not
            // wait for it to finish.
            init(this@SelectProfileViewModel.loadProfileState.value.loadProfileResponse.login.idioma)
            navigationController.apply {
                // Popping the picker before pushing the main screen means back from the main
                // screen goes to whatever was below the picker.
                popBackStack()
                navigate(Routes.MainScreen.route)
            }
        }
    }

    /**
     * Fetches the interface texts for the given language; on success it publishes them globally
     * through JetpackPerseoTV.languageResponse so that screens outside this ViewModel can read
     * them.
     */
    fun init(idioma: String) {
        getInitLanguageUseCase.invoke(idioma).onEach { result ->
            when(result) {
                is Resource.Success -> {
                    _initState.value = InitState(
                        languageResponse = result.data?: LanguageResponse()
                    )
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                }
                is Resource.Error -> {
                    _initState.value = InitState(
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _initState.value = InitState(
                        isLoading = true
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun goToManageProfile1Screen(navigatonController: NavHostController){
        navigatonController.navigate(Routes.ManageProfile1Screen.route)
    }

    /**
     * Fetches the account's profiles using the stored credentials and derives the profile limit
     * that the screen shows from the response.
     */
    fun getAllProfiles(sq: Int) {
        val jsonAllProfiles = Serialize.serializeString(
            ProfileMaps.getAllProfiles(
                "Android",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )

        getAllProfileUseCase.invoke(sq, jsonAllProfiles, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when(result) {
                    is Resource.Success -> {
                        _state.value = ElegirPerfilState(
                            elegirPerfilResponse = result.data ?: ElegirPerfilResponse()
                        )
                        // Runs on every successful response, but has an effect only when the
                        // response's error flag is set.
                        checkApiError(_state.value.elegirPerfilResponse.message)
                        // Example: a server limit of 5 with a "Kids" option gives 6, and without
                        // one gives 5; a server limit of 1 always gives 1, whether or not a "Kids"
                        // option exists.
                        if (_state.value.elegirPerfilResponse.perfiles.limitePerfiles != 1) {
                            val options = _state.value.elegirPerfilResponse.perfiles.options
                            // One extra slot when a "Kids" profile exists
                            if (options.find { it.title == "Kids" } != null) {
                                _limitePerfiles.value =
                                    _state.value.elegirPerfilResponse.perfiles.limitePerfiles + 1
                            } else {
                                _limitePerfiles.value =
                                    _state.value.elegirPerfilResponse.perfiles.limitePerfiles
                            }
                        } else {
                            _limitePerfiles.value = 1
                        }
                    }
                    is Resource.Error -> {
                        // A failed request keeps only the error text, so the previous profile list
                        // is dropped from state.
                        _state.value = ElegirPerfilState(
                            error = result.message ?: "An unexpected error ocurred"
                        )
                        _isError.value = true
                    }
                    is Resource.Loading -> {
                        _state.value = ElegirPerfilState(
                            isLoading = true
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Ends the session on the server and, when the reply is "ok", removes the stored name,
     * password and token, stops the status timer and opens the login screen.
     */
    fun closeSession(
        navigationController: NavHostController,
        setStatusViewModel: SetStatusViewModel
    ) {
        val jsonCloseSession = Serialize.serializeString(
            SettingsMaps.closeSession(
                "Android",
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
            )
        )

        closeSessionUseCase.invoke(0, jsonCloseSession, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _closeSessionState.value = CloseSessionState(
                            closeSessionResponse = result.data ?: CloseSessionResponse()
                        )
                        if (_closeSessionState.value.closeSessionResponse.message == "ok"){
                            JetpackPerseoTV.prefs.deleteName()
                            JetpackPerseoTV.prefs.deletePassword()
                            JetpackPerseoTV.prefs.deleteToken()
                            setStatusViewModel.stopTimer()
                            goToLoginScreen(navigationController)
                        }
                        else checkApiError(_closeSessionState.value.closeSessionResponse.message)

                        // Runs after both the "ok" and the error branch, so the texts are reloaded
                        // in the login language whenever the request succeeds at the transport
                        // level.
                        init(JetpackPerseoTV.prefs.languageLogin)
                    }

                    is Resource.Loading -> {
                        _closeSessionState.value = CloseSessionState(
                            isLoading = true
                        )
                    }

                    is Resource.Error -> {
                        // A failed request stores the message with a fallback and raises isError
                        // so that the error dialog can show.
                        _closeSessionState.value = CloseSessionState(
                            error = result.message ?: "Unexpected error"
                        )
                        _isError.value = true
                    }
                }
            }.launchIn(viewModelScope)
    }
}
