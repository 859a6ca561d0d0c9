/*
 * Holds the form and dialog state for a password-recovery screen, with field values and error
 * flags exposed as StateFlows and the request result kept in a Compose State. onValueChanged
 * cleans the input and recomputes whether the button is enabled and whether the passwords
 * mismatch. checkRequiredParameters runs the stricter regex checks before recoverPass is called.
 * recoverPass serializes the form, collects the use case's Resource flow in viewModelScope, maps
 * each emission into RecoverPassState, and passes the response message to checkApiError.
 * getNavigation must run before an error response arrives, because checkApiError uses the lateinit
 * controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.login

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.RecoverPassResponse
import com.zalrirel.common.domain.use_case.get_login.GetRecoverPassUseCase
import com.zalrirel.common.maps.LoginMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val getRecoverPassUseCase: GetRecoverPassUseCase
) : ViewModel() {

    /**
     * Set only through getNavigation; reading it earlier throws
     * UninitializedPropertyAccessException, which checkApiError would do on an error response.
     */
    private lateinit var navHostController: NavHostController
    /**
     * Replaced whole on each Resource emission, so loading, error and data from different
     * emissions never mix.
     */
    private val _state: MutableState<RecoverPassState> = mutableStateOf(RecoverPassState())
    val state: State<RecoverPassState> = _state
    private val _userName = MutableStateFlow("")
    val userName: StateFlow<String> = this._userName

    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = this._email

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password

    private val _repitePassword = MutableStateFlow("")
    val repitePassword: StateFlow<String> = _repitePassword

    private val _enabledButton = MutableStateFlow(false)
    val enabledButton: StateFlow<Boolean> = _enabledButton

    private val _isEmailDialog = MutableStateFlow(false)
    val isEmailDialog: StateFlow<Boolean> = _isEmailDialog

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _isErrorParameters = MutableStateFlow(false)
    val isErrorParameters: StateFlow<Boolean> = _isErrorParameters

    private val _isErrorEmail = MutableStateFlow(false)
    val isErrorEmail: StateFlow<Boolean> = _isErrorEmail

    private val _forgotEmail = MutableStateFlow(false)
    val forgotEmail: StateFlow<Boolean> = _forgotEmail

    private val _errorPassword = MutableStateFlow(false)
    val errorPassword: StateFlow<Boolean> = _errorPassword

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isErrorApi = MutableStateFlow(false)
    val isErrorApi: StateFlow<Boolean> = _isErrorApi

    init {

        Log.i("username", JetpackPerseoTV.prefs.nameRemember.toString())
        // Prefills the user field only when a remembered name is stored; otherwise it stays empty.
        if (JetpackPerseoTV.prefs.nameRemember.length > 0) {
            _userName.value = JetpackPerseoTV.prefs.nameRemember.toString()
        }
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Acts only when the last response has error = true: code E402 navigates to login, and any
     * other code shows its mapped message through the API error dialog.
     */
    fun checkApiError(error: String) {

        if (_state.value.recoverPassResponse.error) {
            if (error == "E402") {
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                SetError(error, navHostController).error_2.let { messageError ->
                    toggleError()
                    _errorMessage.value = messageError.errorMessage
                }
            }

            // Clearing the flag in the held response keeps a repeated call with the same state
            // from handling the error twice.
            _state.value.recoverPassResponse.error = false
        }

    }

    /**
     * Flips rather than sets, so calling it while the dialog is already shown hides it.
     */
    fun toggleError() {
        _isErrorApi.value = !isErrorApi.value
    }

    fun onValueChanged(
        user: String,
        email: String,
        password: String,
        repitePass: String,
    ) {

        // Spaces are stripped and both passwords are capped at 16 characters; for example, "ab cd"
        // becomes "abcd", and a 20-character entry keeps its first 16.
        var password = password.replace(" ", "")
        var repitePass = repitePass.replace(" ", "")

        if (password.length > 16) {
            password = password.substring(0, 16)
        }

        if (repitePass.length > 16) {
            repitePass = repitePass.substring(0, 16)
        }

        _userName.value = user
        _email.value = email.replace(" ", "")
        _password.value = password
        _repitePassword.value = repitePass

        // Gets the raw user and email but the trimmed passwords; its match test reads the flows
        // assigned just above, so it must run after them.
        _enabledButton.value =
            checkEnabledButton(
                user,
                email,
                password,
                repitePass,
            )

        // For example, "Abc12345" against "Abc1234" gives true, because the second is under 8
        // characters and they differ.
        _errorPassword.value =
            _password.value.length < 8 || _repitePassword.value.length < 8 || _password.value != _repitePassword.value


        // Both fields empty means an untouched form, so no mismatch error is shown.
        if (_password.value.length == 0 && _repitePassword.value.length == 0) {
            _errorPassword.value = false
        }

    }


    private fun checkEnabledButton(
        user: String,
        email: String,
        password: String,
        repitePass: String
    ): Boolean {
        // Requires only non-empty fields and matching passwords; strength and email format are
        // left to checkRequiredParameters.
        return user.length > 0 &&
                email.length > 0 &&
                password.length > 0 &&
                repitePass.length > 0 && _password.value == _repitePassword.value

    }


    /**
     * The password is checked before the email, so when both are invalid only isErrorParameters is
     * raised. Each failure sets its flag to true instead of toggling it.
     */
    fun checkRequiredParameters(): Boolean {
        if (_password.value.length < 8 || !validarContrasena()) {
            _isErrorParameters.value = true
            return false
        }

        if (!validarCorreo()) {
            _isErrorEmail.value = true
            return false
        }

        return true

    }


    private fun validarCorreo(): Boolean {
        val regex =
            Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        return regex.matches(_email.value)
    }


    private fun validarContrasena(): Boolean {
        // The lookaheads demand a lowercase letter, an uppercase letter and a digit, with 8 or
        // more characters in total; "Abcdefg1" passes and "abcdefg1" fails.
        val regex =
            Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}\$")
        return regex.matches(_password.value)
    }


    fun toggleEmailDialog() {
        _isEmailDialog.value = !_isEmailDialog.value
    }

    fun toggleForgotEmailDialog() {
        _forgotEmail.value = !forgotEmail.value
    }

    fun toggleErrorParametersDialog() {
        _isErrorParameters.value = !isErrorParameters.value
    }

    fun toggleErrorEmailDialog() {
        _isErrorEmail.value = !isErrorEmail.value
    }

    fun dismissErrorDialog() {
        _isError.value = false
    }


    /**
     * Pops the controller passed in, not the one stored by getNavigation.
     */
    fun backToLogin(navController: NavHostController) {
        navController.popBackStack()
    }

    fun recoverPass(
        sq: Int,
        email: String,
        password: String,
        repitePass: String,
        user: String,
        context: Context,
    ) {

        // Builds the request body as a serialized string from LoginMaps, tagging the device as
        // Android with the app's device id.
        val recoverPassRequest = Serialize.serializeString(
            LoginMaps.recoverPass(
                dispositivo = "Android",
                email,
                password,
                repitePass,
                user,
                idDispositivo = JetpackPerseoTV.idDispositivo
            )
        )

        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        getRecoverPassUseCase.invoke(
            sq,
            recoverPassRequest,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { resource ->
            when (resource) {

                is Resource.Success -> {
                    // A null payload becomes a default RecoverPassResponse, so the later field
                    // reads have an object.
                    _state.value = RecoverPassState(
                        recoverPassResponse = resource.data
                            ?: RecoverPassResponse(),
                    )

                    // Message M021 opens the email dialog and clears the remembered password.
                    if (_state.value.recoverPassResponse.message == "M021") {
                        _isEmailDialog.value = true
                        JetpackPerseoTV.prefs.savePasswordRemember("")
                    }

                    // Runs on every success, including M021; it changes nothing unless the
                    // response's error flag is set.
                    checkApiError(_state.value.recoverPassResponse.message)
                }

                is Resource.Error -> {
                    // Use-case failures set only state.error; they do not open the API error
                    // dialog.
                    _state.value = RecoverPassState(
                        error = resource.message
                            ?: "An unexpected error ocurred"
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
