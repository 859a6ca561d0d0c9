/*
 * Runs a text search as the user types, waiting for a pause in the input before each request.
 * onQueryChanged stores the query and restarts a Handler timer. When the timer fires, the runnable
 * clears the searching flag and calls searchText with the latest query. searchText builds the same
 * kind of filter as the genre search, serializes it and maps each Resource from GetSearchUseCase
 * into a new SearchFilterState. An empty search is run once at creation.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import android.os.Handler
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.SearchFilterResponse
import com.zalrirel.common.domain.use_case.get_search.GetSearchUseCase
import com.zalrirel.common.maps.SearchMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SearchTextViewModel @Inject constructor(
    private val getSearchUseCase: GetSearchUseCase,
) : ViewModel() {

    private val _state = mutableStateOf(SearchFilterState())
    val state: State<SearchFilterState> = _state

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching

    var handler: Handler = Handler()

    /**
     * Tracks whether a callback is pending, so startTimer knows to cancel it first.
     */
    private var timerRunning = false
    private val runnable = Runnable {
        timerRunning = false
        _isSearching.value = false
        searchText(0, _query.value)
    }

    /**
     * Runs a search with empty text on creation, so results can show before any typing.
     */
    init {
        searchText(0, "")
    }

    private fun startTimer() {
        if (timerRunning) {
            handler.removeCallbacks(runnable)
        }
        timerRunning = true
        _isSearching.value = true
        // Example: typing at 0 ms posts the search for 1500 ms; another keystroke at 500 ms
        // removes it and posts again for 2000 ms, so only one search runs, with the latest text.
        handler.postDelayed(runnable, 1500)
    }

    fun onQueryChanged(query: String) {
        _query.value = query
        startTimer()
    }

    fun searchText(sq: Int, text: String) {
        val filter = SearchMaps.searchByText(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            text,
            "s_S",
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language,
            JetpackPerseoTV.prefs.idPerfil
        )
        val json = Serialize.serializeString(filter)
        getSearchUseCase(sq, json, JetpackPerseoTV.prefs.userAgent).onEach {
            when (it) {
                is Resource.Error -> {
                    // Each emission replaces the whole state, so an error or loading step drops
                    // earlier results.
                    _state.value = SearchFilterState(
                        error = it.message ?: "Error inesperado"
                    )
                }

                is Resource.Loading -> {
                    _state.value = SearchFilterState(isLoading = true)
                }

                is Resource.Success -> {
                    _state.value = SearchFilterState(
                        searchFilterResponse = it.data ?: SearchFilterResponse(),
                        isLoading = false
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

}
