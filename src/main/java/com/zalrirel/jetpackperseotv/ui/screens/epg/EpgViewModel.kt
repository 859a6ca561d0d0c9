/*
 * Loads and holds the program guide for a screen, exposing Compose State and StateFlows that the
 * UI observes. getEpg builds a request from stored app preferences and collects the use case's
 * Resource flow in viewModelScope. Each emission replaces epgState; a success also resets the
 * channel index to 0, stores the requested date, picks the first channel as both current and
 * default, runs checkApiError and raises the updateChannel and scrollToIndex flags. getNavigation
 * must run before any error response reaches checkApiError, because that method reads the lateinit
 * controller. findCurrentProgram reads the saved channel index against the loaded list.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.EpgResponse
import com.zalrirel.common.domain.model.EpgModel
import com.zalrirel.common.domain.model.Programa
import com.zalrirel.common.domain.use_case.get_epg.GetEpgUseCase
import com.zalrirel.common.maps.EpgMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class EpgViewModel @Inject constructor(
    private val getEpgUseCase: GetEpgUseCase
) : ViewModel() {

    /**
     * Set only by getNavigation. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    private val _epgState: MutableState<EpgState> = mutableStateOf(EpgState())
    val epgState: State<EpgState> = _epgState

    private val _epgChannel: MutableState<EpgModel> = mutableStateOf(EpgModel())
    val epgChannel: State<EpgModel> = _epgChannel

    /**
     * Copy of the first channel from the last successful non-empty response, which resetEpgChannel
     * restores into epgChannel.
     */
    private val _defautlEpgChannel: MutableState<EpgModel> = mutableStateOf(EpgModel())
    val defautlEpgChannel: State<EpgModel> = _defautlEpgChannel

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _localDate = MutableStateFlow(LocalDate.now())
    val localDate: StateFlow<LocalDate> = _localDate

    private val _isEpgDeployed = MutableStateFlow(false)
    val isEpgDeployed: StateFlow<Boolean> = _isEpgDeployed

    /**
     * This flag and _updateChannel are set to true after each successful load. They stay true
     * until scrollToIndex(false) or updateChannel(false) is called.
     */
    private val _scrollToIndex = MutableStateFlow(false)
    val scrollToIndex = _scrollToIndex.asStateFlow()

    private val _updateChannel = MutableStateFlow(false)
    val updateChannel = _updateChannel.asStateFlow()

    private val _currentChannelIndex = MutableStateFlow(0)
    val currentChannelIndex: StateFlow<Int> = _currentChannelIndex

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    init {
        // The first load uses sq 0 and today's date, given both as text and as a LocalDate.
        getEpg(0, getFechaActual(), _localDate.value)
    }

    fun searchOnQuery(query: String){
        _query.value = query
    }

    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    fun toggleError(){
        _isError.value = !_isError.value
    }

    fun goToLive(navigatorController: NavHostController) {
        JetpackPerseoTV.prefs.saveHasBlockedChannels(true)
        navigatorController.navigate(Routes.MainScreen.route) {
            // Popping up to the graph's own id with inclusive set clears the whole back stack, so
            // Back does not return to the guide.
            popUpTo(navigatorController.graph.id) {
                inclusive = true
            }
        }
    }

    fun checkApiError(error: String) {
        // Acts only while the response's error flag is set. The flag is cleared at the end, so a
        // second call for the same response does nothing.
        if (epgState.value.epgResponse.error) {
            // E402 sends the user to login. Any other code flips isError and shows the mapped
            // message.
            if (error == "E402") {
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                val apiError = SetError(error, navHostController).error_2
                toggleError()
                _errorMessage.value = apiError.errorMessage
            }
            epgState.value.epgResponse.error = false
        }
    }

    fun scrollToIndex(enabled: Boolean) {
        _scrollToIndex.value = enabled
    }

    fun updateChannel(enabled: Boolean) {
        _updateChannel.value = enabled
    }

    fun getFechaActual(): String {
        // The format is a two-digit day, a two-digit month and a four-digit year, separated by
        // dashes, in the default locale and time zone.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val date = Date()
        return dateFormat.format(date)
    }

    fun resetEpgChannel() {
        _epgChannel.value = _defautlEpgChannel.value
    }

    fun toggleIsEpgDeployed() {
        _isEpgDeployed.value = !_isEpgDeployed.value
    }

    fun saveCurrentChannelIndex(index: Int) {
        _currentChannelIndex.value = index
    }

    // Index of the program airing now on the current channel, or -1 if none
    fun findCurrentProgram(): Int {
        if (_epgState.value.epgResponse.epg.isNotEmpty()) {
            var program: Programa? = null
            // This is in seconds, to match the units of h_inicio_unix and h_final_unix.
            val tiempo = System.currentTimeMillis() / 1000
            // Assumes the saved channel index is within the EPG list. The index is reset to 0
            // whenever a new response is loaded.
            for (i in _epgState.value.epgResponse.epg[_currentChannelIndex.value].programa) {
                // Both ends are inclusive. With programs spanning 1000 to 2000 and 2000 to 3000, a
                // time of 2000 matches the first one, because the loop stops at the first hit.
                if (tiempo <= i.h_final_unix && i.h_inicio_unix <= tiempo) {
                    program = i
                    break
                }
            }
            // When nothing matched, program is null and indexOf returns -1.
            return _epgState.value.epgResponse.epg[_currentChannelIndex.value].programa.indexOf(program)
        }
        return -1
    }

    fun saveChannel(epgModel: EpgModel) {
        _epgChannel.value = epgModel
    }

    /**
     * The result is in seconds, not milliseconds.
     */
    fun getCurrentTimeMilis(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * The fecha string goes into the request. localDate is stored only on success, so a failed
     * load leaves the previous date in place.
     */
    fun getEpg(sq: Int, fecha: String, localDate: LocalDate) {
        val maps = EpgMaps.epg(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            fecha,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
            )

        val epgContent = Serialize.serializeString(maps)

        Log.i("epgContent", "fecha=$fecha")

        getEpgUseCase.invoke(
            sq = sq,
            content = epgContent,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // Each emission builds a fresh EpgState, so loading or an error drops the
                    // previously loaded guide.
                    _epgState.value = EpgState(
                        error = result.message ?: "Error inesperado"
                    )
                }
                is Resource.Loading -> {
                    _epgState.value = EpgState(isLoading = true)
                }
                is Resource.Success -> {
                    // Null data becomes an empty EpgResponse. Its epg list is empty, so the
                    // current and default channels keep their old values.
                    _epgState.value = EpgState(epgResponse = result.data ?: EpgResponse())
                    // Resetting to 0 keeps the saved index inside the new list's bounds for
                    // findCurrentProgram.
                    _currentChannelIndex.value = 0

                    _localDate.value = localDate

                    if (!epgState.value.epgResponse.error && epgState.value.epgResponse.epg.isNotEmpty()) {
                        saveChannel(epgState.value.epgResponse.epg[0])
                        _defautlEpgChannel.value = epgState.value.epgResponse.epg[0]
                    }

                    // The response message is passed as the error code that SetError maps.
                    checkApiError(epgState.value.epgResponse.message)
                    Log.i("response", findCurrentProgram().toString())
                    _updateChannel.value = true
                    _scrollToIndex.value = true
                }
            }
        }.launchIn(viewModelScope)
    }

    fun navigateToSearch(navHostController: NavHostController) {
        val programas = mutableListOf<Programa>()
        for (epg in epgState.value.epgResponse.epg) {
            for (programa in epg.programa){
                // This changes the program objects held in epgState in place, copying each
                // channel's logo, grabable and habilitado onto every one of its programs.
                programa.canal = epg.logo_canal
                programa.grabable = epg.grabable
                programa.habilitado = epg.habilitado
                programas.add(programa)
            }
        }
        // The flattened list is placed in the current back stack entry's savedStateHandle under
        // the key "programas" before navigating.
        navHostController.currentBackStackEntry?.savedStateHandle?.set(
            key = "programas",
            value = programas
        )
        navHostController.navigate(Routes.EpgSearchScreen.route)
    }
}
