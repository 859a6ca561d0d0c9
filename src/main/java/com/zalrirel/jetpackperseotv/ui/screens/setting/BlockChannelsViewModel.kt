/*
 * Drives the parental-control channel-lock screen. On creation it loads the channel list and keeps
 * two copies of it, one untouched and one the screen can filter, and lets the user lock one
 * channel, all channels or none after a PIN check. Each server call builds a parameter map from
 * the stored preferences and the typed PIN, then serializes it. It collects the use case's
 * Resource flow in viewModelScope and writes a separate state holder for Loading, Success and
 * Error. The screen must pass its NavHostController through getNavigation before any response
 * whose error flag is set reaches checkApiError.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.BlockAllChannelsResponse
import com.zalrirel.common.data.remote.dto.BlockChannelResponse
import com.zalrirel.common.data.remote.dto.ChannelListResponse
import com.zalrirel.common.data.remote.dto.CheckCpPinResponse
import com.zalrirel.common.data.remote.dto.ToggleCPResponse
import com.zalrirel.common.data.remote.dto.UnlockAllChannelsResponse
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.common.domain.model.Messages
import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase
import com.zalrirel.common.domain.use_case.get_setting.BlockAllChannelsUseCase
import com.zalrirel.common.domain.use_case.get_setting.BlockChannelsUseCase
import com.zalrirel.common.domain.use_case.get_setting.CheckCpPinUseCase
import com.zalrirel.common.domain.use_case.get_setting.ToggleParentalControlUseCase
import com.zalrirel.common.domain.use_case.get_setting.UnlockAllChannelsUseCase
import com.zalrirel.common.maps.LiveMaps
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelListState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Every use case is called with a sequence value, the serialized parameters and the stored user
 * agent, and returns a Flow of Resource that is collected with launchIn(viewModelScope), so
 * collection stops when the ViewModel is cleared.
 */
