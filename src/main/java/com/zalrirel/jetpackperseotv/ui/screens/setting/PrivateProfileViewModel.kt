/*
 * Backs the private-profile settings screen: it holds the checkbox, PIN fields, dialogs and error
 * text as flows, and sends protect or unprotect requests through PrivateProfileUseCase. The
 * checkbox starts from the stored privacy preference. Accepting either sends the request at once
 * when the box is checked, or first opens a confirmation dialog. A success with message M703 or
 * M704 saves the new setting and shows a warning; dismissing that warning returns to profile
 * selection. Other response messages go to checkApiError, which needs getNavigation to have been
 * called first.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.PrivateProfileResponse
import com.zalrirel.common.domain.use_case.get_profile.PrivateProfileUseCase
import com.zalrirel.common.maps.ProfileMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PrivateProfileViewModel @Inject constructor(
    private val privateProfileUseCase: PrivateProfileUseCase
) : ViewModel() {
    /**
     * The loading, error and response state is replaced as a whole on each use-case emission
     * rather than edited field by field.
     */
    private val _state = mutableStateOf<PrivateProfileState>(
        PrivateProfileState()
    )
    val state: State<PrivateProfileState> = _state

    /**
     * This is set by getNavigation; checkApiError reads it, so calling checkApiError before
     * getNavigation throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    private val _cBoxState = MutableStateFlow(JetpackPerseoTV.prefs.getIsPrivate())
    val cBoxState: StateFlow<Boolean> = _cBoxState

    private val _currentPIN = MutableStateFlow("")
    val currentPIN: StateFlow<String> = _currentPIN

    private val _tfPIN = MutableStateFlow("")
    val tfPIN: StateFlow<String> = _tfPIN

    private val _tfPIN2 = MutableStateFlow("")
    val tfPIN2: StateFlow<String> = _tfPIN2

    private val _dialogText = MutableStateFlow("")
    val dialogText: StateFlow<String> = _dialogText

    private val _acceptPINEnabled = MutableStateFlow(false)
    val acceptPINEnabled: StateFlow<Boolean> = _acceptPINEnabled

    private val _forgotPin = MutableStateFlow(false)
    val forgotPin: StateFlow<Boolean> = _forgotPin

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    private val _warningText = MutableStateFlow("")
    val warningText: StateFlow<String> = _warningText

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _confirmDialog = MutableStateFlow(false)
    val confirmDialog: StateFlow<Boolean> = _confirmDialog

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    init {
        // The forgot-PIN hint depends on whether the current profile is the main one, using the
        // localized text when present and a Spanish fallback otherwise.
        if (JetpackPerseoTV.prefs.idPerfil == JetpackPerseoTV.prefs.idPerfilPrincipal) {
            _dialogText.value =
                JetpackPerseoTV.languageResponse.init?.contactYourOperator ?: "Si ha olvidado el pin póngase en contacto con su operador"
        } else {
            _dialogText.value =
                JetpackPerseoTV.languageResponse.init?.recovermainProfile ?: "Si ha olvidado el pin recupéralo desde el perfil principal"
        }

    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    fun checkApiError(error: String) {
        // The response's error flag is reset after handling, so the same response is not reported
        // twice.
        if ( _state.value.privateProfileResponse.error ) {
            // E402 leads to the login screen; any other code shows its message through the error
            // flag and errorText.
            if ( error == "E402" ) {
                SetError(error,navHostController).error_2.navigateToLogin()
            } else {
                val apiError = SetError(error,navHostController).error_2
                toggleError()
                _errorText.value = apiError.errorMessage
            }
            _state.value.privateProfileResponse.error = false
        }
    }

    fun toggleError() {
        _isError.value = !_isError.value
    }

    fun toggleCbox() {
        // The box is set from the stored preference, not from its own current value, so repeated
        // toggles keep giving the opposite of the saved setting until a request saves a new one.
        _cBoxState.value = !JetpackPerseoTV.prefs.getIsPrivate()
        // When the box ends up unchecked, the PIN is cleared and Accept is enabled without a PIN.
        if ( !_cBoxState.value ) {
            _currentPIN.value = ""
            _acceptPINEnabled.value = true
        }
    }

    fun toggleForgotPin() {
        _forgotPin.value = !_forgotPin.value
    }

    fun toggleWarning(navigatorController: NavHostController) {
        // The warning is shown first; when the user dismisses it, the app navigates away.
        _warningEnabled.value = !_warningEnabled.value
        if ( !_warningEnabled.value ) {
            goToChooseScreen(navigatorController)
        }
    }

    // Keeps only digits and cuts the PIN to four characters
    fun onPinChanged(currentPIN: String) {
        val nonDigits = Regex("[^0-9]")
        var filtered = nonDigits.replace( currentPIN,"" )
        // For example, typing "1234" enables Accept, "123" disables it, and "12345" is cut to
        // "1234" and leaves Accept as it was.
        if ( currentPIN.length > 4 ) {
            filtered = filtered.take(4)
        } else {
            _acceptPINEnabled.value = currentPIN.length == 4
        }
        _currentPIN.value = filtered
    }

    private fun goToChooseScreen(navigatorController: NavHostController) {
        navigatorController.navigate(Routes.ChooseProfileScreen.route){
            // Popping up to the graph id inclusively clears the whole back stack, so Back cannot
            // return to this screen.
            popUpTo(navigatorController.graph.id){
                inclusive = true
            }
        }
    }

    fun acceptPrivateProfile(navigatorController: NavHostController) {
        // A checked box sends the request at once; an unchecked box asks for confirmation first.
        if ( _cBoxState.value ) {
            privateProfile(navigatorController)
        } else {
            enableConfirmDialog()
        }
    }

    fun acceptConfirmDialog(navigatorController: NavHostController) {
        // The dialog is closed before the request starts.
        _confirmDialog.value = false
        this.privateProfile(navigatorController)
    }

    fun disableConfirmDialog() {
        _confirmDialog.value = false
    }

    fun enableConfirmDialog() {
        _confirmDialog.value = true
    }



    fun privateProfile(navigatorController: NavHostController) {
        // The profile fields, PIN and checkbox value are put into a map and serialized to a string
        // for the use case. The flow is collected in viewModelScope, so it stops when the
        // ViewModel is cleared.
        privateProfileUseCase.invoke(
            0,
            Serialize.serializeString(ProfileMaps.privateProfile(
                dispositivo = "Android",
                usuario = JetpackPerseoTV.prefs.name,
                token = JetpackPerseoTV.prefs.token,
                idPerfilSelect = JetpackPerseoTV.prefs.idPerfil,
                pin = _currentPIN.value,
                privado = _cBoxState.value.toString(),
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language
            )),
            JetpackPerseoTV.prefs.userAgent
        ).onEach {
            when ( it ) {
                is Resource.Success -> {
                    _state.value = PrivateProfileState(
                        privateProfileResponse = it.data ?: PrivateProfileResponse()
                    )
                    // M703 is shown with the protected message and M704 with the unprotected one;
                    // either way the checkbox value becomes the stored preference.
                    if ( _state.value.privateProfileResponse.message == "M703" || _state.value.privateProfileResponse.message == "M704" ) {
                        JetpackPerseoTV.prefs.saveIsPrivate(_cBoxState.value)
                        _warningText.value =
                            if ( _state.value.privateProfileResponse.message == "M703" ) JetpackPerseoTV.languageResponse.core?.messages?.m703
                            ?: "Perfil protegido correctamente" else JetpackPerseoTV.languageResponse.core?.messages?.m704 ?: "Perfil desprotegido correctamente"
                        toggleWarning(navigatorController)
                        _currentPIN.value = ""
                    }
                    if ( _state.value.privateProfileResponse.message != "M703" || _state.value.privateProfileResponse.message != "M704" ) {
                        checkApiError(_state.value.privateProfileResponse.message)
                    }
                }
                is Resource.Error -> {
                    _state.value = PrivateProfileState(
                        error = it.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _state.value = PrivateProfileState(
                        isLoading = true
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
