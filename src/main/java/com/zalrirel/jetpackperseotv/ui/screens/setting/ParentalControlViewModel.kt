/*
 * Backs the parental-control settings screen: it holds the Compose State and StateFlow values the
 * UI reads, filters the PIN digits the user types, and calls three use cases to check the current
 * PIN, change it, or switch parental control on or off. Each call builds a request map from stored
 * preferences plus the PIN fields, serializes it, collects the returned Resource flow in
 * viewModelScope and writes the loading, error or response value into its own state holder.
 * checkPin must fill currentPIN before any API call, because all three requests send it, and
 * onDataChanged supplies the new PIN that changeCPPin sends. Failed responses go through
 * checkApiError, which uses the NavHostController, so getNavigation has to be called first.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChangeCPPinResponse
import com.zalrirel.common.data.remote.dto.CheckCpPinResponse
import com.zalrirel.common.data.remote.dto.ToggleCPResponse
import com.zalrirel.common.domain.use_case.get_setting.ChangeCPPinUseCase
import com.zalrirel.common.domain.use_case.get_setting.CheckCpPinUseCase
import com.zalrirel.common.domain.use_case.get_setting.ToggleParentalControlUseCase
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Injected by Hilt with the three use cases; every mutable holder is private and exposed only as
 * read-only State or StateFlow with a private setter.
 */
@HiltViewModel
class ParentalControlViewModel @Inject constructor(private val toggleParentalControlUseCase: ToggleParentalControlUseCase, private val changeCPPinUseCase: ChangeCPPinUseCase, private val getCheckCpPinUseCase: CheckCpPinUseCase) : ViewModel() {

    /**
     * Set only by getNavigation; checkApiError reads it, so an API error handled before
     * getNavigation runs throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    private val _getToggleCPState = mutableStateOf(ToggleCPState())
    var getToggleCPState: State<ToggleCPState> = _getToggleCPState
        private set

    private val _changeCPPinState = mutableStateOf(
        ChangeCPPinState()
    )
    var changeCPPinState: State<ChangeCPPinState> = _changeCPPinState
        private set

    /**
     * Seeded from the saved preference so the checkbox starts at the last known state; toggleCP
     * writes this flow and the preference together, keeping them in step.
     */
    private val _cbState = MutableStateFlow(JetpackPerseoTV.prefs.getIsCPEnabled())
    var cbState: StateFlow<Boolean> = _cbState
        private set

    private val _checkCpPinState = mutableStateOf(
        CheckCpPinState()
    )
    var checkCpPinState: State<CheckCpPinState> = _checkCpPinState
        private set

    /**
     * Cleared only when checkCpPinApi receives message M007, i.e. after the server accepts the
     * current PIN.
     */
    private val _checkCpPin = MutableStateFlow(true)
    var checkCpPin: StateFlow<Boolean> = _checkCpPin
        private set

    /**
     * In the shown code this is only ever set to false, after a toggle response arrives.
     */
    private val _buttonActive = MutableStateFlow(false)
    var buttonActive: StateFlow<Boolean> = _buttonActive
        private set

    private val _acceptEnabled = MutableStateFlow(false)
    var acceptEnabled: StateFlow<Boolean> = _acceptEnabled
        private set

    private val _dialogShowed = MutableStateFlow(false)
    var dialogShowed: StateFlow<Boolean> = _dialogShowed
        private set

    private val _forgotPin = MutableStateFlow(false)
    var forgotPin: StateFlow<Boolean> = _forgotPin
        private set

    private val _warningEnabled = MutableStateFlow(false)
    var warningEnabled: StateFlow<Boolean> = _warningEnabled
        private set

    private val _isError = MutableStateFlow(false)
    var isError: StateFlow<Boolean> = _isError
        private set

    /**
     * Digits only, at most four characters; filled by checkPin, emptied after a rejected PIN
     * check, and sent as the pin field in all three requests.
     */
    private val _currentPIN = MutableStateFlow("")
    var currentPIN: StateFlow<String> = _currentPIN
        private set

    private val _tfPIN = MutableStateFlow("")
    var tfPIN: StateFlow<String> = _tfPIN
        private set

    private val _tfPIN2 = MutableStateFlow("")
    var tfPIN2: StateFlow<String> = _tfPIN2
        private set

    private val _dialogText = MutableStateFlow("")
    var dialogText: StateFlow<String> = _dialogText
        private set

    private val _errorText = MutableStateFlow("")
    var errorText: StateFlow<String> = _errorText
        private set

    private val _acceptPINEnabled = MutableStateFlow(false)
    var acceptPINEnabled: StateFlow<Boolean> = _acceptPINEnabled
        private set

    private val _checkPinEnabled = MutableStateFlow(false)
    var checkPinEnabled: StateFlow<Boolean> = _checkPinEnabled
        private set

