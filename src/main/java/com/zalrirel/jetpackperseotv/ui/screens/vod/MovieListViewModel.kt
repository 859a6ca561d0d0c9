/*
 * Loads a movie catalogue page by page and keeps the accumulated list and the loading, error and
 * end flags in Compose state for the UI. loadMoviePaginated builds a serialized request from
 * stored session preferences and the current page counter, then collects the use case's flow in
 * viewModelScope. Each Success result appends that page's movies and advances the counter. Call
 * resetCurrentPage before restarting from page 1; it does not clear the movie list, which only
 * saveList replaces.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.VodPageResponse
import com.zalrirel.common.domain.model.Movie
import com.zalrirel.common.domain.use_case.get_vod.GetVodPageUseCase
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class MovieListViewModel @Inject constructor(
    private val getVodPageUseCase: GetVodPageUseCase
) : ViewModel() {

    private val _vodPageState: MutableState<VodPageState> = mutableStateOf(VodPageState())
    val vodPageState: State<VodPageState> = _vodPageState

    /**
     * This is the 1-based page number sent in the next request, and it is incremented only after a
     * successful response.
     */
    private var curPage = 1

    var movieList = mutableStateOf<List<Movie>>(listOf())
    var loadError = mutableStateOf("")
    var isLoading = mutableStateOf(false)
    var endReached = mutableStateOf(false)

    fun resetCurrentPage(){
        curPage = 1
        endReached.value = false
    }

    fun loadMoviePaginated(sq : Int, id: String, pageSize: Int, section: String, provider: String) {

        val request = Serialize.serializeAnyString(
            VodMaps.getListPage(
                "Android",
                id,
                curPage,
                "",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.idPerfil,
                section,
                provider,
                JetpackPerseoTV.idDispositivo, JetpackPerseoTV.prefs.language
            )
        )

        Log.i("vodPageContent", "page=$curPage")

        isLoading.value = true
        getVodPageUseCase(sq,request, JetpackPerseoTV.prefs.userAgent).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _vodPageState.value = VodPageState(error = result.message
                        ?: "Error inesperado")
                    loadError.value = result.message ?: "Error inesperado"
                    isLoading.value = false
                }

                is Resource.Loading -> {
                    _vodPageState.value = VodPageState(isLoading = true)
                }

                is Resource.Success -> {

                    _vodPageState.value =
                        VodPageState(vodPageResponse = result.data
                            ?: VodPageResponse())
                    // The page just loaded is compared with pageSize before the increment, so
                    // pageSize acts as the page count: with pageSize 3, the third successful load
                    // sets endReached to true.
                    endReached.value = (curPage == pageSize)
                    curPage++
                    loadError.value = ""
                    isLoading.value = false
                    // The new page is appended, not swapped in. A Loading result leaves movieList
                    // untouched, and an Error leaves curPage unchanged, so the next call requests
                    // the same page again.
                    movieList.value += _vodPageState.value.vodPageResponse.data.movies

                }
            }
        }.launchIn(viewModelScope)
    }

    fun saveList(movies: List<Movie>){
        movieList.value = movies
    }
}
