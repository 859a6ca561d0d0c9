/*
 * Drives a search screen by sending typed text, after a pause, to GetSearchUseCase together with
 * the chosen option's section, genre and filter id, all serialized as one request. Each result
 * flow is collected in viewModelScope and mapped into SearchFilterState, the movie list, the page
 * count and the error flows the UI observes. searchAdvanced asks for page "0" and replaces the
 * list, while searchAdvancedPagination asks for curPage and appends to it. After each successful
 * response checkApiError reads the response's error flag, and it uses the NavHostController that
 * getNavigation must have stored before then.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import android.os.Handler

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.SearchFilterResponse
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase
import com.zalrirel.common.maps.SearchMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.idDispositivo
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.languageResponse
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.prefs
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchUseCase: GetSearchUseCase,
) : ViewModel() {

    /**
     * The two Series and Movies choices, filled in init; sectionOf looks up a filter id here to
     * find the section sent with each request.
     */
    private val _optionsList:MutableStateFlow<List<OptionSeries>> = MutableStateFlow(emptyList())
    val optionsList: StateFlow<List<OptionSeries>> = _optionsList
    private val _tfName:MutableStateFlow<String> = MutableStateFlow("")
    val tfName: StateFlow<String> = _tfName

    private val _keyboardIsShowed:MutableStateFlow<Boolean> = MutableStateFlow(false)
    val keyboardIsShowed: StateFlow<Boolean> = _keyboardIsShowed
    /**
     * Compose state replaced whole on every Loading, Error or Success emission, so it only ever
     * holds the latest result of whichever request emitted last.
     */
    private val _state = mutableStateOf(SearchFilterState())
    val state: State<SearchFilterState> = _state

    private val _query:MutableStateFlow<String> = MutableStateFlow("")
    val query: StateFlow<String> = _query
    private val _isSearching:MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching

    /**
     * The selected option and genre; searchAdvanced overwrites both, and searchAdvancedPagination
     * reuses them so later pages match the first one.
     */
    private val _filterId:MutableStateFlow<String> = MutableStateFlow("id1")
    val filterId: StateFlow<String> = _filterId
    private val _genre:MutableStateFlow<String> = MutableStateFlow("")
    val genre: StateFlow<String> = _genre

    /**
     * Main-thread handler that carries the debounce: startTimer posts runnable on it and cancels
     * any runnable already pending.
     */
    var handler = Handler()
    private var timerRunning = false

    private val _firstLoad:MutableStateFlow<Boolean> = MutableStateFlow(true)
    val firstLoad: StateFlow<Boolean> = _firstLoad

    /**
     * Set from pagination.total on each success and compared with curPage to decide when paging
     * ends.
     */
    private val _maxPages:MutableStateFlow<Int> = MutableStateFlow(0)
    val maxPages: StateFlow<Int> = _maxPages

    var loadError = mutableStateOf("")
    var isLoading = mutableStateOf(false)
    var endReached = mutableStateOf(false)

    private val _movieList:MutableStateFlow<List<Movie>> = MutableStateFlow(listOf())
    val movieList: StateFlow<List<Movie>> = _movieList

    /**
     * Next page for searchAdvancedPagination; it starts at 1 because searchAdvanced already
     * fetched page "0", and only resetCurrentPage sets it back.
     */
    private var curPage = 1

    private lateinit var navHostController: NavHostController

    private val _errorMessage:MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage
    private val _isError:MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    // Runs the search once typing has paused
    private val runnable = Runnable {
        // The flag is cleared first so the next keystroke posts a new delay without trying to
        // remove this finished callback.
        timerRunning = false
        _isSearching.value = false
        searchAdvanced(query.value, _genre.value, _filterId.value)
    }

    /**
     * The first load asks for "id2" (the first option below) with an empty query.
     */
    init {
        _firstLoad.value = true
        _optionsList.value = listOf(
            OptionSeries("id2","70b7be04-7654-428c-bbf0-44f7d722cacb", languageResponse.search?.series ?: "Series"),
            OptionSeries("id1","c34e527e-3450-4246-892c-ec1709947153", languageResponse.search?.movies ?: "Peliculas")
        )
        // Runs during construction, so the first search begins as soon as Hilt creates the
        // ViewModel.
        searchAdvanced("","", "id2")

    }


    private fun startTimer() {

        // A pending search is cancelled before the new one is posted, so each keystroke restarts
        // the 1500 ms wait. Typing "a" at 0 ms and "ab" at 1000 ms gives one search at 2500 ms,
        // using "ab".
        if (timerRunning) {
            handler.removeCallbacks(runnable)
        }
        timerRunning = true
        _isSearching.value = true
        handler.postDelayed(runnable, 1500)
    }

    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    /**
     * Only acts when the latest response has its error flag set; the code "E402" goes to login,
     * and any other code turns the error flag on and shows that error's message.
     */
    fun checkApiError(error: String){
        if (_state.value.searchFilterResponse.error) {
            if (error == "E402"){
                SetError(error,navHostController).error_2.navigateToLogin()
            }else{
                val errorClass = SetError(error,navHostController)
                val apiError = errorClass.error_2
                toggleError()
                _errorMessage.value = apiError.errorMessage
            }
            // Clearing the flag on the stored response keeps the same error from being handled
            // twice if this is called again.
            _state.value.searchFilterResponse.error = false
        }
    }

    fun toggleError(){
        _isError.value = !_isError.value
    }

    /**
     * Paging restarts from page 1 with endReached cleared; searchAdvanced does not do this itself.
     */
    fun resetCurrentPage(){
        curPage = 1
        endReached.value = false
    }

    // The section of the Series or Movies option chosen, sent with the search.
    private fun sectionOf(filterId: String): String =
        _optionsList.value.firstOrNull { it.id == filterId }?.idSection ?: ""

    /**
     * Each change is stored at once, but the request waits for the debounce in startTimer, which
     * reads query again when it fires.
     */
    fun onQueryChanged(query: String) {
        _query.value = query
        startTimer()

    }

    fun searchAdvanced(
        text: String,
        genre: String,
        filterId: String
    ) {
        // Stored first because sectionOf and the request below read these flows instead of the
        // arguments.
        _genre.value = genre
        _filterId.value = filterId
        val hashMap = SearchMaps.searchAdvanced(
            dispositivo = "Android",
            usuario = prefs.name,
            token = prefs.token,
            genre = _genre.value,
            year = "",
            section = sectionOf(_filterId.value),
            filterId = _filterId.value,
            text = text,
            page = "0",
            idDispositivo = idDispositivo,
            getLanguagePref = prefs.language,
            getIdPerfil = prefs.idPerfil
        )
        val json = Serialize.serializeString(hashMap)
        // Every call starts a new collection; earlier ones are not cancelled, so late results from
        // an older search can still overwrite the state.
        getSearchUseCase.invoke(0, json, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // A failure also ends the first load, so the screen stops waiting even when
                    // there are no results.
                    _state.value = SearchFilterState(error = result.message ?: "Error inesperado",)
                    _firstLoad.value = false
                }
                is Resource.Loading -> {
                    _state.value = SearchFilterState(isLoading = true)
                }
                is Resource.Success -> {
                    _state.value = SearchFilterState(searchFilterResponse = result.data ?: SearchFilterResponse())
                    _firstLoad.value = false
                    // Success replaces the movie list and does not append, so a new search starts
                    // with only page "0" results.
                    _maxPages.value = _state.value.searchFilterResponse.data.pagination.total
                    _movieList.value = _state.value.searchFilterResponse.data.content
                    checkApiError(_state.value.searchFilterResponse.message)
                }
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Builds the same request as searchAdvanced but takes the text from query and the page from
     * curPage.
     */
    fun searchAdvancedPagination() {
        val hashMap = SearchMaps.searchAdvanced(
            dispositivo = "Android",
            usuario = prefs.name,
            token = prefs.token,
            genre = _genre.value,
            year = "",
            section = sectionOf(_filterId.value),
            filterId = _filterId.value,
            text = _query.value,
            page = curPage.toString(),
            idDispositivo = idDispositivo,
            getLanguagePref = prefs.language,
            getIdPerfil = prefs.idPerfil
        )
        val json = Serialize.serializeString(hashMap)
        // Set before the flow starts, so the UI shows loading even before the Loading emission
        // arrives.
        isLoading.value = true
        getSearchUseCase.invoke(0, json, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _state.value = SearchFilterState(error = result.message ?: "Error inesperado",)
                    isLoading.value = false
                }
                is Resource.Loading -> {
                    _state.value = SearchFilterState(isLoading = true)
                    isLoading.value = true
                }
                is Resource.Success -> {
                    _state.value = SearchFilterState(searchFilterResponse = result.data ?: SearchFilterResponse())
                    _maxPages.value = _state.value.searchFilterResponse.data.pagination.total
                    // With 3 pages and curPage 1 the flags become false and 2, then false and 3,
                    // then true and 4 once page "3" arrives.
                    endReached.value = curPage == _maxPages.value
                    curPage += 1
                    loadError.value = ""
                    isLoading.value = false
                    // Appends this page to the list already shown; a failed page leaves the list
                    // and curPage unchanged, so the same page can be asked for again.
                    _movieList.value = movieList.value + _state.value.searchFilterResponse.data.content
                    checkApiError(_state.value.searchFilterResponse.message)
                }
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Sends sq to the use case, where the other searches pass 0, and builds a text-only request;
     * its results reach state alone and leave movieList, page counts and errors unchanged.
     */
    fun searchText(sq : Int, text: String) {

        val hashMap = SearchMaps.searchByText(
            dispositivo = "Android",
            usuario = prefs.name,
            token = prefs.token,
            text = text,
            request = "s_S",
            idDispositivo = idDispositivo,
            getLanguagePref = prefs.language,
            getIdPerfil = prefs.idPerfil
        )
        val json = Serialize.serializeString(hashMap)
        getSearchUseCase.invoke(sq, json, prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _state.value = SearchFilterState(error = result.message ?: "Error inesperado",)
                }
                is Resource.Loading -> {
                    _state.value = SearchFilterState(isLoading = true)
                }
                is Resource.Success -> {
                    _state.value = SearchFilterState(searchFilterResponse = result.data ?: SearchFilterResponse())
                }
            }
        }.launchIn(viewModelScope)

    }
}
