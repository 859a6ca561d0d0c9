/*
 * Loads the video-on-demand catalogue for the TV screens and exposes it to Compose as State
 * objects and to collectors as StateFlows. Creating the view model requests the main catalogue
 * and, when the AMC preference flag is on, a separate AMC catalogue. Each request builds a JSON
 * body from the user's stored preferences and collects the use case's flow in viewModelScope.
 * Loading, Error and Success emissions each replace the matching VodState, and a success copies
 * sections or movies into the list flows and then calls checkApiError. getNavigation must be
 * called before any flagged error arrives, because checkApiError reads the navigation controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.VodResponse
import com.zalrirel.common.domain.model.Genres
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.model.VodSection
import com.zalrirel.common.domain.use_case.get_vod.GetVodPageUseCase
import com.zalrirel.common.domain.use_case.get_vod.GetVodUseCase
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class VodViewModel @Inject constructor(private val getVodUseCase: GetVodUseCase, private val getVodPageUseCase: GetVodPageUseCase): ViewModel() {
    /**
     * Set only by getNavigation; checkApiError reads it, so reading it before getNavigation has
     * run throws the lateinit access exception.
     */
    private lateinit var navHostController: NavHostController
    /**
     * Replaced with a new VodState on every emission of a getVod request, so it holds only the
     * latest phase: loading, error or response.
     */
    private val _getVodState = mutableStateOf(VodState())
    val getVodState: State<VodState> = _getVodState

    // AMC
    private val _getAmcState = mutableStateOf(VodState())
    /**
     * Same pattern as the main state, but fed only by getAmcVod.
     */
    val getAmcState: State<VodState> = _getAmcState

    private val _amcList = mutableStateOf(VodState())
    val amcList: State<VodState> = _amcList

    /**
     * True while a reloadVod request is loading; set back to false on that request's success or
     * error.
     */
    private val _reloadVod = MutableStateFlow(false)
    val reloadVod: StateFlow<Boolean> = _reloadVod.asStateFlow()

    /**
     * Flipped on each successful reload; only the change matters, so observers are notified even
     * when the section list stays the same.
     */
    private val _updateContent = MutableStateFlow(false)
    val updateContent: StateFlow<Boolean> = _updateContent.asStateFlow()

    /**
     * Main catalogue sections, replaced by a non-empty getVod success or a non-empty reload
     * result.
     */
    private val _vodList = MutableStateFlow<List<VodSection>>(mutableListOf())
    val vodList: StateFlow<List<VodSection>> = _vodList
    /**
     * Holds the last reload's sections before they are copied to _vodList.
     */
    private val _newVodList = MutableStateFlow<List<VodSection>>(mutableListOf())
    /**
     * Movies of the first section, written by getVod only while this list is empty, so later
     * getVod calls keep the first list they got.
     */
    private val _moviesVod = MutableStateFlow<List<Movie>>(mutableListOf()) // VOD
    val moviesVod: StateFlow<List<Movie>> = _moviesVod.asStateFlow()
    /**
     * Movies of the first AMC section, overwritten on each AMC success that has at least one
     * section.
     */
    private val _moviesAMC = MutableStateFlow<List<Movie>>(mutableListOf()) // AMC
    val moviesAMC: StateFlow<List<Movie>> = _moviesAMC.asStateFlow()

    // To control any possible API request or internet packet problem
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage
    /**
     * Set to true by checkApiError; toggleError is how the UI flips it back.
     */
    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    init {
        // Initial main request: sq 0, no provider, section "0".
        getVod(0,"", "0")

        // El contenido AMC solo se pide si está habilitado en las preferencias
        if (JetpackPerseoTV.prefs.flagAMC){
            // Provider "AMC", section "2"; results go to the AMC state and movie list, not the
            // main sections.
            getAmcVod(0,"AMC", "2")
        }

    }

    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    /**
     * Called after every success with that response's message. It acts if either state has its
     * error flag set, and it always uses the message passed in, even when the flag came from the
     * other state.
     */
    fun checkApiError(error: String){
        if(_getVodState.value.vodResponse.error || _getAmcState.value.vodResponse.error) {
            // "E402" goes to login instead of the error message; every other code sets isError
            // and publishes its text.
            if (error == "E402"){
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                val error_2 =  SetError(error, navHostController).error_2
                _isError.value = true
                _errorMessage.value = error_2.errorMessage
            }

            // Flags are cleared in place on the current responses, so the next success does not
            // handle the same error again; no new VodState is assigned.
            _getVodState.value.vodResponse.error = false
            _getAmcState.value.vodResponse.error= false

        }
    }

    /**
     * Flips rather than clears, so calling it while isError is false makes it true.
     */
    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Called only from init.
     */
    private fun getAmcVod(sq: Int, provider: String, section: String){
        // Preferences are read when the call is made, so a later change to the token or profile
        // needs a new request.
        val json = Serialize.serializeString(VodMaps.getALlVod(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            provider = provider,
            section = section,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language,

            ))

        Log.i("getAmcVodContent", "provider=$provider section=$section")

        // Each call starts a new collection in viewModelScope, and earlier collections keep
        // running until the view model is cleared.
        getVodUseCase(
            sq,
            json,
            JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when(result){
                is Resource.Error -> {
                    _getAmcState.value = VodState(
                        error = result.message ?: "Error inesperado"
                    )
                }
                is Resource.Loading -> {
                    _getAmcState.value = VodState(
                        isLoading = true
                    )
                }
                is Resource.Success -> {
                    _getAmcState.value = VodState(
                        vodResponse = result.data ?: VodResponse()
                    )

                    // Only the first section's movies are used; a response with no sections leaves
                    // the previous AMC list in place.
                    if (_getAmcState.value.vodResponse.vod.isNotEmpty()){
                        _moviesAMC.value = _getAmcState.value.vodResponse.vod[0].movies as MutableList<Movie>
                    }
                    checkApiError(_getAmcState.value.vodResponse.message)
                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Implementación no suspendida*/
    fun getVod(sq: Int, provider: String, section: String){
        // Same request body as getAmcVod, but the results feed the main state and the section
        // list.
        val json = Serialize.serializeString(VodMaps.getALlVod(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            provider = provider,
            section = section,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language,
        ))

        Log.i("getVodContent", "provider=$provider section=$section")

        getVodUseCase(
            sq,
            json,
            JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when(result){
                is Resource.Error -> {
                    _getVodState.value = VodState(
                        error = result.message ?: "Error inesperado"
                    )
                }
                is Resource.Loading -> {
                    _getVodState.value = VodState(
                        isLoading = true
                    )
                }
                is Resource.Success -> {
                    _getVodState.value = VodState(
                        vodResponse = result.data ?: VodResponse()
                    )

                    // Example: a response with three sections puts all three in vodList, while
                    // moviesVod takes the first section's movies only if it was still empty.
                    if (_getVodState.value.vodResponse.vod.isNotEmpty()){
                        _vodList.value = _getVodState.value.vodResponse.vod as MutableList<VodSection>
                        if (_moviesVod.value.isEmpty()){
                            _moviesVod.value = _getVodState.value.vodResponse.vod[0].movies as MutableList<Movie>
                        }
                    }
                    checkApiError(_getVodState.value.vodResponse.message)
                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Refreshes the sections without touching getVodState, apart from the error flag below, so
     * screens watching that state keep the earlier result.
     */
    fun reloadVod(sq: Int, provider: String, section: String){
        val json = Serialize.serializeString(VodMaps.getALlVod(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            provider = provider,
            section = section,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language,
        ))

        Log.i("getVodContent", "provider=$provider section=$section")

        getVodUseCase(
            sq,
            json,
            JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when(result){
                is Resource.Error -> {
                    // On error the section list stays as it was and no message is published.
                    _reloadVod.value = false
                }
                is Resource.Loading -> {
                    _reloadVod.value = true
                }
                is Resource.Success -> {
                    val vodState = VodState(
                        vodResponse = result.data ?: VodResponse()
                    )

                    // Assigned even when empty, but _vodList is replaced only if non-empty, so an
                    // empty reload keeps the old sections.
                    _newVodList.value = vodState.vodResponse.vod as MutableList<VodSection>

                    if (_newVodList.value.isNotEmpty()){
                        _vodList.value = _newVodList.value 
                    }
                    _updateContent.value = !_updateContent.value // Actualiza el estado
                    _reloadVod.value = false

                    // Passes the reload response's error flag through _getVodState so that
                    // checkApiError handles the reload's own message.
                    if (vodState.vodResponse.error) {
                        _getVodState.value.vodResponse.error = true
                    }
                    checkApiError(vodState.vodResponse.message)
                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Walks the genres from the loaded language response and returns the first one whose value
     * matches. If the core or its genres are null, or nothing matches, it returns a Genres built
     * from empty strings instead of null.
     */
    fun findGenreByValue(value: String): Genres {
        JetpackPerseoTV.languageResponse.core?.genres?.forEach { genre ->
            if (genre.value == value) {
                return genre
            }
        }
        return Genres("", "", "")
    }
}