@HiltViewModel
class BlockChannelsViewModel @Inject constructor(
    private val getChannelListUseCase: GetChannelListUseCase,
    private val blockChannelsUseCase: BlockChannelsUseCase,
    private val blockAllChannelsUseCase: BlockAllChannelsUseCase,
    private val unlockAllChannelsUseCase: UnlockAllChannelsUseCase,
    private val getCheckCpPinUseCase: CheckCpPinUseCase,
    private val toggleParentalControlUseCase: ToggleParentalControlUseCase,
) : ViewModel() {

    /**
     * Only read inside checkApiError when an error flag is set, and then it throws if
     * getNavigation was never called.
     */
    private lateinit var navHostController: NavHostController

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * When true, the list shows only locked or adult channels; getBlockChanel reads it to decide
     * whether to filter or restore.
     */
    private val _cbAllState = MutableStateFlow(false)
    val cbAllState: StateFlow<Boolean>
        get() = _cbAllState.asStateFlow()

    /**
     * Its value carries no meaning; only the flip matters. The lock methods mutate Canal objects
     * in place, so the list can compare equal and not emit, and this flip gives collectors a
     * changed value.
     */
    private val _updateLock = MutableStateFlow(false)
    val updateLock: StateFlow<Boolean>
        get() = _updateLock.asStateFlow()

    /**
     * The argument is the message code of the response that just arrived, but the decision to act
     * depends on the error flag of any of the six stored responses, not only the current one.
     */
    fun checkApiError(error: String) {

        if (_checkCpPinState.value.checkCpPinResponse.error
            || _getBlockChannelsState.value.blockChannelsState.error
            || _getBlockAllChannelsState.value.blockAllChannelsState.error
            || _getChannelListState.value.channelListResponse.error
            || _getToggleCPState.value.toggleCPResponse.error
            || _getUnlockAllChannelsState.value.unlockAllChannelsState.error
        ) {
            // E402 sends the user to login without raising the API error dialog; any other code
            // opens the dialog and shows the message from SetError.
            if (error == "E402") {
                // For E402 the error dialog flags stay as they are, and the only effect is the
                // navigation to login.
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                val errorSet = SetError(error, navHostController).error_2
                // This is a set, not a toggle, so a second error arriving while the dialog is
                // still open keeps it open.
                _isApiError.value = true
                _errorMessage.value = errorSet.errorMessage

            }
            // Clearing all six flags after handling keeps a later call, for a response with no
            // error, from raising the same error again. For example, once a failed channel list
            // has been shown, a good block response no longer reopens the dialog.
            _checkCpPinState.value.checkCpPinResponse.error = false
            _getBlockChannelsState.value.blockChannelsState.error = false
            _getBlockAllChannelsState.value.blockAllChannelsState.error = false
            _getChannelListState.value.channelListResponse.error = false
            _getToggleCPState.value.toggleCPResponse.error = false
            _getUnlockAllChannelsState.value.unlockAllChannelsState.error = false
        }


    }

    /**
     * These state holders are private, so the screen only sees their effects through the flows
     * below.
     */
    private val _getToggleCPState = mutableStateOf(ToggleCPState())
    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean>
        get() = _isError
    /**
     * Starts true, so the PIN prompt is shown first; checkCpPinApi sets it false on both a right
     * and a wrong PIN.
     */
    private val _enterPin = MutableStateFlow(true)
    val enterPin: StateFlow<Boolean>
        get() = _enterPin
    /**
     * Starts true, so toggleError does not reopen the PIN prompt until a check has failed or
     * clearData has run.
     */
    private val _isPinCorrect = MutableStateFlow(true)
    private val _checkCpPinState = mutableStateOf(CheckCpPinState())
    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String>
        get() = _errorText
    /**
     * Holds only digits, at most four, and is sent as the pin to every settings call, so it must
     * be filled before locking or toggling.
     */
    private val _tfPin = MutableStateFlow("")
    val tfPin: StateFlow<String>
        get() = _tfPin
    /**
     * Holds the full channel-list response; the two lists below are taken from it when the request
     * succeeds.
     */
    private val _getChannelListState = mutableStateOf(ChannelListState())
    val getChannelListState: State<ChannelListState> // expone el estado de solo lectura a la UI
        get() = _getChannelListState

    private val _getBlockChannelsState = mutableStateOf(BlockChannelsState())
    private val _getBlockAllChannelsState = mutableStateOf(BlockAllChannelsState())
    private val _getUnlockAllChannelsState = mutableStateOf(UnlockAllChannelsState())


    /**
     * Setting isPinCorrect to false means the next toggleError reopens the PIN prompt.
     */
    fun clearData() {
        _tfPin.value = ""
        _isPinCorrect.value = false
    }


    private val _isPinFull = MutableStateFlow(false)
    val isPinFull: StateFlow<Boolean>
        get() = _isPinFull

    private val _isListShowed = MutableStateFlow(false)
    val isListShowed: StateFlow<Boolean>
        get() = _isListShowed

    /**
     * Reference copy used to restore the full list when the locked-only filter is turned off.
     */
    private val _initialList = MutableStateFlow<List<Canal>>(arrayListOf())
    val initialList: StateFlow<List<Canal>>
        get() = _initialList.asStateFlow()

    /**
     * The list the screen shows. It holds either the full list or only the locked and adult
     * channels.
     */
    private val _channelList = MutableStateFlow<List<Canal>>(arrayListOf())
    val channelList: StateFlow<List<Canal>>
        get() = _channelList.asStateFlow()

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage


    /**
     * Raised by checkApiError for any error code other than E402; toggleApiError lowers it again.
     */
    private val _isApiError = MutableStateFlow(false)
    val isApiError: StateFlow<Boolean>
        get() = _isApiError

    fun toggleApiError() {
        _isApiError.value = !_isApiError.value
    }


    fun goToSettings(navigatorController: NavHostController) {
        navigatorController.popBackStack()
    }

    /**
     * Fetches the channel list as soon as the ViewModel is created, using the saved user, token
     * and profile.
     */
    init {
        getChannelList(
            0,
            name = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil
        )
    }

    /**
     * Dismissing the error after a wrong PIN reopens the PIN prompt. After a correct PIN only the
     * error flag flips.
     */
    fun toggleError() {
        _isError.value = !_isError.value
        if (!_isPinCorrect.value){
            _enterPin.value = true
        }
    }

    fun showAllBlocked() {
        _cbAllState.value = !_cbAllState.value
    }

    fun updateLock() {
        _updateLock.value = !_updateLock.value
    }

    /**
     * Flips the lock of one channel on the server and in the list, and turns parental control on
     * when it is off. Adult channels stay locked.
     */
    fun updateChannelBlockList(canal: Canal, context: Context) {
        // Adult channels are skipped: no local change, no server call and no refresh.
        if (!canal.isAdult) {
            // The local flag is flipped before the server answers and is not reverted if the call
            // fails.
            canal.bloqueo_parental = !canal.bloqueo_parental
            blockChannel(canal.id_canal)
            getBlockChanel()
            updateLock()
        }
        // Runs for adult channels too, and turns parental control on only when the stored
        // preference says it is off.
        if (!JetpackPerseoTV.prefs.getIsCPEnabled()) toggleCP(context)
    }

    /**
     * Applies the result of a bulk lock or unlock to both lists, then refreshes the visible list
     * and flips updateLock so the screen redraws.
     */
    private fun setAllLocks(locked: Boolean) {
        initialList.value.forEach { it.bloqueo_parental = locked }
        channelList.value.forEach { it.bloqueo_parental = locked }
        getBlockChanel()
        updateLock()
    }

    /**
     * Keeps the visible list in line with the filter. With the filter on, the current list [A
     * locked, B unlocked, C adult] becomes [A, C].
     */
    fun getBlockChanel() {
        val showBlockChanel = _cbAllState.value
        if (showBlockChanel) {
            _channelList.update { list ->
                list.filter { canal ->
                    canal.bloqueo_parental || canal.isAdult
                }
            }
        } else {
            // With the filter off, lock flags from the visible list are first copied onto entries
            // of initialList with the same id_canal, so changes made while filtered survive the
            // restore.
            for (blockChannel in channelList.value) {

                for (channels in initialList.value) {
                    if (blockChannel.id_canal == channels.id_canal) {
                        channels.bloqueo_parental = blockChannel.bloqueo_parental

                    }

                }
            }

            // The full list then replaces the visible one.
            _channelList.update { initialList.value }
        }
    }

    /**
     * Strips every non-digit and caps the result at four characters. Input "12345" gives "1234",
     * input "123" gives "123" with isPinFull false, and input "1234" gives isPinFull true.
     */
    fun onPinChanged(tfPin: String) {
        val processedTextField = tfPin.replace("[^0-9]".toRegex(), "")
        // con 4 dígitos el pin está completo y se habilita el botón
        val outputText = if (tfPin.length > 4) processedTextField.take(4) else {
            _isPinFull.value = enableButton(tfPin)
            processedTextField
        }
        _tfPin.value = outputText


    }

    private fun enableButton(tfPassword: String): Boolean {
        return tfPassword.length == 4
    }


    fun goBackToSettings(navigatorController: NavHostController) {
        navigatorController.popBackStack()
    }

    /**
     * Only called from init, which passes 0 as the sequence value.
     */
    private fun getChannelList(sq: Int, name: String, token: String, idPerfil: String) {
        val serializedParmamMap = LiveMaps.getChannelList(
            "Android",
            usuario = name,
            token = token,
            idPerfil = idPerfil,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language
        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)
        getChannelListUseCase.invoke(sq, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getChannelListState.value = ChannelListState(
                        channelListResponse = result.data ?: ChannelListResponse()
                    )
                    // Both lists are taken from the same canales list of the response; the cast
                    // assumes that list is mutable.
                    _channelList.value = _getChannelListState.value.channelListResponse.infoCanal.canales as MutableList<Canal>
                    _initialList.value = _getChannelListState.value.channelListResponse.infoCanal.canales
                    // Success still goes through checkApiError, because a response can carry its
                    // own error flag and code.
                    checkApiError(_getChannelListState.value.channelListResponse.message)
                }

                is Resource.Error -> {
                    // Transport errors only fill the state holder; no dialog is raised and
                    // checkApiError is not called.
                    _getChannelListState.value = ChannelListState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getChannelListState.value = ChannelListState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the typed PIN with the channel id; the flag on the Canal was already flipped by the
     * caller.
     */
    fun blockChannel(idCanal: String) {
        val serializedParmamMap = SettingsMaps.toggleBlockChannel(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            pin = _tfPin.value,
            idCanal = idCanal,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language

        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)

        blockChannelsUseCase.invoke(0, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getBlockChannelsState.value = BlockChannelsState(
                        blockChannelsState = result.data ?: BlockChannelResponse()
                    )
                    // Marks in preferences that this profile has blocked channels, on every
                    // successful response whatever its error flag says.
                    JetpackPerseoTV.prefs.saveHasBlockedChannels(true)
                    checkApiError(_getBlockChannelsState.value.blockChannelsState.message)
                }

                is Resource.Error -> {
                    _getBlockChannelsState.value = BlockChannelsState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getBlockChannelsState.value = BlockChannelsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * On success without an error flag every channel is marked locked locally. With an error flag,
     * the server message is shown in the PIN error dialog instead of the API dialog.
     */
    fun blockAllChannels() {
        val serializedParmamMap = SettingsMaps.toggleBlockAllChannels(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            pin = _tfPin.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language

        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)
        blockAllChannelsUseCase.invoke(0, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getBlockAllChannelsState.value = BlockAllChannelsState(
                        blockAllChannelsState = result.data ?: BlockAllChannelsResponse()
                    )
                    // This path does not call checkApiError, so a failed bulk lock never leads to
                    // login or the API error dialog.
                    if (_getBlockAllChannelsState.value.blockAllChannelsState.error) {
                        _errorText.value = _getBlockAllChannelsState.value.blockAllChannelsState.message
                        _isError.value = true
                    } else setAllLocks(true)
                    JetpackPerseoTV.prefs.saveHasBlockedChannels(true)
                }

                is Resource.Error -> {
                    _getBlockAllChannelsState.value = BlockAllChannelsState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getBlockAllChannelsState.value = BlockAllChannelsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Mirrors blockAllChannels: a clean success clears every lock locally, and an error flag shows
     * the server message in the PIN error dialog.
     */
    fun unlockAllChannels() {
        val serializedParmamMap = SettingsMaps.toggleUnlockAllChannels(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            pin = _tfPin.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language

        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)

        unlockAllChannelsUseCase.invoke(0, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getUnlockAllChannelsState.value = UnlockAllChannelsState(
                        unlockAllChannelsState = result.data ?: UnlockAllChannelsResponse()
                    )
                    if (_getUnlockAllChannelsState.value.unlockAllChannelsState.error) {
                        _errorText.value = _getUnlockAllChannelsState.value.unlockAllChannelsState.message
                        _isError.value = true
                    } else setAllLocks(false)
                    // Saves true, as blockAllChannels does, even though every lock has just been
                    // removed.
                    JetpackPerseoTV.prefs.saveHasBlockedChannels(true)
                }

                is Resource.Error -> {
                    _getUnlockAllChannelsState.value = UnlockAllChannelsState(
                        isLoading = false,
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getUnlockAllChannelsState.value = UnlockAllChannelsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the typed PIN to the server. Only message M007 counts as a correct PIN, and every
     * other code is treated as wrong.
     */
    fun checkCpPinApi() {
        val serializedParmamMap = SettingsMaps.checkPINCP(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            pin = _tfPin.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language

        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)
        getCheckCpPinUseCase.invoke(0, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _checkCpPinState.value = CheckCpPinState(
                        checkCpPinResponse = result.data ?: CheckCpPinResponse()
                    )
                    if (_checkCpPinState.value.checkCpPinResponse.message == "M007") {
                        _enterPin.value = false
                        _isPinCorrect.value = true
                    } else {
                        // The localized e017 text is used when the language response provides it;
                        // otherwise the fixed fallback is shown.
                        val core = JetpackPerseoTV.languageResponse.core
                        val messages: Messages? = core?.messages
                        val customError = messages?.e017 ?: "PIN incorrecto"
                        _errorText.value = customError
                        _isPinCorrect.value = false
                        _enterPin.value = false
                        // Clears the typed PIN so the user starts over, and lowers isPinFull
                        // indirectly only on the next onPinChanged.
                        _tfPin.value = ""
                        _isError.value = true
                        // Runs after the PIN error has been shown, so an error flag in the
                        // response can also raise the API dialog or send the user to login with
                        // E402.
                        checkApiError(_checkCpPinState.value.checkCpPinResponse.message)
                    }
                }

                is Resource.Loading -> {
                    _checkCpPinState.value = CheckCpPinState(isLoading = true)
                }

                is Resource.Error -> {
                    // isLoading keeps its default here, unlike the other Error branches, which
                    // pass false explicitly.
                    _checkCpPinState.value = CheckCpPinState(
                        error = result.message ?: "Unexpected error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The server decides the new state: M009 is stored as enabled and M012 as disabled, each with
     * a short toast. Any other code goes to checkApiError.
     */
    fun toggleCP(context: Context) {
        val serializedParmamMap = SettingsMaps.toggleCP(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            pin = _tfPin.value,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language

        )
        val serializedParam = Serialize.serializeString(serializedParmamMap)

        toggleParentalControlUseCase.invoke(0, serializedParam, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _getToggleCPState.value = ToggleCPState(
                        toggleCPResponse = result.data ?: ToggleCPResponse()
                    )
                    // Both known codes bypass checkApiError, so they never raise the dialog even
                    // if the error flag is set; that flag stays set until a later checkApiError
                    // call clears it.
                    if (_getToggleCPState.value.toggleCPResponse.message != "M009" && _getToggleCPState.value.toggleCPResponse.message != "M012") {
                        checkApiError(_getToggleCPState.value.toggleCPResponse.message)
                    }
                    if (_getToggleCPState.value.toggleCPResponse.message == "M009") {
                        val core = JetpackPerseoTV.languageResponse.core
                        val messages: Messages? = core?.messages
                        val customError = messages?.m009?:"Control Parental activado"
                        Toast.makeText(context,customError,Toast.LENGTH_SHORT).show()
                        // This stored value is what updateChannelBlockList checks before calling
                        // toggleCP again.
                        JetpackPerseoTV.prefs.saveIsCPEnabled(true)

                    }
                    if (_getToggleCPState.value.toggleCPResponse.message == "M012") {
                        val core = JetpackPerseoTV.languageResponse.core
                        val messages: Messages? = core?.messages
                        val customError = messages?.m012?:"Control Parental desactivado"
                        Toast.makeText(context,customError,Toast.LENGTH_SHORT).show()
                        JetpackPerseoTV.prefs.saveIsCPEnabled(false)
                    }
                }

                is Resource.Loading -> {
                    _getToggleCPState.value = ToggleCPState(isLoading = true)
                }

                is Resource.Error -> {
                    // Transport failures leave the stored parental-control preference unchanged
                    // and show no toast.
                    _getToggleCPState.value = ToggleCPState(
                        isLoading = false,
                        error = result.message ?: "Unexpected error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
