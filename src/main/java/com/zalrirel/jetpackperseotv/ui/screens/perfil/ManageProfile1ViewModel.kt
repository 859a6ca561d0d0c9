/*
 * Backs a profile form screen. On creation it requests an FS response with the stored user name
 * and token, and publishes each result as Compose State. Form input passes through onDataChanged,
 * which filters the name and PIN, exposes every field as a StateFlow and recomputes whether the
 * next button is active. getNavigation must run before a flagged API error is handled, because
 * checkApiError reads the lateinit controller. An E402 code leads to login, while any other
 * flagged code sets errorMessage and flips isError.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.FSResponse
import com.zalrirel.common.domain.use_case.get_FS.GetFSUseCase
import com.zalrirel.common.maps.ProfileMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ManageProfile1ViewModel @Inject constructor (
    private val getFSUseCase: GetFSUseCase
): ViewModel()
{
    /**
     * Set only through getNavigation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    /**
     * Compose State, unlike the form fields; getFS replaces the whole GetFSState on every emitted
     * Resource.
     */
    private val _getFSState : MutableState<GetFSState> = mutableStateOf(GetFSState())
    val getFSState: State<GetFSState> = _getFSState

    private val _tfPIN : MutableStateFlow<String> = MutableStateFlow("")
    val tfPIN: StateFlow<String> = _tfPIN

    private val _tfName : MutableStateFlow<String> = MutableStateFlow("")
    val tfName: StateFlow<String> = _tfName

    private val _img  : MutableStateFlow<String> = MutableStateFlow("")
    val img: StateFlow<String> = _img

    private val _cbState : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val cbState: StateFlow<Boolean> = _cbState

    private val _activeNextButton : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val activeNextButton: StateFlow<Boolean> = _activeNextButton

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    init {
        var usuario = JetpackPerseoTV.prefs.name
        var token = JetpackPerseoTV.prefs.token

        // The request starts as soon as Hilt builds the ViewModel, with sq fixed at 0.
        getFS(
            sq = 0,
            usuario = usuario,
            token = token
        )
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    fun checkApiError(error: String) {
        // Does nothing unless the current response has its error flag set; the argument is read as
        // an error code.
        if(_getFSState.value.fSResponse.error){
            if(error=="E402")
            {
                val setError = SetError(error, navHostController)
                setError.error_2.navigateToLogin()
            }
            else{

                // For other codes the text comes from SetError's error_2, and the error indicator
                // is flipped.
                val setError = SetError(error, navHostController)
                toggleError()
                _errorMessage.value = setError.error_2.errorMessage
            }
            // The flag is cleared on the response object in place, so a repeated call with the
            // same response does nothing.
            _getFSState.value.fSResponse.error = false
        }

    }

    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Name keeps only ASCII letters, digits and ñ/Ñ, capped at 16; PIN keeps only digits, capped
     * at 4. Example: name "Ana María!" becomes "AnaMara", and PIN "12-345" becomes "12345" and
     * then "1234".
     */
    fun onDataChanged(tfPIN: String, tfName: String, img: String, cbState: Boolean) {
        var tfNombre = tfName
        var tfPassword = tfPIN

        // Filtrar caracteres para nombre
        tfNombre = tfNombre.replace(Regex("[^a-zA-Z0-9ñÑ]"), "")

        // Filtrar caracteres para contraseña
        tfPassword = tfPassword.replace(Regex("[^0-9]"), "")

        // Limitar nombre a 16 caracteres
        if (tfNombre.length > 16) {
            tfNombre = tfNombre.substring(0, 16)
        }

        // Limitar contraseña a 4 dígitos
        if (tfPassword.length > 4) {
            tfPassword = tfPassword.substring(0, 4)
        }

        // Asignar valores actualizados
        _tfPIN.value = tfPassword
        _img.value = img
        _cbState.value = cbState
        _tfName.value = tfNombre
        // Computed from the filtered values, before the PIN is cleared below.
        _activeNextButton.value = activeNext(img, tfPassword, tfNombre, cbState)
        // With the checkbox off no PIN is kept, so digits typed earlier are dropped; activeNext
        // already ignores the PIN in that case.
        if (cbState == false) { _tfPIN.value = "" }
    }



    /**
     * Image and name must both be non-empty; a PIN of at least 4 digits is required only when
     * cbState is true. Example: with an image, name "Ana" and cbState true, PIN "12" gives false
     * and "1234" gives true.
     */
    private fun activeNext(Img: String, tfPassword: String, tfNombre: String, cbState : Boolean) : Boolean
    {
        if (Img.length > 0 && tfNombre.length > 0 && !cbState) return true

        if (Img.length > 0 && tfNombre.length > 0 && cbState  && tfPassword.length >= 4) return true

        return false
    }

    //FUNCIONES DE NAVEGACION

    fun goToChooseProfile(navigationController: NavHostController) {
        navigationController.navigate(Routes.ChooseProfileScreen.route)

    }

    fun goToManageProfile2(navigationController: NavHostController, tfName : String, tfPIN : String) {
        // Name and PIN go into the route as its "name" and "pin" arguments.
        navigationController.navigate(Routes.ManageProfile2Screen.createRoute(tfName, tfPIN))
    }


    //FUNCIONES API

    private fun getFS(sq: Int, usuario : String, token : String) {
        // The request map combines a fixed "ATV" tag, the credentials, the device id and the
        // stored language.
        val profileMap = ProfileMaps.getFS(
            "ATV",
            usuario,
            token,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val json = Serialize.serializeString(profileMap)

        // Collected in viewModelScope, so the request stops when the ViewModel is cleared.
        getFSUseCase.invoke(sq, json, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getFSState.value = GetFSState(
                        isLoading = false,
                        fSResponse = result.data ?: FSResponse()
                    )

                    // The response's message field is what checkApiError compares against E402.
                    checkApiError(_getFSState.value.fSResponse.message)

                }

                is Resource.Error -> {
                    // A null message falls back to a fixed text; the response resets to an empty
                    // FSResponse.
                    _getFSState.value = GetFSState(
                        error = result.message ?: "An unexpeted error ocurred"
                    )

                }

                is Resource.Loading -> {
                    // Loading discards any earlier response and error text.
                    _getFSState.value = GetFSState(isLoading = true)

                }
            }
        }.launchIn(viewModelScope)
    }
}
