/*
 * A ViewModel for a settings screen that offers a fixed list of languages, changes the user's
 * language on the server and closes the session. changeLanguage sends a request built from the
 * stored preferences and keeps its job, and init waits for that job before it loads the texts for
 * the chosen language. On success, init stores the texts app-wide and navigates to splash.
 * closeSession clears the stored credentials on an "ok" reply and always ends by calling init with
 * the login language. Both responses report errors through checkApiError, which needs
 * getNavigation to have been called first.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChangeLanguageResponse
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.domain.model.IdiomaType
import com.zalrirel.common.domain.model.Languages
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_setting.ChangeLanguageUseCase
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.idDispositivo
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.prefs
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LanguageViewModel @Inject constructor(private val changeLanguageUseCase: ChangeLanguageUseCase,
                                            private val getInitLanguageUseCase: GetInitLanguageUseCase,
                                            private val closeSessionUseCase: CloseSessionUseCase) :
    ViewModel() {

    /**
     * Set only by getNavigation; checkApiError reads it, so calling that before getNavigation
     * throws UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var navHostController: NavHostController

    // The running language change; init waits for it, so leaving for splash cannot cancel it.
    private var changeJob: Job? = null


    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in text order, so moving this below init would make init write to a property that is not yet
     * initialized.
     */
    private val _languageList = MutableStateFlow<List<Languages>>(mutableListOf())
    val languageList: StateFlow<List<Languages>> get() = _languageList

    /**
     * Display order and response order differ: entry 0 (ES) takes its label from response index 1,
     * and entry 1 (EN) takes its label from index 0; the rest match their positions 2 to 4.
     */
    init {
        // Labels come from the loaded language response, with built-in defaults when missing
        _languageList.value = mutableListOf(
            Languages(JetpackPerseoTV.languageResponse.core?.languages?.get(1)?.label ?: "Español (España)",IdiomaType.ES.value),
            Languages(JetpackPerseoTV.languageResponse.core?.languages?.get(0)?.label ?: "Inglés", IdiomaType.EN.value),
            Languages(JetpackPerseoTV.languageResponse.core?.languages?.get(2)?.label ?: "Catalan",IdiomaType.CA.value),
            Languages(JetpackPerseoTV.languageResponse.core?.languages?.get(3)?.label ?: "Euskera",IdiomaType.EU.value),
            Languages(JetpackPerseoTV.languageResponse.core?.languages?.get(4)?.label ?: "Gallego",IdiomaType.GL.value))
    }

    private val _closeSessionState = mutableStateOf(CloseSessionState())
    val closeSessionState: State<CloseSessionState> = _closeSessionState

    private val _state = mutableStateOf(ChangeLanguageState())
    val state: State<ChangeLanguageState> = _state

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    /**
     * Does nothing unless one of the two responses has its error flag set. The error code E402
     * sends the user to login. Any other code flips isError through toggleError and shows the
     * message from SetError. Both flags are then cleared in place, so a later call with the same
     * responses does nothing.
     */
    fun checkApiError(error: String) {
        if (state.value.changeLanguageResponse.error || closeSessionState.value.closeSessionResponse.error) {
            if (error == "E402") {
                val apiError = SetError(error, navHostController).error_2
                apiError.navigateToLogin()
            } else {
                val apiError = SetError(error, navHostController).error_2
                toggleError(navHostController)
                _errorText.value = apiError.errorMessage
            }
            state.value.changeLanguageResponse.error = false
            closeSessionState.value.closeSessionResponse.error = false
        }
    }

    /**
     * popUpTo the graph id with inclusive removes the whole back stack, so Back cannot return to
     * the settings screens after login is shown.
     */
    fun goToLogin(navigatorController: NavHostController) {
        navigatorController.navigate(route = Routes.LoginScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    /**
     * Clears the back stack the same way as goToLogin, so the splash reload starts from an empty
     * stack.
     */
    fun goToSplash(navigatorController: NavHostController) {
        navigatorController.navigate(route = Routes.SplashScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    fun toggleWarning() {
        _warningEnabled.value = !_warningEnabled.value
    }

    /**
     * This flips rather than sets. Going from false to true shows the error. Going from true to
     * false also pops one screen. So if checkApiError runs while an error is already shown, it
     * hides that error and navigates back.
     */
    fun toggleError(navigatorController: NavHostController){
        _isError.value = !_isError.value
        if (!isError.value) navigatorController.popBackStack()
    }

    /**
     * The request carries both the chosen idioma and the currently stored prefs.language. The
     * reply's message is passed to checkApiError as the error code.
     */
    fun changeLanguage(idioma:String,navigatorController: NavHostController,setStatusViewModel: SetStatusViewModel){
        val jsonRequest = Serialize.serializeString(SettingsMaps.changeLanguage("Android", prefs.name,
            idioma,prefs.idPerfil,prefs.token,idDispositivo,prefs.language))
        // The job is kept so that init can join it; a second call replaces the reference, and init
        // then waits only for the newest change.
        changeJob = changeLanguageUseCase(0,jsonRequest,prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // Each Resource replaces the whole state object. A Success with null data
                    // falls back to an empty ChangeLanguageResponse rather than keeping the
                    // earlier value.
                    _state.value = ChangeLanguageState(changeLanguageResponse = result.data ?: ChangeLanguageResponse())
                    checkApiError(state.value.changeLanguageResponse.message)
                }
                is Resource.Error -> {
                    _state.value = ChangeLanguageState(error = result.message ?: "An unexpected error ocurred")
                }
                is Resource.Loading -> {
                    _state.value = ChangeLanguageState(isLoading = true)
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Loads the texts for idioma, stores them, and only on success saves the login language, stops
     * the timer and opens splash.
     */
    fun init(idioma:String,navigatorController: NavHostController,setStatusViewModel: SetStatusViewModel) {
        // Because onStart runs before the upstream is collected, the language request is not sent
        // until the change flow has finished. When no change was started, changeJob is null and
        // collection starts at once.
        getInitLanguageUseCase(idioma).onStart { changeJob?.join() }.onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _initState.value = InitState(languageResponse = result.data ?: LanguageResponse())
                    // The labels read by this class's init block come from this global, so the
                    // next LanguageViewModel shows the newly loaded labels.
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                    // The splash reloads the texts of the login language, so that is the new one.
                    prefs.saveLanguageLogin(idioma)
                    setStatusViewModel.stopTimer()
                    goToSplash(navigatorController)
                }
                is Resource.Error -> {
                    _initState.value = InitState(error = result.message ?: "An unexpected error ocurred")
                }
                is Resource.Loading -> {
                    _initState.value = InitState(isLoading = true)
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Ends the session on the server, then reloads the texts for the login language.
     */
    fun closeSession(navigationController: NavHostController,setStatusViewModel: SetStatusViewModel) {
        val jsonRequest = Serialize.serializeString(SettingsMaps.closeSession("Android", idDispositivo,
            prefs.language, prefs.name,prefs.token))
        closeSessionUseCase(0,jsonRequest,prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _closeSessionState.value = CloseSessionState(closeSessionResponse = result.data ?: CloseSessionResponse())
                    // Only the exact message "ok" clears the stored name, password and token and
                    // routes to login.
                    if(closeSessionState.value.closeSessionResponse.message == "ok"){
                        prefs.deleteName()
                        prefs.deletePassword()
                        prefs.deleteToken()
                        setStatusViewModel.stopTimer()
                        goToLogin(navigationController)
                    }
                    // The code E008 is left out of the error handling; every other flagged error
                    // goes through checkApiError.
                    if (closeSessionState.value.closeSessionResponse.error && closeSessionState.value.closeSessionResponse.message != "E008") {
                        checkApiError(closeSessionState.value.closeSessionResponse.message)
                    }
                    // This runs after every Success, including "ok" and error replies. When init
                    // succeeds, it navigates to splash after any navigation done above.
                    init(prefs.languageLogin,navigationController,setStatusViewModel)
                }
                is Resource.Loading -> {
                    _closeSessionState.value = CloseSessionState(isLoading = true)
                }
                is Resource.Error -> {
                    _closeSessionState.value = CloseSessionState(error = result.message ?: "Unexpected error")
                    // A transport error sets isError directly without setting errorText, so the
                    // text shown is whatever errorText already held.
                    _isError.value = true
                }

            }
        }.launchIn(viewModelScope)
    }

}
