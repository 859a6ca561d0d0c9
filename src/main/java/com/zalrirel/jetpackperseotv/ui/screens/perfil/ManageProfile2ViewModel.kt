/*
 * Holds the state for choosing which channels a new profile may see, then submits the profile. On
 * creation it loads the main profile's managed channels and clears every channel's active flag.
 * The same Canal objects back three flows: _initialList is the full list, _channelList is the
 * searched or selected view shown on screen, and _channelFilter is what submission and the
 * next-button check read. Because the objects are shared, toggling active in the shown view also
 * changes the other lists. finishCreateProfile gathers active ids, encodes the request and sends
 * it, while getNavigation must run first so checkApiError can navigate.
 */
package com.zalrirel.jetpackperseotv.ui.screens.perfil

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChannelListResponse
import com.zalrirel.common.data.remote.dto.CreateProfileResponse
import com.zalrirel.common.data.remote.dto.GetManageChannelsResponse
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase
import com.zalrirel.common.domain.use_case.get_managechannels.GetManageChannelsUseCase
import com.zalrirel.common.domain.use_case.get_profile.GetCreateProfileUseCase
import com.zalrirel.common.maps.LiveMaps
import com.zalrirel.common.maps.ManageChannelsMaps
import com.zalrirel.common.maps.ProfileMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.idDispositivo
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.prefs
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelListState
import com.zalrirel.jetpackperseotv.ui.screens.setting.ManageChannelListState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.ApiError
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/** Segundo paso del asistente: asignacion de canales y pin del perfil. */
@HiltViewModel
class ManageProfile2ViewModel @Inject constructor(
    private val getManageChannelsUseCase: GetManageChannelsUseCase,
    private val getCreateProfileUseCase: GetCreateProfileUseCase,
    private val getChannelListUseCase: GetChannelListUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set only through getNavigation; checkApiError reads it, so calling that first throws an
     * uninitialized-property exception.
     */
    private lateinit var navHostController: NavHostController

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Does nothing unless the current create response has its error flag set. Code "E402" sends
     * the user to login; any other code shows the mapped message through the error flag and text.
     * The flag is then cleared so the same response is not handled twice.
     */
    fun checkApiError(error: String) {
        if (_createProfileState.value.createProfileResponse.error) {
            if (error == "E402") {
                val apiError: ApiError = SetError(error, navHostController).error_2
                apiError.navigateToLogin()
            } else {
                val apiError: ApiError = SetError(error, navHostController).error_2
                toggleError()
                _errorText.value = apiError.errorMessage
            }
            _createProfileState.value.createProfileResponse.error = false
        }
    }

    /**
     * Flips rather than sets, so two calls in a row restore the previous value.
     */
    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Raw response holders as Compose State; each update replaces the whole object with a loading,
     * data or error variant.
     */
    private val _getChannelListState = mutableStateOf(ChannelListState())
    val getChannelListState: State<ChannelListState> = _getChannelListState

    private val _getManageChannelListState = mutableStateOf(ManageChannelListState())
    val getManageChannelListState: State<ManageChannelListState> = _getManageChannelListState

    /**
     * True when every channel in the shown list is active; updated by both checkbox handlers.
     */
    private val _cbAllState = MutableStateFlow(false)
    val cbAllState: StateFlow<Boolean> get() = _cbAllState

    /**
     * Unfiltered copy used to restore _channelList after a search or when "all" is unchecked.
     */
    private val _initialList = MutableStateFlow<List<Canal>>(listOf())
    val initialList: StateFlow<List<Canal>> = _initialList.asStateFlow()

    /**
     * The list on screen; narrowed by onSearchChanged and reset by clearText.
     */
    private val _channelList = MutableStateFlow<List<Canal>>(listOf())
    val channelList: StateFlow<List<Canal>> = _channelList.asStateFlow()


    private val _name = MutableStateFlow("")
    private val _pin = MutableStateFlow("")

    /**
     * Called after a single channel's active flag has been changed on the shared object. Flipping
     * _updateBorder forces a new emission so observers redraw, since the list reference itself
     * does not change.
     */
    fun onCBChannelChange() {
        val selectedChannels = _channelList.value.filter {
            it.active
        }
        _updateBorder.value = !_updateBorder.value

        // With 3 channels shown and 3 active this is true; with 2 active it is false. An empty
        // shown list gives 0 == 0, so true.
        _cbAllState.value = selectedChannels.size == _channelList.value.size
        // Reads _channelFilter rather than the shown list, so channels hidden by search still
        // count toward enabling next.
        _activeNextButton.value = _channelFilter.value.any{ it.active }
    }

    fun onCBAllChanged(cbAllState: Boolean) {
        _cbAllState.value = cbAllState
        // Mutates the shared Canal objects, so the flag also reaches _initialList and
        // _channelFilter.
        _channelList.value.forEach {
            it.active = _cbAllState.value
        }

        // After the loop every item is active, so this filter keeps the whole current list.
        if (_cbAllState.value) {
            _channelList.update { c ->
                c.filter {
                    it.active
                }
            }

        } else {
            // Unchecking restores the full list, dropping any search narrowing.
            _channelList.update {
                _initialList.value
            }
        }
        _activeNextButton.value = _channelFilter.value.any{ it.active }
    }

    private val _cbChannelState = MutableStateFlow(false)
    val cbChannelState: StateFlow<Boolean> = _cbChannelState

    private val _createProfileState = mutableStateOf(CreateProfileState())
    val createProfileState: State<CreateProfileState> = _createProfileState

    /**
     * Source for submission and the next-button check; assigned the loaded list, not a copy.
     */
    private val _channelFilter = MutableStateFlow<List<Canal>>(emptyList())
    val channelFilter: StateFlow<List<Canal>> = _channelFilter

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * Always filters from the full list, so a shorter query widens results again. With "sport",
     * "Sports HD" stays because matching ignores case; an empty query keeps every channel, since
     * every name contains "".
     */
    fun onSearchChanged(query: String) {
        _query.value = query
        _channelList.value = _initialList.value
        _channelList.update {
            it.filter { canal ->
                canal.nombre.contains(
                    other = query,
                    ignoreCase = true
                )
            }
        }

    }

    /**
     * Enabled only while at least one channel in _channelFilter is active.
     */
    private val _activeNextButton = MutableStateFlow(false)
    val activeNextButton: StateFlow<Boolean> = _activeNextButton.asStateFlow()


    /**
     * Clears the query and shows the full list, leaving active flags as they are.
     */
    fun clearText() {
        _query.value = ""
        _channelList.value = _initialList.value
    }

    /**
     * A toggle whose value means nothing; only the change signals a redraw.
     */
    private val _updateBorder = MutableStateFlow<Boolean>(false)
    val updateBorder: StateFlow<Boolean> = _updateBorder.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    /**
     * Closing the dialog (flag becomes false) sends the user to the choose-profile screen and
     * clears the back stack; opening it does not navigate.
     */
    fun toggleError(navigatorController: NavHostController) {
        _isError.value = !_isError.value
        if (!_isError.value)
            navigatorController.navigate(Routes.ChooseProfileScreen.route) {
                popUpTo(navigatorController.graph.id) {
                    inclusive = true
                }

            }
    }

    /**
     * Kept across calls; finishCreateProfile adds active ids and removes inactive ones.
     */
    private var channelIds = mutableListOf<String>()

    // Runs after all properties above are initialized.
    init {
        // Loads channels for the main profile stored in prefs, so the choices come from that
        // account.
        getManageChannelList(
            0, prefs.name, prefs.token, prefs.idPerfilPrincipal
        )
        // The "name" and "pin" route arguments; an absent pin stays empty, so the profile is sent
        // with flag_pin "false".
        savedStateHandle.get<String>("name")?.let { _name.value = it }
        savedStateHandle.get<String>("pin")?.let { _pin.value = it }

    }


    /**
     * Must run after a channel list has loaded; otherwise _channelFilter is empty and no channels
     * are sent.
     */
    fun finishCreateProfile(navigatorController: NavHostController) {
        _channelFilter.value.forEach {
            if(it.active)
                channelIds.add(it.id_canal)
            else
                channelIds.remove(it.id_canal)
        }

        // Pin "" gives "false"; pin "1234" gives "true".
        val pinActive = if(_pin.value.isNotEmpty()) "true" else "false"

        Log.i("CPDatos",_name.value)
        Log.i("CPDatos",pinActive)

        createProfile(
            sq = 0,
            usuario = prefs.name,
            token = prefs.token,
            idPerfilPrincipal = prefs.idPerfilPrincipal,
            nombre = _name.value,
            pin = _pin.value,
            img = prefs.imgCrearPerfil,
            flag_pin = pinActive,
            selectedChannels = channelIds,
            navigatorController = navigatorController
        )
    }

    /**
     * Pops one entry, returning to the first step with its own state.
     */
    fun goToFirstStep(navigatorController: NavHostController) {
        navigatorController.popBackStack()
    }

    /**
     * Popping up to the graph id inclusively leaves the choose-profile screen as the only entry,
     * so back cannot reopen the wizard.
     */
    fun goToChooseScreen(navigatorController: NavHostController) {
        navigatorController.navigate(Routes.ChooseProfileScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    /**
     * Builds the request body from profile fields plus channel ids and collects the use case's
     * flow, updating createProfileState for each emission.
     */
    private fun createProfile(
        sq: Int,
        usuario: String,
        token: String,
        idPerfilPrincipal: String,
        nombre: String,
        pin: String,
        img: String,
        flag_pin: String,
        selectedChannels: List<String>,
        navigatorController: NavHostController
    ) {

        // The "Android" device label, device id and language preference join the profile fields in
        // the map before serialization.
        val aidCodigos = Serialize.serializeStringDecoded(
            ProfileMaps.createProfile(
                dispositivo = "Android",
                usuario = usuario,
                token = token,
                idPerfilPrincipal = idPerfilPrincipal,
                nombre = nombre,
                pin = pin,
                img = img,
                flag_pin = flag_pin,
                idDispositivo = idDispositivo,
                getLanguagePref = prefs.language
            )
        )
        // Serialized separately and appended directly after the profile fields, with no separator
        // added here.
        val aidCanales = Serialize.serializeChannels(selectedChannels)

        // Kotlin's toByteArray uses UTF-8, so accented names are encoded as UTF-8 before Base64.
        val content =
            Base64.getEncoder().encodeToString("${aidCodigos}${aidCanales}".toByteArray())

        // launchIn ties collection to viewModelScope, so it stops when the ViewModel is cleared;
        // each tap starts another collection.
        getCreateProfileUseCase(sq, content, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _createProfileState.value = CreateProfileState(
                        createProfileResponse = result.data ?: CreateProfileResponse()
                    )
                    // A successful call can still carry an error flag and code in its body; only a
                    // clean body moves on to the choose-profile screen.
                    if (_createProfileState.value.createProfileResponse.error) {
                        checkApiError(_createProfileState.value.createProfileResponse.message)
                    } else {
                        goToChooseScreen(navigatorController)
                    }
                }
                is Resource.Error -> {
                    // Transport or parsing failures land here, with a default message when none is
                    // given; checkApiError is not called.
                    _createProfileState.value = CreateProfileState(
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }
                is Resource.Loading -> {
                    _createProfileState.value =
                        CreateProfileState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Loads the live channel list for a given profile and feeds all three list flows from it;
     * unlike getManageChannelList it keeps each channel's incoming active flag.
     */
    fun getChannelList(
        sq: Int, usuario: String, token: String, idPerfil: String, ) {

        val content =
            Serialize.serializeString(
                LiveMaps.getChannelList(
                    "Android", usuario, token, idPerfil, idDispositivo, prefs.language)
        )

        getChannelListUseCase(sq,content,prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {

                    _getChannelListState.value = ChannelListState(
                        channelListResponse = result.data ?: ChannelListResponse()
                    )

                    // All three flows get the same list instance, so changes made through one are
                    // seen through the others.
                    _channelFilter.value = _getChannelListState.value.channelListResponse.infoCanal.canales as MutableList<Canal>
                    _channelList.value = _getChannelListState.value.channelListResponse.infoCanal.canales
                    _initialList.value = _getChannelListState.value.channelListResponse.infoCanal.canales
                }
                is Resource.Error -> {
                    _getChannelListState.value = ChannelListState(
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
     * Called from init; the response's lista becomes the full, shown and submission lists.
     */
    fun getManageChannelList(
        sq: Int,
        usuario: String,
        token: String,
        idPerfil: String,
    ) {
        val content =
            Serialize.serializeString(
                ManageChannelsMaps.getChannelsUser(
                    "Android", usuario, token, idPerfil,
                    idDispositivo, prefs.language
                )
            )

        getManageChannelsUseCase(sq, content, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Success -> {

                    _getManageChannelListState.value = ManageChannelListState(
                        getManageChannelsResponse = result.data ?: GetManageChannelsResponse()
                    )

                    // Clearing flags first means a new profile starts with no channels and the
                    // next button disabled.
                    _getManageChannelListState.value.getManageChannelsResponse.lista.forEach {
                        it.active = false
                    }
                    // Assigning the same list to all three flows keeps them sharing one set of
                    // Canal objects.
                    _channelList.value = _getManageChannelListState.value.getManageChannelsResponse.lista
                    _initialList.value = _getManageChannelListState.value.getManageChannelsResponse.lista
                    _channelFilter.value = _getManageChannelListState.value.getManageChannelsResponse.lista
                }
                is Resource.Error -> {
                    _getManageChannelListState.value = ManageChannelListState(
                        error = result.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getManageChannelListState.value = ManageChannelListState(isLoading = true)
                }
            }
        }.launchIn(viewModelScope)
    }
}
