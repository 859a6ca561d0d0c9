/*
 * Backs a genre screen that lists movies for one genre and filter, fetched page by page through
 * the search use case. On creation it reads the genre and filter id from saved state and requests
 * page "0". Later calls to loadMoviePaginated request the next pages and append them to movieList.
 * Each Resource result replaces the screen state and updates the pagination flags. After a
 * successful response, checkApiError reads its message code and either navigates to login or
 * exposes an error. getNavigation must run before any response whose error flag is set, because
 * that path reads the navigation controller.
 */
package com.zalrirel.jetpackperseotv.ui.screens.genre

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GenreResponse
import com.zalrirel.common.data.remote.dto.SearchFilterResponse
import com.zalrirel.common.domain.model.Genres
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.use_case.get_genre.GenreState
import com.zalrirel.common.domain.use_case.get_genre.GetGenreUseCase
import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase
import com.zalrirel.common.maps.SearchMaps
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.search.SearchFilterState
import com.zalrirel.jetpackperseotv.utils.Genre
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class GenreViewModel @Inject constructor(
    private val getGenreUseCase: GetGenreUseCase,
    savedStateHandle: SavedStateHandle,
    private val getSearchUseCase: GetSearchUseCase
) : ViewModel() {

    /**
     * Only checkApiError reads this, and only when an error flag is set; reading it before
     * getNavigation has run throws UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController
    /**
     * Filled only by getGenre; checkApiError also reads its response error flag.
     */
    private val _genreState = mutableStateOf(GenreState())
    val genreState: State<GenreState> = _genreState
    private val _state = mutableStateOf(SearchFilterState())
    val state: State<SearchFilterState> = _state
    /**
     * Resolved once at init from the filter string through Genre.findGenreByValue.
     */
    private val _genre: MutableStateFlow<Genres> = MutableStateFlow(Genres())
    val genre: StateFlow<Genres> = _genre

    /**
     * Stays true until the first search ends, either by Success or by Error; Loading leaves it
     * unchanged.
     */
    private val _firstLoad: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(true)
    val firstLoad: StateFlow<Boolean> = _firstLoad

    /**
     * Set from pagination.total of the first page's response; loadMoviePaginated compares curPage
     * against it to set endReached.
     */
    private val _maxPages: MutableStateFlow<Int> = MutableStateFlow(0)
    val maxPages: StateFlow<Int> = _maxPages
    /**
     * The genre and filter id are kept so every later page repeats the same query.
     */
    private val _selectedGenre: MutableStateFlow<String> = MutableStateFlow("")
    private val _selectedFilterID: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Number of the next page to request. It starts at 1 because init already fetched page "0".
     * The first loadMoviePaginated sends "1", and curPage becomes 2 on success.
     */
    private var curPage = 1
    private val _movieList: MutableStateFlow<List<Movie>> = MutableStateFlow(emptyList())
    val movieList: StateFlow<List<Movie>> = _movieList
    var loadError: MutableState<String> = mutableStateOf("")
    var isLoading: MutableState<Boolean> = mutableStateOf(false)
    var endReached: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Only rewinds the counter and the end flag. movieList is kept, so the next loadMoviePaginated
     * appends page 1 to the items already listed.
     */
    fun resetCurrentPage() {
        curPage = 1
        endReached.value = false
    }
    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    init {
        _firstLoad.value = true
        // Both saved-state arguments are required, and the !! operator throws NullPointerException
        // if either is missing.
        savedStateHandle.get<String>("filtersId")!!.let { filtersId ->
            savedStateHandle.get<String>("filter")!!.let { filter ->
                _genre.value = Genre.findGenreByValue(filter)
                _selectedGenre.value = filter
                _selectedFilterID.value = filtersId
                searchFilter(0, filter, filtersId)
            }
        }
    }

    fun getNavigation(navHostController: NavHostController) {
        this.navHostController = navHostController
    }
    /**
     * Does nothing unless a response error flag is set. The argument is the response's message
     * code, and "E402" leads to the login screen instead of an error message. Both flags are
     * cleared in place afterwards, so a later call acts only if a new response sets them again.
     */
    fun checkApiError(error: String) {
        if (_genreState.value.genreResponse.error || _state.value.searchFilterResponse.error) {
            if (error == "E402") {
               SetError(error, this.navHostController).error_2.navigateToLogin()
            } else {
                val error2 = SetError(error, this.navHostController).error_2
                // Sets the flag rather than flipping it, so a second error before the first is
                // dismissed keeps the error state.
                _isError.value = true
                _errorMessage.value = error2.errorMessage
            }
            _genreState.value.genreResponse.error = false
            _state.value.searchFilterResponse.error = false
        }
    }

    /**
     * Flips rather than clears, so calling it while no error is shown turns the error state on.
     */
    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Builds the search request for page "0". sq is passed straight through to the use case, and
     * the fifth argument is always empty.
     */
    private fun searchFilter(sq: Int, genre: String, filterId: String) {
        val trames = Serialize.serializeString(SearchMaps.searchByFilterGenre("Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            genre,
            "",
            filterId,
            "0",
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language,
            JetpackPerseoTV.prefs.idPerfil
        ))
        Log.i("getSearchContent", "genre=$genre filter=$filterId")
        getSearchUseCase(
            sq,
            trames,
            appUserAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // Each result replaces the whole state, so an error drops the last successful
                    // response; the first load still ends, so the screen leaves its loader.
                    _state.value = SearchFilterState(
                        error = result.message ?: "Error inesperado"
                    )
                    _firstLoad.value = false
                }

                is Resource.Loading -> {
                    // Replacing the state here drops the previous response until Success or Error
                    // arrives.
                    _state.value = SearchFilterState(
                        isLoading = true
                    )
                }

                is Resource.Success -> {
                    // Unlike loadMoviePaginated, this replaces movieList instead of appending, so
                    // it always starts the list over.
                    _state.value = SearchFilterState(
                        searchFilterResponse = result.data ?: SearchFilterResponse(),
                    )
                    _movieList.value = _state.value.searchFilterResponse.data.content
                    _maxPages.value = _state.value.searchFilterResponse.data.pagination.total
                    _firstLoad.value = false
                    // Runs after the state is replaced, so checkApiError sees the new response's
                    // error flag.
                    checkApiError(_state.value.searchFilterResponse.message)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Repeats the saved query with curPage as the page. Every call launches a new collection in
     * viewModelScope.
     */
    fun loadMoviePaginated() {

        val trames = Serialize.serializeString(SearchMaps.searchByFilterGenre("Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            _selectedGenre.value,
            "",
            _selectedFilterID.value,
            curPage.toString(),
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language,
            JetpackPerseoTV.prefs.idPerfil
        ))
        Log.i("vodPageContent", "page=$curPage")
        // Cleared on Error or Success only; Loading results leave it true.
        isLoading.value = true
        getSearchUseCase(
            0,
            trames,
            appUserAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _state.value = SearchFilterState(
                        error = result.message ?: "Error inesperado"
                    )
                    loadError.value = result.message ?: "Error inesperado"
                    isLoading.value = false
                }

                is Resource.Loading -> {
                    _state.value = SearchFilterState(
                        isLoading = true
                    )
                }

                is Resource.Success -> {
                    _state.value = SearchFilterState(
                        searchFilterResponse = result.data ?: SearchFilterResponse()
                    )

                    // Checked before the increment. With maxPages 3, the success for curPage 3
                    // sets endReached to true, then curPage becomes 4.
                    endReached.value = curPage == _maxPages.value
                    curPage++
                    loadError.value = ""
                    isLoading.value = false
                    // Appends to the list, so items from earlier pages stay in place.
                    _movieList.value  += _state.value.searchFilterResponse.data.content
                    checkApiError(_state.value.searchFilterResponse.message)
                }
            }
        }.launchIn(viewModelScope)
    }

    //Se obtienen los géneros de los filtros
    private fun getGenre(filter : String, idSection: String) {
        // Builds a list request for the given filter and section with the stored credentials,
        // profile, device id and language.
        val trames = Serialize.serializeString(
            VodMaps.getList("Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            filter,
            idSection,JetpackPerseoTV.idDispositivo,JetpackPerseoTV.prefs.language
        ))
        Log.i("GenreContent",trames)
        getGenreUseCase(
            0,
            trames,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    // Like the search calls, every result replaces the whole GenreState, so an
                    // error or a Loading result drops the last genre response.
                    _genreState.value = GenreState(
                        error = result.message ?: "Error inesperado"
                    )
                }

                is Resource.Loading -> {
                    _genreState.value = GenreState(
                        isLoading = true
                    )
                }

                is Resource.Success -> {
                    _genreState.value = GenreState(
                        genreResponse = result.data ?: GenreResponse()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

}
