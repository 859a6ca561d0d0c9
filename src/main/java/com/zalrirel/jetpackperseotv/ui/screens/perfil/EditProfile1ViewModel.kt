/*
 * Backs a profile-editing screen: it loads FS data on creation, cleans the name the user types,
 * and sends the edited name and image to the edit-profile use case. Each API call turns its flow
 * of Resource emissions into a fresh state object held in Compose State, while form fields and
 * error flags live in StateFlows the screen collects. A clean edit navigates to the profile
 * chooser. Response error flags go through checkApiError, which either sends the user to login or
 * shows a message, so getNavigation must run before any error reaches it.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.EditProfileResponse
import com.zalrirel.common.data.remote.dto.FSResponse
import com.zalrirel.common.domain.use_case.get_FS.GetFSUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetEditProfile2UseCase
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
class EditProfile1ViewModel @Inject constructor(
    private val getFSUseCase: GetFSUseCase,
    private val getEditProfile2UseCase: GetEditProfile2UseCase
) : ViewModel() {

    /**
     * Set by getNavigation and read only by checkApiError when building SetError; the navigation
     * helpers take their own controller instead.
     */
    private lateinit var navHostController: NavHostController

    //Api
    private val _getEditProfileState = mutableStateOf(GetEditProfileState())
    val getEditProfileState: State<GetEditProfileState> = _getEditProfileState

    private val _getFSState = mutableStateOf(GetFSState())
    val getFSState: State<GetFSState> = _getFSState

    private val _userName = MutableStateFlow(JetpackPerseoTV.prefs.nameCurrentProfile)
    val userName: StateFlow<String> = _userName

    private val _getEditProfile2State = mutableStateOf(EditProfile2State())
    val getEditProfile2State: State<EditProfile2State> = _getEditProfile2State

    private val _tfName = MutableStateFlow("")
    val tfName: StateFlow<String> = _tfName

    /**
     * Starts from the stored current image, so activeNext treats an untouched image as unchanged.
     */
    private val _img = MutableStateFlow(JetpackPerseoTV.prefs.imgPerfilActual)
    val img: StateFlow<String> = _img

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _activeNextButton = MutableStateFlow(false)
    val activeNextButton: StateFlow<Boolean> = _activeNextButton

    /**
     * Fetches FS right away with sequence 0 and the stored account name and token.
     */
    init {
        getFS(0, JetpackPerseoTV.prefs.name, JetpackPerseoTV.prefs.token)
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Acts only when one of the three responses carries its error flag, and the response message
     * serves as the error code. E402 goes straight to login; any other code flips the error dialog
     * and shows the message from SetError. The flags are then cleared in place on the current
     * responses, so a later call does not repeat the handling.
     */
    fun checkApiError(error: String) {
        if (_getFSState.value.fSResponse.error ||
            _getEditProfileState.value.getEditProfileResponse.error ||
            _getEditProfile2State.value.editProfileResponse.error
        ) {
            if (error == "E402") SetError(error, navHostController).error_2.navigateToLogin()
            else {
                val apiError = SetError(error, navHostController).error_2
                toggleError()
                _errorText.value = apiError.errorMessage
            }
            _getFSState.value.fSResponse.error = false
            _getEditProfileState.value.getEditProfileResponse.error = false
            _getEditProfile2State.value.editProfileResponse.error = false
        }
    }

    /**
     * Flips rather than sets, so calling it while an error is shown hides it.
     */
    fun toggleError() {
        _isError.value = !_isError.value
    }

    fun onDataChanged(tfName: String, img: String) {
        // Keeps only ASCII letters, digits and ñ/Ñ, then caps the name at 16 characters: "Ana
        // María 2!" becomes "AnaMara2".
        val newName = tfName.replace("[^a-zA-Z0-9ñÑ]".toRegex(), "")
        val newName2 = if (newName.length > 16) newName.substring(0, 16) else newName
        _img.value = img
        _tfName.value = newName2
        _activeNextButton.value = activeNext(img, newName2)
    }

    /**
     * With the stored image unchanged, the button is enabled only when the cleaned name is
     * non-empty, because the inner test reduces to that. Any other image enables it even with an
     * empty name. For example, the same image with "" gives false, and a new image with "" gives
     * true.
     */
    private fun activeNext(img: String, newName: String): Boolean {
        return if (img == JetpackPerseoTV.prefs.imgPerfilActual) {
            !(newName.isEmpty() && (img.isEmpty() || newName.isEmpty()))
        } else true
    }

    fun goToChooseScreen(navigatorController: NavHostController) {
        navigatorController.navigate(Routes.ChooseProfileScreen.route) {
            // Pops up to and including the graph root, so back cannot return to the editing
            // screens.
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    fun goToSettings(navigationController: NavHostController) {
        navigationController.popBackStack()
    }

    fun toggleIsError() {
        _isError.value = !_isError.value
    }

    //region API
    private fun getFS(sq: Int, usuario: String, token: String) {
        // Tags the request with the "ATV" platform, the device id and the language, then
        // serializes the map into the JSON string the use case sends.
        val params = ProfileMaps.getFS(
            "ATV", usuario, token, JetpackPerseoTV.idDispositivo, JetpackPerseoTV.prefs.language
        )
        val jsonParams = Serialize.serializeString(params)
        Log.i("getFSContent", "sq=$sq")
        getFSUseCase.invoke(sq, jsonParams,JetpackPerseoTV.prefs.userAgent).onEach {
            when (it) {
                is Resource.Success -> {
                    // A success without data falls back to an empty FSResponse, whose message is
                    // then passed to checkApiError as the error code.
                    _getFSState.value = GetFSState(fSResponse = it.data ?: FSResponse())
                    checkApiError(_getFSState.value.fSResponse.message)
                }
                is Resource.Error -> {
                    // Error emissions only fill the state's error text; they leave the dialog
                    // flags alone.
                    _getFSState.value = GetFSState(
                        error = it.message ?: "An unexpeted error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _getFSState.value = GetFSState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun editProfile2(navigationController: NavHostController) {
        // An empty field keeps the current profile name, so only the image changes.
        val profileName = if (_tfName.value.isEmpty()) JetpackPerseoTV.prefs.nameCurrentProfile
        else _tfName.value
        val params = ProfileMaps.editProfile(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            profileName,
            _img.value,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )
        val jsonParams = Serialize.serializeString(params)
        Log.i("EditProfileContent", "img=${_img.value}")
        getEditProfile2UseCase.invoke(0, jsonParams,JetpackPerseoTV.prefs.userAgent).onEach {
            when (it) {
                is Resource.Success -> {
                    _getEditProfile2State.value =
                        EditProfile2State(editProfileResponse = it.data ?: EditProfileResponse())
                    // The server can answer with success yet set its error flag; only a response
                    // without it leaves for the profile chooser.
                    if (_getEditProfile2State.value.editProfileResponse.error) {
                        checkApiError(_getEditProfile2State.value.editProfileResponse.message)
                    } else {
                        goToChooseScreen(navigationController)
                    }
                }
                is Resource.Error -> {
                    _getEditProfile2State.value = EditProfile2State(
                        error = it.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _getEditProfile2State.value = EditProfile2State(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
    //endregion
}
