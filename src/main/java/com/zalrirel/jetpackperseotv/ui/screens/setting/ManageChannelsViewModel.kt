/*
 * Drives a channel-management screen. On creation it fetches the profile's channel list, keeps the
 * full list plus a filtered view of it, and records which channel ids the user turns on or off.
 * Those pending ids enable the next button. On finish they are Base64-encoded with the request
 * content and sent through the set and unset use cases. Each request's flow of Resource values is
 * collected in viewModelScope and mirrored into Compose State; a successful reply raises the
 * warning dialog, and a reply flagged as error goes through checkApiError, which needs
 * getNavigation to have run first.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GetManageChannelsResponse
import com.zalrirel.common.data.remote.dto.SetManageChannelResponse
import com.zalrirel.common.data.remote.dto.UnsetManageChannelResponse
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.common.domain.use_case.get_managechannels.GetManageChannelsUseCase
import com.zalrirel.common.domain.use_case.get_managechannels.GetSetManageChannelsUseCase
import com.zalrirel.common.domain.use_case.get_managechannels.GetUnsetManageChannelsUseCase
import com.zalrirel.common.maps.ManageChannelsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class ManageChannelsViewModel @Inject constructor(
    private val getManageChannelsUseCase: GetManageChannelsUseCase,
    private val getSetManageChannelsUseCase: GetSetManageChannelsUseCase,
    private val getUnsetManageChannelsUseCase: GetUnsetManageChannelsUseCase
): ViewModel() {
    /**
     * Set only by getNavigation and read by checkApiError, so an error reply arriving before
     * getNavigation throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    /**
     * Replaced wholesale on each Resource emission, so loading, error and data never coexist: a
     * Loading emission drops earlier data.
     */
    private val _getManageChannelListState = mutableStateOf(ManageChannelListState())
    val getManageChannelListState: State<ManageChannelListState> = _getManageChannelListState

    private val _setChannelState = mutableStateOf(SetManageChannelsState())
    val setChannelState: State<SetManageChannelsState> = _setChannelState

    private val _unsetChannelState = mutableStateOf(UnsetManageChannelsState())
    val unsetChannelState: State<UnsetManageChannelsState> = _unsetChannelState

    /**
     * When true, getBlockChanel shows the channels whose add is false; flipped by showAllBlocked.
     */
    private val _cbAllState = MutableStateFlow(false)
    val cbAllState: StateFlow<Boolean> = _cbAllState.asStateFlow()

    /**
     * Complete list from the last successful fetch; channelList is derived from it by filtering on
     * add.
     */
    private val _initialList = MutableStateFlow<List<Canal>>(listOf())
    val initialList: StateFlow<List<Canal>> = _initialList.asStateFlow()

    private val _channelList = MutableStateFlow<List<Canal>>(listOf())
    val channelList: StateFlow<List<Canal>> = _channelList.asStateFlow()

    // Set
    private var setChannelIds = mutableListOf<String>() // Activo

    // Unset
    private var unsetChannelIds = mutableListOf<String>() // Bloqueado

    /**
     * True while either pending id list is non-empty; recomputed at the end of every addChannel
     * and removeChannel.
     */
    private val _activeNextButton = MutableStateFlow(false)
    val activeNextButton: StateFlow<Boolean> = _activeNextButton.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _isListShowed = MutableStateFlow(false)
    val isListShowed: StateFlow<Boolean> = _isListShowed

    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled.asStateFlow()

    private val _warningText = MutableStateFlow("")
    val warningText: StateFlow<String> = _warningText

    /**
     * Runs the fetch once per ViewModel instance, with user, token and profile read from the app's
     * stored prefs.
     */
    init {
        getManageChannelList(
            sq = 0,
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
        )
    }

    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    /**
     * Acts only when a set or unset reply carries error = true; otherwise it does nothing. Code
     * E402 goes to login. Any other code opens the error dialog if it is closed and shows
     * SetError's message.
     */
    fun checkApiError(error: String) {
        if (_setChannelState.value.setManageChannelResponse.error || _unsetChannelState.value.unsetManageChannelResponse.error) {
            if (error == "E402") {
                SetError(
                    code = error,
                    navController = navHostController
                ).error_2.navigateToLogin()
            } else {
                val error = SetError(
                    code = error,
                    navController = navHostController
                ).error_2

                // Called only while _isError is false, so this opens the dialog. Calling toggleError
                // again closes it and pops the back stack.
                if (!_isError.value) toggleError(navHostController)
                _errorText.value = error.errorMessage
            }
            // Both flags are cleared on the current response objects, even the one that did not
            // fail, so a repeat call does nothing until a new failing reply replaces the state.
            _setChannelState.value.setManageChannelResponse.error = false
            _unsetChannelState.value.unsetManageChannelResponse.error = false
        }
    }

    /**
     * With cbAllState on, the view becomes the blocked channels (add false) of initialList.
     * Otherwise the add flags in the current view are first copied by id_canal onto the matching
     * initialList items, then the view is rebuilt from items with add true. Example: channel A is
     * shown and its add has turned false; the flag is copied to initialList and A drops out of the
     * rebuilt view.
     */
    fun getBlockChanel () {
        if (cbAllState.value) {
            _channelList.update {
                initialList.value.filter { canal ->
                    !canal.add
                }
            }
        }else {
            channelList.value.forEach { canal1 ->
                initialList.value.forEach { canal2 ->
                    if (canal1.id_canal == canal2.id_canal) {
                        canal2.add = canal1.add
                    }
                }
            }

            _channelList.update {
                initialList.value.filter { canal ->
                    canal.add
                }
            }
        }
    }

    /**
     * Records a channel to enable; if the same id was pending to disable, the two cancel. Example:
     * removeChannel(A) then addChannel(A) leaves A in neither list, and with nothing else pending
     * the next button turns off. filter returns a copy, so removing inside forEach does not touch
     * the list being iterated.
     */
    fun addChannel(channel: Canal) {
        setChannelIds.add(channel.id_canal)

        // Eliminar si esta en el grupo Inactivo
        unsetChannelIds.filter {
            it == channel.id_canal
        }.forEach {
            setChannelIds.remove(channel.id_canal)
            unsetChannelIds.remove(channel.id_canal)
        }

        _activeNextButton.value = setChannelIds.isNotEmpty() || unsetChannelIds.isNotEmpty()
    }

    /**
     * Mirror of addChannel: records a channel to disable, and an id already pending to enable
     * drops out of both lists.
     */
    fun removeChannel(channel: Canal) {
        unsetChannelIds.add(channel.id_canal)

        // Eliminar si esta en el grupo Activo
        setChannelIds.toList().filter {
            it == channel.id_canal
        }.forEach {
            unsetChannelIds.remove(channel.id_canal)
            setChannelIds.remove(channel.id_canal)
        }

        _activeNextButton.value = setChannelIds.isNotEmpty() || unsetChannelIds.isNotEmpty()
    }

    /**
     * Sends only the non-empty groups. When both are non-empty, the two requests are launched back
     * to back without waiting, so their replies may arrive in either order. The pending lists are
     * left as they are.
     */
    fun finishManageChannels () {
        if (setChannelIds.isNotEmpty()) {
            setChannelsUser(
                sq = 0,
                usuario = JetpackPerseoTV.prefs.name,
                token = JetpackPerseoTV.prefs.token,
                idPerfil = JetpackPerseoTV.prefs.idPerfil,
            )
        }

        if (unsetChannelIds.isNotEmpty()) {
            unsetChannelsUser(
                sq = 0,
                usuario = JetpackPerseoTV.prefs.name,
                token = JetpackPerseoTV.prefs.token,
                idPerfil = JetpackPerseoTV.prefs.idPerfil,
            )
        }
    }

    /**
     * Builds an action from manageChannelToggleAction with this ViewModel and runs it at once.
     */
    fun setCanalSelected(canal: Canal) = manageChannelToggleAction(canal, this).invoke()

    /**
     * Only flips the flag; the shown list changes when getBlockChanel runs next.
     */
    fun showAllBlocked() {
        _cbAllState.value = !_cbAllState.value
    }

    fun navigateBack(navHostController: NavHostController) {
        navHostController.popBackStack()
    }

    /**
     * Each call flips the dialog flag, and the call that closes the dialog also pops one screen
     * from the back stack.
     */
    fun toggleError(navigatorController: NavHostController) {
        _isError.value = !_isError.value

        if (!_isError.value) {
            navigatorController.popBackStack()
        }
    }

    /**
     * Hides the warning. The flag has just been cleared, so it then always navigates to the
     * profile chooser, popping the whole graph inclusive so no earlier screen stays on the back
     * stack.
     */
    fun toggleWarning(navigatorController: NavHostController) {
        _warningEnabled.value = false
        if (!warningEnabled.value) {
            navigatorController.navigate(route = Routes.ChooseProfileScreen.route) {
                popUpTo(navigatorController.graph.id) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * The body comes from ManageChannelsMaps with platform "Android", the credentials, device id
     * and language, and is then serialized. The use case returns a Flow collected in
     * viewModelScope, so each call adds another collector.
     */
    fun getManageChannelList(
        sq: Int,
        usuario: String,
        token: String,
        idPerfil: String
    ) {
        val json = ManageChannelsMaps.getChannelsUser(
            "Android",
            usuario,
            token,
            idPerfil,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val getManageChannelsContent = Serialize.serializeString(content = json)

        getManageChannelsUseCase(
            sq = sq,
            content = getManageChannelsContent,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach {
            when(it) {
                is Resource.Success -> {
                    _getManageChannelListState.value = ManageChannelListState(
                        getManageChannelsResponse = it.data ?: GetManageChannelsResponse()
                    )

                    // Both flows start from the response's lista; channelList is then narrowed to
                    // channels with add true.
                    _channelList.value = _getManageChannelListState.value.getManageChannelsResponse.lista
                    _initialList.value = _getManageChannelListState.value.getManageChannelsResponse.lista

                    // An empty list skips the filter, which would give the same empty result.
                    if (channelList.value.isNotEmpty()) {
                        _channelList.update {  value ->
                            value.filter { canal ->
                                canal.add
                            }
                        }
                    }
                }
                is Resource.Error -> {
                    // Fallback text is used when the Resource carries no message.
                    _getManageChannelListState.value = ManageChannelListState(
                        error = it.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _getManageChannelListState.value = ManageChannelListState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun setChannelsUser(
        sq: Int,
        usuario: String,
        token: String,
        idPerfil: String
    ) {
        // The JSON body has the same fields as the fetch; here it goes through
        // serializeStringDecoded so the channel ids can be appended before encoding.
        val json = ManageChannelsMaps.setChannelsUserList(
            "Android",
            usuario,
            token,
            idPerfil,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val setChannelsContent = Serialize.serializeStringDecoded(content = json)
        val setChannelsList = Serialize.serializeChannelsSet(selectedChannels = setChannelIds)

        // Content and id list are joined as one string, turned into bytes (Kotlin's default UTF-8)
        // and Base64-encoded as a single payload.
        val encodedParamsSetChannels = Base64.getEncoder().encodeToString((setChannelsContent + setChannelsList).toByteArray())

        getSetManageChannelsUseCase(
            sq = sq,
            content = encodedParamsSetChannels,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach {
            when(it) {
                is Resource.Success -> {
                    _setChannelState.value = SetManageChannelsState(
                        setManageChannelResponse = it.data ?: SetManageChannelResponse()
                    )

                    // A reply without error shows its message in the warning dialog. A reply with
                    // error passes its message to checkApiError as the error code, so a message of
                    // E402 leads to login.
                    if (!setChannelState.value.setManageChannelResponse.error) {
                        _warningText.value = _setChannelState.value.setManageChannelResponse.message
                        _warningEnabled.value = true
                    } else {
                        checkApiError(_setChannelState.value.setManageChannelResponse.message)
                    }
                }
                is Resource.Error -> {
                    // Resource.Error emissions only set the state's error string; they reach
                    // neither checkApiError nor the warning dialog.
                    _setChannelState.value = SetManageChannelsState(
                        error = it.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _setChannelState.value = SetManageChannelsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun unsetChannelsUser(
        sq: Int,
        usuario: String,
        token: String,
        idPerfil: String
    ) {
        val json = ManageChannelsMaps.unsetChannelsUserList(
            "Android",
            usuario,
            token,
            idPerfil,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val unsetChannelsContent = Serialize.serializeStringDecoded(content = json)
        // Sends the ids pending to disable, encoded the same way as in setChannelsUser.
        val unsetChannelsList = Serialize.serializeChannelsSet(selectedChannels = unsetChannelIds)

        val encodedParamsUnsetChannels = Base64.getEncoder().encodeToString((unsetChannelsContent + unsetChannelsList).toByteArray())

        getUnsetManageChannelsUseCase(
            sq = sq,
            content = encodedParamsUnsetChannels,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach {
            when(it) {
                is Resource.Success -> {
                    _unsetChannelState.value = UnsetManageChannelsState(
                        unsetManageChannelResponse = it.data ?: UnsetManageChannelResponse()
                    )

                    // Same split as in setChannelsUser: the message is either shown as a warning
                    // or used as the error code for checkApiError.
                    if (!_unsetChannelState.value.unsetManageChannelResponse.error) {
                        _warningText.value = _unsetChannelState.value.unsetManageChannelResponse.message
                        _warningEnabled.value = true
                    } else {
                        checkApiError(_unsetChannelState.value.unsetManageChannelResponse.message)
                    }
                }
                is Resource.Error -> {
                    _unsetChannelState.value = UnsetManageChannelsState(
                        error = it.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _unsetChannelState.value = UnsetManageChannelsState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}
