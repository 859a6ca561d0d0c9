/*
 * Loads the current profile's channel list, lets the user drag channels into a new order and sends
 * that order back to the server. Construction starts the load. A successful load copies the same
 * channel list into `_channelFilter`, the untouched baseline, and into `_orderList`, the editable
 * order. `move` rearranges `_orderList` and enables the accept button only while it differs from
 * the baseline. `reorderChannels` sends the current order, then opens a warning or error dialog,
 * and dismissing either dialog pops back to settings. `getNavigation` must run before any server
 * response reaches `checkApiError`, because that method reads the lateinit navigation controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChannelListResponse
import com.zalrirel.common.data.remote.dto.ChannelOrderResponse
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase
import com.zalrirel.common.domain.use_case.get_setting.ChannelOrderUseCase
import com.zalrirel.common.maps.LiveMaps
import com.zalrirel.common.maps.SettingsMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.live.ChannelListState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Base64

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.burnoutcrew.reorderable.ItemPosition

@HiltViewModel
class ChannelOrderViewModel @Inject constructor(
    private val getChannelListUseCase: GetChannelListUseCase,
    private val channelOrderUseCase: ChannelOrderUseCase,

) : ViewModel() {
    /**
     * Set only by `getNavigation` and read only in `checkApiError`; reading it before
     * `getNavigation` has run throws `UninitializedPropertyAccessException`.
     */
    private lateinit var navHostController: NavHostController

    private val _getChannelListState: MutableState<ChannelListState> =
        mutableStateOf(ChannelListState())
    val getChannelListState: State<ChannelListState> = _getChannelListState

    private val _channelOrderState: MutableState<ChannelOrderState> =
        mutableStateOf(ChannelOrderState())
    val channelOrderState: State<ChannelOrderState> = _channelOrderState

    /**
     * Baseline order as loaded from the server; `move` never writes it, so `_acceptEnabled` is
     * computed by comparing `_orderList` against it.
     */
    private val _channelFilter = MutableStateFlow<List<Canal>>(arrayListOf())
    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    private val _acceptEnabled = MutableStateFlow(false)
    val acceptEnabled = _acceptEnabled.asStateFlow()

    private val _errorText = MutableStateFlow("")
    val errorText: StateFlow<String> = _errorText

    private val _warningText = MutableStateFlow("")
    val warningText: StateFlow<String> = _warningText
    private val _warningEnabled = MutableStateFlow(false)
    val warningEnabled: StateFlow<Boolean> = _warningEnabled

    /**
     * Reused buffer of channel ids for the request body, refilled from `_orderList` on each
     * `reorderChannels` call.
     */
    private val channelIds = mutableListOf<String>()

    private val _orderList = MutableStateFlow<List<Canal>>(arrayListOf())
    val orderList: StateFlow<List<Canal>> = _orderList

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isApiError = MutableStateFlow(false)
    val isApiError: StateFlow<Boolean> = _isApiError

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }

    /**
     * Runs at construction with `sq` 0 and the session values stored in prefs, so the list starts
     * loading before the screen supplies a navigation controller.
     */
    init {
        getChannelList(
            0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil
        )
    }

    /**
     * Acts only when either stored response has its error flag set. The code E402 navigates to
     * login. Any other code flips `_isApiError` and publishes the text that `SetError` maps for
     * that code. Both flags are then cleared, so calling this again with the same states does
     * nothing.
     */
    fun checkApiError(error: String) {
        if (_channelOrderState.value.channelOrderResponse.error || _getChannelListState.value.channelListResponse.error) {
            if (error == "E402") {
                SetError(
                    code = error,
                    navController = navHostController
                ).error_2.navigateToLogin()
            } else {
                val errorData = SetError(
                    code = error,
                    navController = navHostController
                ).error_2

                toggleApiError()

                _errorMessage.value = errorData.errorMessage
            }

            _channelOrderState.value.channelOrderResponse.error = false
            _getChannelListState.value.channelListResponse.error = false
        }
    }

    /**
     * Flips rather than sets, so the same call both opens the API error dialog and dismisses it.
     */
    fun toggleApiError() {
        _isApiError.value = !_isApiError.value
    }

    /**
     * The first call shows the success warning; the next call, on dismissal, hides it and pops
     * back to settings.
     */
    fun toggleWarning(navigatorController: NavHostController) {
        _warningEnabled.value = !_warningEnabled.value

        if (!_warningEnabled.value) goToSettings(navigatorController)
    }

    /**
     * Builds a new list so the `StateFlow` sees a changed value. Example: [A, B, C] with from 0
     * and to 2: `removeAt(0)` leaves [B, C], then `add(2, A)` gives [B, C, A].
     */
    fun move(from: ItemPosition, to: ItemPosition) {
        _orderList.value = _orderList.value.toMutableList().apply {
            add(to.index, removeAt(from.index))
        }

        // Lists are compared element by element with `equals`, so dragging channels back into
        // their loaded order disables accept again.
        if (_orderList.value != _channelFilter.value) {
            _acceptEnabled.value = true
        } else {
            _acceptEnabled.value = false
        }
    }

    /**
     * Same open/dismiss pattern as `toggleWarning`, but for the failure dialog; dismissing it
     * returns to settings.
     */
    fun toggleIsError(navigatorController: NavHostController) {
        _isError.value = !_isError.value
        if (!_isError.value) goToSettings(navigatorController)
    }

    fun goToSettings(navigatorController: NavHostController) {
        navigatorController.popBackStack()
    }

    /**
     * `popUpTo` the graph id with inclusive set clears the whole back stack, so Back cannot return
     * to this screen.
     */
    fun goToChooseScreen(navigatorController: NavHostController) {
        navigatorController.navigate(Routes.ChooseProfileScreen.route) {
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    /**
     * The flow is launched in `viewModelScope`, so its collection stops when the ViewModel is
     * cleared.
     */
    private fun getChannelList(sq: Int, usuario: String, token: String, idPerfil: String) {
        val getChannelListContent = Serialize.serializeString(
            LiveMaps.getChannelList(
                dispositivo = "Android",
                usuario = usuario,
                token = token,
                idPerfil = idPerfil,
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language
            )
        )

        getChannelListUseCase(
            sq = sq,
            content = getChannelListContent,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { getChannelListResult ->
            when (getChannelListResult) {
                is Resource.Success -> {
                    // A success without data falls back to an empty `ChannelListResponse`, so the
                    // fields read below are always present.
                    _getChannelListState.value = ChannelListState(
                        channelListResponse = getChannelListResult.data ?: ChannelListResponse()
                    )

                    // Both flows get the same list instance; `move` works on a `toMutableList`
                    // copy, so the baseline is never changed in place.
                    _channelFilter.value =
                        _getChannelListState.value.channelListResponse.infoCanal.canales
                    _orderList.value =
                        _getChannelListState.value.channelListResponse.infoCanal.canales

                    // The response's message field is passed as the error code that
                    // `checkApiError` maps.
                    checkApiError(_getChannelListState.value.channelListResponse.message)
                }

                is Resource.Error -> {
                    // Transport failures only record the text; both lists keep their previous
                    // contents and no dialog is opened.
                    _getChannelListState.value = ChannelListState(
                        error = getChannelListResult.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _getChannelListState.value = ChannelListState(
                        isLoading = true
                    )
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends `_orderList` as it stands, whether or not accept is enabled, and reacts to the result
     * through the dialog toggles above.
     */
    fun reorderChannels(navigatorController: NavHostController) {
        // channelIds is cleared first, so each call in the same ViewModel sends only the current
        // order.
        channelIds.clear()
        _orderList.value.forEach {
            channelIds.add(it.id_canal)
        }

        // Session fields serialized as a plain string; the whole body is Base64-encoded below,
        // after the channel order is appended.
        val contentPart1 = Serialize.serializeStringDecoded(
            SettingsMaps.reorderChannels(
                dispositivo = "Android",
                usuario = JetpackPerseoTV.prefs.name,
                token = JetpackPerseoTV.prefs.token,
                idPerfil = JetpackPerseoTV.prefs.idPerfil,
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language
            )
        )

        val contentPart2 = Serialize.channelOrder(selectedChannels = channelIds)

        // Request body: session data followed by the channel order, Base64-encoded together
        val content = Base64.getEncoder()
            .encodeToString((contentPart1 + contentPart2).toByteArray(Charsets.UTF_8))

        channelOrderUseCase(
            sq = 0,
            content = content,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { channelOrderResult ->
            when (channelOrderResult) {
                is Resource.Success -> {
                    _channelOrderState.value = ChannelOrderState(
                        channelOrderResponse = channelOrderResult.data ?: ChannelOrderResponse()
                    )
                    // A server-side rejection shows the localized e029 text, or the built-in
                    // Spanish fallback when no language data is loaded.
                    if (_channelOrderState.value.channelOrderResponse.error) {
                        _errorText.value =
                            JetpackPerseoTV.languageResponse.core?.messages?.e029
                                ?: "Fallo al ordenar los canales. Inténtelo de nuevo más tarde."
                        toggleIsError(navigatorController)
                    } else {
                        _warningText.value =
                            JetpackPerseoTV.languageResponse.core?.messages?.m017
                                ?: "Actualizado el orden de los canales"
                        toggleWarning(navigatorController)
                        // Both flags are raised only after a successful reorder, marking cached
                        // guide and channel data in prefs for update.
                        JetpackPerseoTV.prefs.saveEpgNeedsUpdate(true)
                        JetpackPerseoTV.prefs.saveHasBlockedChannels(true)
                    }

                    // E029 is already shown through the error dialog above
                    if (_channelOrderState.value.channelOrderResponse.message != "E029") {
                        // For other codes, this can also open the API error dialog or send the
                        // user to login after the dialog above has been toggled.
                        checkApiError(_channelOrderState.value.channelOrderResponse.message)
                    }
                }

                is Resource.Error -> {
                    // As with the load, a transport failure stores the text only; neither the
                    // warning nor the error dialog is toggled.
                    _channelOrderState.value = ChannelOrderState(
                        error = channelOrderResult.message ?: "An unexpected error ocurred"
                    )
                }

                is Resource.Loading -> {
                    _channelOrderState.value = ChannelOrderState(
                        isLoading = true
                    )
                }

                else -> {}
            }
        }.launchIn(viewModelScope)
    }
}
