/*
 * Loads the VOD content for the my-list screen through GetVodUseCase and exposes the results as
 * Compose State and StateFlows. getVod and getVodReload both build a request map from the stored
 * preferences and device id, serialize it, and collect the use case flow in viewModelScope. getVod
 * writes the loading, error and success states into getVodState, while getVodReload only signals
 * progress through reloadMyList and flips updateContent on success. After each success,
 * checkApiError reads the response's error flag and either routes to login or raises an error
 * message, so getNavigation must have supplied the NavHostController by then.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.VodResponse
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.use_case.get_mylist.GetMyListUseCase
import com.zalrirel.common.domain.use_case.get_vod.GetVodUseCase
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.vod.VodState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MyListViewModel @Inject constructor(
    private val getMyListUseCase: GetMyListUseCase,
    private val getVodUseCase: GetVodUseCase
) : ViewModel() {
    /**
     * Set only by getNavigation and read only in checkApiError; as a lateinit property, reading it
     * before getNavigation runs throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController
    private val _myListState = mutableStateOf(MyListState())
    val myListState: State<MyListState> = _myListState
    private val _getVodState = mutableStateOf(VodState())
    val getVodState: State<VodState> = _getVodState
    private val _myListStateReload = mutableStateOf(MyListState())
    val myListStateReload: State<MyListState> = _myListStateReload

    private val _movieList = MutableStateFlow<List<Movie>>(listOf())
    val movieList: StateFlow<List<Movie>> = _movieList

    private val _firstLoad = MutableStateFlow(true)
    val firstLoad: StateFlow<Boolean> = _firstLoad.asStateFlow()

    private val _reloadMyList = MutableStateFlow(false)
    val reloadMyList: StateFlow<Boolean> = _reloadMyList.asStateFlow()

    private val _updateContent = MutableStateFlow(false)
    val updateContent: StateFlow<Boolean> = _updateContent.asStateFlow()

    /**
     * Passed as sq to the first request in init; resetCurrentPage sets it back to 0.
     */
    private var currentPage = 0

    var loadError = mutableStateOf("")
    var isLoading = mutableStateOf(false)
    var endReached = mutableStateOf(false)

    private val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage
    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    /**
     * The first request starts when the ViewModel is constructed, with an empty provider and
     * section "0", which is before the screen has had a chance to call getNavigation.
     */
    init {
        getVod(sq = currentPage, provider = "", section = "0")
    }
    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    fun checkApiError(error: String) {
        // Runs only when the response reports an error; the error argument is the response's
        // message, used here as an error code.
        if(_getVodState.value.vodResponse.error){
            if (error == "E402"){
                SetError(error, navHostController).error_2.navigateToLogin()
            }else{
                val errorData = SetError(error, navHostController).error_2
                toggleError()
                _errorMessage.value = errorData.errorMessage
            }
            // Clearing the flag on the shared response makes any later call for the same response
            // a no-op, so the navigation or message is not repeated.
            _getVodState.value.vodResponse.error = false
        }
    }

    fun toggleError() {
        // This flips the value rather than setting it, so a second call hides an error that the
        // first call showed.
        _isError.value = !_isError.value
    }


    fun resetCurrentPage() {
        currentPage = 0
    }

    fun getVod(sq: Int, provider: String, section: String) {

        val jsonUnencoded = VodMaps.getALlVod(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            provider,
            section,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val finalJson = Serialize.serializeString(jsonUnencoded)

        // Each emission replaces getVodState as a whole. For example, Loading followed by Success
        // yields VodState(isLoading = true) and then a VodState that holds only the response.
        getVodUseCase(sq,finalJson, JetpackPerseoTV.prefs.userAgent).onEach { resource ->
            when (resource) {
                is Resource.Error -> {
                    // When the error carries no message, a fixed Spanish fallback text is shown
                    // instead.
                    _getVodState.value =
                        VodState(resource.message ?: "Error inesperado")
                }

                is Resource.Loading -> {
                    _getVodState.value = VodState(isLoading = true)
                }

                is Resource.Success -> {
                    _getVodState.value = VodState(
                        vodResponse = resource.data ?: VodResponse()
                    )
                    // firstLoad turns false only on success, so an error on the first request
                    // leaves it true.
                    _firstLoad.value = false
                    checkApiError(_getVodState.value.vodResponse.message)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The loading state goes to reloadMyList instead of getVodState, so the content already shown
     * is not swapped for a loading state. An error from the use case only ends the progress bar.
     */
    fun getVodReload(sq: Int, provider: String, section: String) {

        val jsonUnencoded = VodMaps.getALlVod(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            provider,
            section,
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language
        )

        val finalJson = Serialize.serializeString(jsonUnencoded)

        getVodUseCase(sq,finalJson, JetpackPerseoTV.prefs.userAgent).onEach { resource ->
            when (resource) {
                is Resource.Error -> {
                    // An error only ends the reload progress indicator and leaves getVodState
                    // untouched, so the content already shown stays on screen.
                    _reloadMyList.value = false
                }

                is Resource.Loading -> {
                    _reloadMyList.value = true
                }

                is Resource.Success -> {
                    _getVodState.value = VodState(
                        vodResponse = resource.data ?: VodResponse()
                    )
                    _firstLoad.value = false
                    _reloadMyList.value = false
                    // A StateFlow does not emit a value equal to its current one, so toggling
                    // guarantees that every successful reload produces a new value for collectors,
                    // where setting true twice in a row would emit only once.
                    _updateContent.value = !_updateContent.value
                    checkApiError(_getVodState.value.vodResponse.message)
                }
            }
        }.launchIn(viewModelScope)
    }
}
