/*
 * Runs the splash startup flow. Construction makes sure a language is stored. init loads the
 * language resources, publishes them to initState and to the app-wide JetpackPerseoTV object, and
 * builds the error list from the language tags. It then either logs in again with the saved name
 * and password or routes to the login screen. reLogin sends a serialized login request and
 * reflects its progress in state; when the login works it stores the credentials, starts the
 * status timer, navigates and applies the look-and-feel settings. Both flows are collected in
 * viewModelScope, and each call to init starts a new collection.
 */
package com.zalrirel.jetpackperseotv.ui.screens

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.remote.dto.LoginResponse
import com.zalrirel.common.domain.model.IdiomaType
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_login.GetLoginUseCase
import com.zalrirel.common.maps.LoginMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginCommercialState
import com.zalrirel.jetpackperseotv.ui.screens.login.LoginResources
import com.zalrirel.jetpackperseotv.utils.errorcontrol.CreateErrorList

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val getLoginUseCase: GetLoginUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase,
) : ViewModel() {
    /**
     * Each emission replaces the whole object instead of copying the previous one, so flags from
     * an earlier Loading or Error emission do not carry over.
     */
    private val _state = mutableStateOf(LoginCommercialState())
    val state: State<LoginCommercialState> = _state

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    init {
        // Runs once per instance, before init can be called. ES is written only when nothing is
        // stored, so a language already saved is kept.
        if(JetpackPerseoTV.prefs.getLanguage().isEmpty()){
            JetpackPerseoTV.prefs.saveLanguage(IdiomaType.ES.value)
        }
    }

    fun init( idioma: String, navigationController: NavHostController, setStatusViewModel:SetStatusViewModel) {

        getInitLanguageUseCase(idioma = idioma).onEach { result ->

            when (result) {
                is Resource.Success -> {
                    // A null payload becomes an empty LanguageResponse, so the global copy below
                    // is never null.
                    _initState.value = InitState(languageResponse = result.data ?: LanguageResponse())
                    JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                    // The error list is built only when both core and tags are present.
                    JetpackPerseoTV.languageResponse.core?.tags?.let { CreateErrorList.createErrorList(it)}
                    // With stored credentials, log in again; otherwise go to the login screen
                    if (JetpackPerseoTV.prefs.name.isNotEmpty() && JetpackPerseoTV.prefs.password.isNotEmpty()){
                        // The retry counter starts at 0 for this automatic login.
                        reLogin(0,JetpackPerseoTV.prefs.name,JetpackPerseoTV.prefs.password, navigationController, setStatusViewModel)
                    }else{
                        // Popping first removes the splash entry, so Back from the login screen
                        // does not return here.
                        navigationController.popBackStack()
                        navigationController.navigate(Routes.LoginScreen.route)
                    }
                }

                is Resource.Error -> {
                    // No navigation on error; the splash screen stays and shows the message from
                    // initState.
                    _initState.value = InitState(error = result.message ?: "An unexpected error ocurred")
                }

                is Resource.Loading -> {
                    _initState.value = InitState(isLoading = true)
                }
            }

        }.launchIn(viewModelScope)

    }

    private fun reLogin(
        sq: Int,
        user:String,
        password:String,
        navigationController: NavHostController,
        setStatusViewModel:SetStatusViewModel
    ) {
        // The request body uses the fixed platform string "Android" and the stored device id.
        val mloginMapJson = Serialize.serializeString(
            LoginMaps.doLogin("Android", user, password, JetpackPerseoTV.idDispositivo)
        )

        getLoginUseCase(sq=sq, content = mloginMapJson, userAgent= JetpackPerseoTV.prefs.getUserAgent()).onEach { result ->
            // If login succeeds, it saves the user and token in the Shared Preferences
            // and opens the profile selection screen
            when (result) {
                is Resource.Success -> {
                    // The response is published before its error flag is checked, so the UI also
                    // sees responses that report a failure.
                    _state.value = LoginCommercialState(loginResponse = result.data ?: LoginResponse())

                    result.data?.let {
                        // A response with error set means the saved credentials were rejected, so
                        // the else branch sends the user to the login screen.
                        if (!it.error){
                            JetpackPerseoTV.prefs.saveName(it.login.user)
                            JetpackPerseoTV.prefs.saveToken(it.login.token)

                            setStatusViewModel.initTimer()
                            navigationController.popBackStack()
                            navigationController.navigate(Routes.ChooseProfileScreen.route)
                            if(!_state.value.loginResponse.error){
                                // parseColor throws IllegalArgumentException on an empty or badly
                                // formed colorPlatform. In that case the current color is kept.
                                LoginResources.MyColor.platformColor = runCatching {
                                    Color(
                                        android.graphics.Color.parseColor(
                                            _state.value.loginResponse.login.lookAndFeel.colorPlatform
                                        )
                                    )
                                }.getOrDefault(LoginResources.MyColor.platformColor)
                                // The icon value is taken as returned, with no check.
                                LoginResources.MyColor.platformLogo = _state.value.loginResponse.login.lookAndFeel.platformIcon
                                // Access flag and login language are persisted for later sessions.
                                JetpackPerseoTV.prefs.saveFlagAmc(_state.value.loginResponse.login.perfil.accesos.flagAMC)
                                JetpackPerseoTV.prefs.saveLanguageLogin(_state.value.loginResponse.login.idioma)
                            }

                        }else{
                            navigationController.popBackStack()
                            navigationController.navigate(Routes.LoginScreen.route)
                        }
                    }
                }

                is Resource.Error -> {

                    // As in init, an error keeps the user on the splash screen.
                    _state.value = LoginCommercialState(error = result.message ?: "An unexpected error ocurred")
                }

                is Resource.Loading -> {

                    _state.value = LoginCommercialState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}