    private val _isPinError = MutableStateFlow(false)
    var isPinError: StateFlow<Boolean> = _isPinError
        private set

    init {
        _checkCpPin.value = true
        // The forgot-PIN hint depends on whether the active profile is the main one
        if (JetpackPerseoTV.prefs.getIdPerfil() == JetpackPerseoTV.prefs.getIdPerfilPrincipal()) {
            _dialogText.value = JetpackPerseoTV.languageResponse.init?.contactYourOperator
                ?: "Si ha olvidado el pin p\u00f3ngase en contacto con su operador"
        } else {
            _dialogText.value = JetpackPerseoTV.languageResponse.init?.recovermainProfile
                ?: "Si ha olvidado el pin recup\u00e9ralo desde el perfil principal"
        }
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Acts only if at least one of the three stored responses has its error flag set; the argument
     * is that response's message code. E402 goes to login through SetError; any other code takes
     * SetError's error_2 message into errorText and flips isError. All three flags are then
     * cleared, so a later call does not handle the same error again.
     */
    fun checkApiError(error: String) {
        if (_getToggleCPState.value.toggleCPResponse.error ||
            _checkCpPinState.value.checkCpPinResponse.error ||
            _changeCPPinState.value.changeCPPinResponse.error
        ) {
            //Error handling
            if (error == "E402") {
                SetError(code = error, navController = navHostController).error_2.navigateToLogin()
            } else {
                val errorModel = SetError(code = error, navController = navHostController).error_2
                toggleError()
                _errorText.value = errorModel.errorMessage
            }
            _getToggleCPState.value.toggleCPResponse.error = false
            _checkCpPinState.value.checkCpPinResponse.error = false
            _changeCPPinState.value.changeCPPinResponse.error = false
        }
    }

    /**
     * Flips rather than sets, so if isError is still true from an earlier error, calling this
     * hides it instead of showing it.
     */
    fun toggleError() {
        _isError.value = !(_isError.value)
    }

    fun toggleWarning() {
        _warningEnabled.value = !(_warningEnabled.value)
    }

    fun toggleForgotPin() {
        _forgotPin.value = !(_forgotPin.value)
    }

    /**
     * Both fields are stripped to digits and capped at four. Example: "12a345" becomes "12345",
     * then "1234".
     */
    fun onDataChanged(tfPIN: String, tfPIN2: String) {
        var mtfPIN = tfPIN.replace("[^0-9]".toRegex(), "")
        var mtfPIN2 = tfPIN2.replace("[^0-9]".toRegex(), "")

        if (mtfPIN.length > 4) {
            mtfPIN = mtfPIN.substring(0, 4)
        }

        _tfPIN.value = mtfPIN

        if (mtfPIN2.length > 4) {
            mtfPIN2 = mtfPIN2.substring(0, 4)
        }

        _tfPIN2.value = mtfPIN2

        // A mismatch counts as an error only once the first field is complete and both are
        // non-empty: "1234" vs "12" gives true, "123" vs "12" gives false.
        _isPinError.value = (_tfPIN.value != _tfPIN2.value && _tfPIN.value.isNotEmpty() && _tfPIN2.value.isNotEmpty() && _tfPIN.value.length == 4)

        // Accept needs both fields equal and four digits long: "1234" and "1234" enable it, "123"
        // and "123" do not.
        _acceptPINEnabled.value = (_tfPIN.value == _tfPIN2.value && _tfPIN.value.length == 4)
    }

    /**
     * Same digit filter and four-digit cap as onDataChanged; " 98765" becomes "9876" and enables
     * the check button, which needs exactly four digits.
     */
    fun checkPin(currentPIN: String) {
        var mtfPIN = currentPIN.replace("[^0-9]".toRegex(), "")
        if (mtfPIN.length > 4) {
            mtfPIN = mtfPIN.substring(0, 4)
        }

        _currentPIN.value = mtfPIN

        _checkPinEnabled.value = (_currentPIN.value.length == 4)
    }

    /**
     * The server reply decides the new state: M009 marks parental control enabled, M012 disabled,
     * each with a localized toast and fallback text. The context is used only for those toasts.
     */
    fun toggleCP(context: Context) {
        val content = Serialize.serializeString(SettingsMaps.toggleCP(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.getName(),
            token = JetpackPerseoTV.prefs.getToken(),
            idPerfil = JetpackPerseoTV.prefs.getIdPerfil(),
            pin = _currentPIN.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.getLanguage()
        ))

        // launchIn(viewModelScope) ties the collection to the ViewModel, so it is cancelled when
        // the ViewModel is cleared; each call starts a separate collection.
        toggleParentalControlUseCase(0, content, JetpackPerseoTV.prefs.getUserAgent()).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    // A null payload is replaced by a default ToggleCPResponse so the later reads
                    // of message and error need no null checks.
                    _getToggleCPState.value = ToggleCPState(toggleCPResponse = result.data ?: ToggleCPResponse())
                    _buttonActive.value = false

                    if ((_getToggleCPState.value.toggleCPResponse.message != "M009") || (_getToggleCPState.value.toggleCPResponse.message != "M012")) {
                        checkApiError(_getToggleCPState.value.toggleCPResponse.message)
                    }

                    if (_getToggleCPState.value.toggleCPResponse.message == "M009") {
                        val message = JetpackPerseoTV.languageResponse.core?.messages?.m009 ?: "Control Parental activado"
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

                        _cbState.value = true
                        // Persisted so that _cbState starts at this value the next time the
                        // ViewModel is created.
                        JetpackPerseoTV.prefs.saveIsCPEnabled(_cbState.value)
                    }

                    if (_getToggleCPState.value.toggleCPResponse.message == "M012") {
                        val message = JetpackPerseoTV.languageResponse.core?.messages?.m012 ?: "Control Parental desactivado"
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

                        _cbState.value = false
                        JetpackPerseoTV.prefs.saveIsCPEnabled(_cbState.value)
                    }

                }

                is Resource.Loading -> {
                    // A fresh state replaces the previous response while the request is in flight.
                    _getToggleCPState.value = ToggleCPState(isLoading = true)
                }

                is Resource.Error -> {
                    // Use-case errors only fill the state's error text; they do not pass through
                    // checkApiError, so no navigation or error dialog follows.
                    _getToggleCPState.value = ToggleCPState(error = result.message ?: "Unexpected error")
                }
            }

        }.launchIn(viewModelScope)

    }

    /**
     * Sends the current PIN and the new PIN from tfPIN; tfPIN2 is never sent, it is only compared
     * locally by onDataChanged.
     */
    fun changeCPPin() {
        val content = Serialize.serializeString(SettingsMaps.changeCPPin(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.getName(),
            token = JetpackPerseoTV.prefs.getToken(),
            idPerfil = JetpackPerseoTV.prefs.getIdPerfil(),
            pin = _currentPIN.value,
            newPin = _tfPIN.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.getLanguage()
        ))

        changeCPPinUseCase(0, content, JetpackPerseoTV.prefs.getUserAgent()).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _changeCPPinState.value = ChangeCPPinState(changeCPPinResponse = result.data ?: ChangeCPPinResponse())

                    // The error flag selects the path: on error the message goes to checkApiError,
                    // otherwise warningEnabled is flipped, which is how success is signalled to
                    // the screen.
                    if (_changeCPPinState.value.changeCPPinResponse.error) {
                        checkApiError(_changeCPPinState.value.changeCPPinResponse.message)
                    } else {
                        toggleWarning()
                    }

                }

                is Resource.Loading -> {
                    _changeCPPinState.value = ChangeCPPinState(isLoading = true)
                }

                is Resource.Error -> {
                    _changeCPPinState.value = ChangeCPPinState(error = result.message ?: "Unexpected error")
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Verifies the current PIN against the server before other parental-control actions are shown.
     */
    fun checkCpPinApi(context: Context) {
        val content = Serialize.serializeString(SettingsMaps.checkPINCP(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.getName(),
            token = JetpackPerseoTV.prefs.getToken(),
            idPerfil = JetpackPerseoTV.prefs.getIdPerfil(),
            pin = _currentPIN.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.getLanguage()
        ))

        getCheckCpPinUseCase(0, content, JetpackPerseoTV.prefs.getUserAgent() ).onEach { result ->
            when(result) {

                is Resource.Success -> {
                    _checkCpPinState.value = CheckCpPinState(checkCpPinResponse = result.data ?: CheckCpPinResponse())

                    // Only M007 counts as a correct PIN; it clears checkCpPin and shows a toast.
                    if (_checkCpPinState.value.checkCpPinResponse.message == "M007") {
                        _checkCpPin.value = false
                        val message = JetpackPerseoTV.languageResponse.core?.messages?.m007 ?: "Password correcto"
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    } else {
                        // checkApiError does nothing unless the response's error flag is set, but
                        // currentPIN is emptied either way so the user has to type the PIN again.
                        checkApiError(_checkCpPinState.value.checkCpPinResponse.message )
                        _currentPIN.value = ""
                    }
                }

                is Resource.Loading -> {
                    _checkCpPinState.value = CheckCpPinState(isLoading = true)
                }

                is Resource.Error -> {
                    // Failures here leave checkCpPin unchanged, so the screen stays on the PIN
                    // check.
                    _checkCpPinState.value = CheckCpPinState(error = result.message ?: "Unexpected error")
                }
            }

        }.launchIn(viewModelScope)
    }

}
