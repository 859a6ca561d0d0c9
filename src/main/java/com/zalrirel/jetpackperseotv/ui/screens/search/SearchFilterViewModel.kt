/*
 * Loads search results for one genre as soon as the ViewModel is created and exposes them as
 * Compose state. The genre read from the SavedStateHandle is packed with the stored user
 * preferences and device id into a filter. That filter is serialized to a JSON string and passed
 * to GetSearchUseCase. Each Resource the returned flow emits replaces the whole SearchFilterState,
 * so the UI sees loading, error or data one at a time.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SearchFilterViewModel @Inject constructor(
    private val getSearchUseCase: GetSearchUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = mutableStateOf(SearchFilterState())
    val state: State<SearchFilterState> = _state

    init {
        // Without a "genre" entry no request is made, and state keeps its defaults: empty error,
        // empty response, not loading.
        savedStateHandle.get<String>("genre")?.let { genre ->
            searchFilter(0, genre)
        }
    }

    private fun searchFilter(sq: Int, genre: String) {
        val filter = SearchMaps.searchByFilter(
            "Android",
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            genre,
            "",
            JetpackPerseoTV.idDispositivo,
            JetpackPerseoTV.prefs.language,
            JetpackPerseoTV.prefs.idPerfil
        )
        val json = Serialize.serializeString(filter)
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        getSearchUseCase(sq, json, JetpackPerseoTV.prefs.userAgent).onEach {
            when (it) {
                is Resource.Error -> {
                    // A fresh state drops any earlier response; a null message falls back to a
                    // fixed text.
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
