/*
 * Drives two flows: a signed-in user changing their password, and password recovery from the login
 * side, which also needs session closing and language loading. Text input goes through
 * newPassChange or onValueChanged, which strip spaces, cap lengths and recompute enable and error
 * flags; the check methods then validate with regexes and either start a network call or raise a
 * dialog flag. Each use case returns a flow of Resource values collected in viewModelScope and
 * mapped into Compose State holders. Server-reported errors go through checkApiError, so
 * getNavigation must be called before any of these calls.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.application.InitState
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.remote.dto.NewPasswordResponse
import com.zalrirel.common.data.remote.dto.RecoverPassResponse
import com.zalrirel.common.domain.use_case.get_init.GetInitLanguageUseCase
import com.zalrirel.common.domain.use_case.get_login.GetRecoverPassUseCase
import com.zalrirel.common.domain.use_case.get_setting.CloseSessionUseCase
import com.zalrirel.common.domain.use_case.get_setting.NewPasswordUseCase
import com.zalrirel.common.maps.LoginMaps
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize.serializeString
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.application.SetStatusViewModel
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.login.RecoverPassState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val newPasswordUseCase: NewPasswordUseCase,
    private val closeSessionUseCase: CloseSessionUseCase,
    private val getInitLanguageUseCase: GetInitLanguageUseCase,
    private val getRecoverPassUseCase: GetRecoverPassUseCase,
) : ViewModel() {
    /**
     * Set only by getNavigation; as a lateinit property, reading it in checkApiError before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    /**
     * The three password fields of the change-password form, stored already normalized by
     * newPassChange and read by newPassword and validarContrasena.
     */
    private val _currentPass = MutableStateFlow("")
    val currentPass: StateFlow<String> = _currentPass

    private val _newPass1 = MutableStateFlow("")
    val newPass1: StateFlow<String> = _newPass1

    private val _newPass2 = MutableStateFlow("")
    val newPass2: StateFlow<String> = _newPass2

    /**
     * Latest Loading, Error or Success result of newPassword; checkApiError reads and clears its
     * response error flag.
     */
    private val _newPasswordState = mutableStateOf(NewPasswordState())
    val newPasswordState: State<NewPasswordState> = _newPasswordState

    /**
     * Latest result of recoverPass, typed with the login screen's state class.
     */
    private val _state = mutableStateOf(RecoverPassState())
    val state: State<RecoverPassState> = _state

    /**
     * The four fields of the recovery form, written by onValueChanged and read by the Forgot
     * validators.
     */
    private val _userName = MutableStateFlow("")
    val userName: StateFlow<String> = _userName

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password

    private val _repitePassword = MutableStateFlow("")
    val repitePassword: StateFlow<String> = _repitePassword

    /**
     * Set true after a successful change; closing it through toggleNewPassAlertDialog triggers
     * closeSession.
     */
    private val _newPassAlertDialog = MutableStateFlow(false)
    val newPassAlertDialog: StateFlow<Boolean> = _newPassAlertDialog

    private val _acceptPassEnabled = MutableStateFlow(false)
    val acceptPassEnabled: StateFlow<Boolean> = _acceptPassEnabled

    /**
     * Result of the last checkRequiredParameters run, which decides between sending the change and
     * showing the warning.
     */
    private val _checkParameters = MutableStateFlow(false)
    val checkParameters: StateFlow<Boolean> = _checkParameters

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _initState = mutableStateOf(InitState())
    val initState: State<InitState> = _initState

    private val _closeSessionState = mutableStateOf(CloseSessionState())
    val closeSessionState: State<CloseSessionState> = _closeSessionState

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    private val _forgotPassword = MutableStateFlow(false)
    val forgotPassword: StateFlow<Boolean> = _forgotPassword.asStateFlow()

    private val _isEmailDialog = MutableStateFlow(false)
    val isEmailDialog: StateFlow<Boolean> = _isEmailDialog

    private val _enabledButton = MutableStateFlow(false)
    val enabledButton: StateFlow<Boolean> = _enabledButton

    private val _errorPassword = MutableStateFlow(false)
    val errorPassword: StateFlow<Boolean> = _errorPassword

    private val _isErrorParameters = MutableStateFlow(false)
    val isErrorParameters: StateFlow<Boolean> = _isErrorParameters

    private val _isErrorEmail = MutableStateFlow(false)
    val isErrorEmail: StateFlow<Boolean> = _isErrorEmail

    private val _forgotEmail = MutableStateFlow(false)
    val forgotEmail: StateFlow<Boolean> = _forgotEmail

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    /**
     * Flipped by checkApiError for any server error code other than "E402"; errorMessage holds the
     * text to show with it.
     */
    private val _isApiError = MutableStateFlow(false)
    val isApiError: StateFlow<Boolean> = _isApiError

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Acts only when at least one of the three response error flags is set, so calling it with a
     * success message does nothing. Afterwards all three flags are cleared in place, so a later
     * call does not handle the same error again, even one raised by another request.
     */
    fun checkApiError(error: String) {
        if (_state.value.recoverPassResponse.error
            || _closeSessionState.value.closeSessionResponse.error
            || _newPasswordState.value.newPasswordResponse.error
        ) {
            // For "E402" only navigateToLogin is called, so no dialog or message is set.
            if (error == "E402") {
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                SetError(error, navHostController).error_2.also {
                    toggleApiError()
                    _errorMessage.value = it.errorMessage
                }
            }
            _state.value.recoverPassResponse.error = false
            _closeSessionState.value.closeSessionResponse.error = false
            _newPasswordState.value.newPasswordResponse.error = false
        }
    }

    fun toggleApiError() {
        _isApiError.value = !_isApiError.value
    }

    fun toggleEmailDialog() {
        _isEmailDialog.value = !_isEmailDialog.value
    }

    /**
     * Navigates to login and pops everything up to and including the graph root, so back cannot
     * return to this screen.
     */
    fun backToLogin(navigatorController: NavHostController){
        navigatorController.navigate(Routes.LoginScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    fun toggleErrorParametersDialog() {
        _isErrorParameters.value = !_isErrorParameters.value
    }

    fun dismissErrorDialog() {
        _isError.value = false
    }

    fun toggleErrorEmailDialog() {
        _isErrorEmail.value = !_isErrorEmail.value
    }

    /**
     * Spaces are removed from all three values, but only the two new passwords are cut to 16
     * characters. Example: current "12345678" and both new values "Abc defg1" become "Abcdefg1",
     * equal and 8 long, so accept is enabled; new values of 7 characters, or ones that differ,
     * keep it disabled.
     */
    fun newPassChange(currentPass: String, newPass1: String, newPass2: String) {
        val currentPassParameters = currentPass.replace(" ", "")
        var newPass1Parameters = newPass1.replace(" ", "")
        var newPass2Parameters = newPass2.replace(" ", "")
        if (newPass1Parameters.length > 16)
            newPass1Parameters = newPass1Parameters.substring(0, 16)
        if (newPass2Parameters.length > 16)
            newPass2Parameters = newPass2Parameters.substring(0, 16)
        _currentPass.value = currentPassParameters
        _newPass1.value = newPass1Parameters
        _newPass2.value = newPass2Parameters
        _acceptPassEnabled.value = newPass1Parameters == newPass2Parameters &&
                currentPassParameters.length >= 8 &&
                newPass1Parameters.length >= 8 &&
                newPass2Parameters.length >= 8
    }

    /**
     * Normalizes the recovery form: spaces are removed from email and both passwords, the user
     * name is stored as typed, and the passwords are capped at 16 characters.
     */
    fun onValueChanged(
        user: String, email: String, password: String,
        repitePass: String
    ) {
        var newPassChangeParameter = password.replace(" ", "")
        var repitePasswordChangeParameter = repitePass.replace(" ", "")
        if (newPassChangeParameter.length > 16)
            newPassChangeParameter = newPassChangeParameter.substring(0, 16)
        if (repitePasswordChangeParameter.length > 16)
            repitePasswordChangeParameter = repitePasswordChangeParameter.substring(0, 16)
        _userName.value = user
        _email.value = email.replace(" ", "")
        _password.value = newPassChangeParameter
        _repitePassword.value = repitePasswordChangeParameter
        // The stored password fields are assigned just above, because checkEnabledButton compares
        // those fields rather than its own arguments.
        _enabledButton.value = checkEnabledButton(
            user, email, newPassChangeParameter,
            repitePasswordChangeParameter
        )
        // Example: password "abc" with an empty repeat gives an error because it is under 8
        // characters; "Abcdefg1" with "Abcdefg2" gives an error because they differ.
        _errorPassword.value =
            _password.value.length < 8 || _repitePassword.value.length < 8 || _password.value != _repitePassword.value
        // Both fields empty clears the error, so an untouched form shows no password error.
        if (_password.value.isEmpty() && _repitePassword.value.isEmpty()) _errorPassword.value =
            false
    }

    /**
     * User name and email are tested for emptiness as passed in, before spaces are stripped; the
     * passwords must also be non-empty and the two stored values equal.
     */
    private fun checkEnabledButton(
        userNameChange: String, emailChange: String,
        passwordChange: String, repitePasswordChange: String
    ): Boolean {
        return userNameChange.isNotEmpty() && emailChange.isNotEmpty() && passwordChange.isNotEmpty() &&
                repitePasswordChange.isNotEmpty() && _password.value == _repitePassword.value
    }

    fun toggleForgotPassword(enabled: Boolean) {
        _forgotPassword.value = enabled
    }
    /**
     * Requires at least one lowercase letter, one uppercase letter, one digit and 8 or more
     * characters overall. Example: "Abcdefg1" matches and "abcdefg1" does not. Only the second new
     * password is tested; newPass1 is tied to it by the equality check in newPassChange.
     */
    private fun validarContrasena(): Boolean {
        val patron = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}\$")
        return patron.matches(_newPass2.value)
    }

    /**
     * Same rule as validarContrasena, applied to the recovery form's password.
     */
    private fun validarContrasenaForgot(): Boolean {
        val patron = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}\$")
        return patron.matches(_password.value)
    }

    /**
     * Flips the alert; only the flip to closed signs the user out, so dismissing the success
     * dialog ends the session.
     */
    fun toggleNewPassAlertDialog(
        navigatonController: NavHostController,
        setStatusViewModel: SetStatusViewModel
    ) {
        _newPassAlertDialog.value = !_newPassAlertDialog.value
        if (!_newPassAlertDialog.value) closeSession(navigatonController, setStatusViewModel)
    }

    /**
     * On success the change request is sent at once; on failure the warning flag is flipped, not
     * set, so a second failing call hides it again.
     */
    fun checkRequiredParameters() {
        _checkParameters.value = _newPass2.value.length >= 8 &&
                (validarContrasena())
        if (_checkParameters.value) newPassword()
        else toggleWarning()
    }

    fun toggleError() {
        _isError.value = !_isError.value
    }

    fun toggleWarning() {
        _warningEnabled.value = !_warningEnabled.value
    }

    /**
     * Same navigation as backToLogin: the whole back stack is cleared under the login route.
     */
    private fun goToLoginScreen(navigatonController: NavHostController) {
        navigatonController.navigate(Routes.LoginScreen.route) {
            popUpTo(navigatonController.graph.id) {
                inclusive = true
            }
        }
    }

    fun toggleForgotEmailDialog() {
        _forgotEmail.value = !_forgotEmail.value
    }

    /**
     * Checks the password first and the email only if it passes, so at most one error flag is
     * raised per call. Example: password "Abcdefg1" with email "a@b" sets isErrorEmail and returns
     * false. It only validates; the caller must invoke recoverPass.
     */
    fun checkRequiredParametersForgot(): Boolean {
        if (_password.value.length >= 8 &&
            (validarContrasenaForgot())
        ) {
            return if (validarCorreo()) true
            else {
                _isErrorEmail.value = true
                false
            }
        } else {
            _isErrorParameters.value = true
            return false
        }
    }

    private fun validarCorreo(): Boolean {
        val patron = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        return patron.matches(_email.value)
    }

    /**
     * Builds the request from the form values plus the stored name, profile id, token, device id
     * and language, serialized to a string before the use case is called.
     */
    private fun newPassword() {
        val newPassContent = SettingsMaps.newPassword(
            "Android",
            JetpackPerseoTV.prefs.name,
            _newPass1.value, newPass2.value, _currentPass.value,
            JetpackPerseoTV.prefs.idPerfil, JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.idDispositivo, JetpackPerseoTV.prefs.language
        ).serializeString()
        newPasswordUseCase.invoke(0, newPassContent, JetpackPerseoTV.prefs.userAgent)
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        _newPasswordState.value = NewPasswordState(
                            newPasswordResponse = it.data
                                ?: NewPasswordResponse()
                        )
                        // A reply can succeed at the transport level and still carry an error
                        // flag; its message is then sent to checkApiError as the error code, and
                        // the success dialog stays closed.
                        if (_newPasswordState.value.newPasswordResponse.error) {
                            _newPasswordState.value.newPasswordResponse.message?.let { message ->
                                checkApiError(
                                    message
                                )
                            }
                        } else {
                            _newPassAlertDialog.value = true
                        }
                    }

                    is Resource.Error -> {
                        // A transport failure only records the message; no dialog flag is raised
                        // here.
                        _newPasswordState.value = NewPasswordState(
                            error = it.message
                                ?: ("Unexpected error")
                        )
                    }

                    is Resource.Loading -> {
                        _newPasswordState.value = NewPasswordState(
                            isLoading = true
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Loads the language resources for the given code and, on success, also publishes them to the
     * application-wide JetpackPerseoTV.languageResponse.
     */
    fun init(idioma: String) {
        getInitLanguageUseCase.invoke(idioma)
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        _initState.value = InitState(
                            languageResponse = it.data
                                ?: LanguageResponse()
                        )
                        JetpackPerseoTV.languageResponse = _initState.value.languageResponse
                    }

                    is Resource.Error -> {
                        _initState.value = InitState(
                            error = it.message
                                ?: ("An unexpected error ocurred")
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

    /**
     * Sends the close request using the stored name, token, language and device id.
     */
    fun closeSession(
        navigationController: NavHostController,
        setStatusViewModel: SetStatusViewModel
    ) {
        val closeSessionContent = SettingsMaps.closeSession(
            dispositivo = "Android",
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language, getNamePref = JetpackPerseoTV.prefs.name,
            getTokenPref = JetpackPerseoTV.prefs.token
        ).serializeString()
        closeSessionUseCase.invoke(0, closeSessionContent, JetpackPerseoTV.prefs.userAgent)
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        _closeSessionState.value = CloseSessionState(
                            closeSessionResponse = it.data
                                ?: CloseSessionResponse()
                        )
                        // Only the message "ok" clears the stored name, password and token, stops
                        // the status timer and returns to login.
                        if (_closeSessionState.value.closeSessionResponse.message == "ok") {
                            JetpackPerseoTV.prefs.deleteName()
                            JetpackPerseoTV.prefs.deletePassword()
                            JetpackPerseoTV.prefs.deleteToken()
                            setStatusViewModel.stopTimer()
                            goToLoginScreen(navigationController)
                        }
                        // An error with message "E008" is skipped here, so it neither navigates
                        // nor raises the API error dialog.
                        if (_closeSessionState.value.closeSessionResponse.error &&
                            _closeSessionState.value.closeSessionResponse.message != "E008") {
                            checkApiError(_closeSessionState.value.closeSessionResponse.message)
                        }
                        // Runs after every successful reply, whatever its message, reloading
                        // resources in the login language.
                        init(JetpackPerseoTV.prefs.languageLogin)
                    }

                    is Resource.Error -> {
                        _closeSessionState.value = CloseSessionState(
                            error = it.message
                                ?: ("Unexpected error")
                        )
                        // Unlike the other requests, a transport failure here raises the general
                        // error dialog.
                        _isError.value = true
                    }

                    is Resource.Loading -> {
                        _closeSessionState.value = CloseSessionState(
                            isLoading = true
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The sq argument is passed straight to the use case as its first parameter, where newPassword
     * and closeSession pass 0.
     */
    fun recoverPass(
        sq: Int, email: String, password: String, repitePass: String,
        user: String, context: Context){
        val recoverPassContent = LoginMaps.recoverPass(
            dispositivo = "Android",
            email = email,
            passWord = password,
            repitePassword = repitePass,
            user = user,
            idDispositivo = JetpackPerseoTV.idDispositivo
        ).serializeString()
        getRecoverPassUseCase.invoke(sq, recoverPassContent, JetpackPerseoTV.prefs.userAgent)
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        _state.value = RecoverPassState(
                            recoverPassResponse = it.data ?: RecoverPassResponse()
                        )
                       // Message "M021" opens the email dialog and overwrites the remembered
                       // password with an empty string.
                       if (_state.value.recoverPassResponse.message == "M021") {
                           _isEmailDialog.value = true
                           JetpackPerseoTV.prefs.savePasswordRemember("")
                       }
                        // Called on every success; it does nothing unless the response's error
                        // flag is set.
                        checkApiError(_state.value.recoverPassResponse.message)
                    }

                    is Resource.Error -> {
                        _state.value = RecoverPassState(
                            error = it.message ?: "An unexpected error ocurred"
                        )
                    }

                    is Resource.Loading -> {
                        _state.value = RecoverPassState(
                            isLoading = true
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

}
