/*
 * Sends add and remove requests for a content item and exposes the latest outcome as Compose
 * state. Each call builds a JSON body from the device id and stored preferences, passes it with
 * the stored user agent to the use case, and collects the returned flow. Every emission replaces
 * the whole state, so no field carries over from an earlier one. Both operations write the same
 * state, so overlapping calls overwrite each other's results.
 */
package com.zalrirel.jetpackperseotv.ui.screens.myList

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse
import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase
import com.zalrirel.common.maps.MyListMap
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.idDispositivo
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV.Companion.prefs
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class AddAndRemoveViewModel @Inject constructor(
    private val getAddAndRemoveUseCase: GetAddAndRemoveUseCase
): ViewModel() {

    private val _addAndRemoveState = mutableStateOf(AddAndRemoveToMyListState())
    val addAndRemoveState: State<AddAndRemoveToMyListState> = _addAndRemoveState
    fun addToMyList(sq:Int,idContent:String){
        // Built on each call, so the current token and profile from prefs are used.
        val jsonAddContent = Serialize.serializeString(MyListMap.addMYList("Android",idContent,idDispositivo,prefs.language,prefs.token,prefs.name,prefs.idPerfil))

        // Collection runs in viewModelScope and stops when the view model is cleared; a null error
        // message falls back to a fixed text.
        getAddAndRemoveUseCase(sq,jsonAddContent, prefs.userAgent).onEach { resource->
            when(resource){
                is Resource.Error->_addAndRemoveState.value =  AddAndRemoveToMyListState(error = resource.message ?: "Error inesperado")
                is Resource.Loading->_addAndRemoveState.value =  AddAndRemoveToMyListState(isLoading = true)
                is Resource.Success ->_addAndRemoveState.value = AddAndRemoveToMyListState(addAndRemoveResponse = resource.data?: AddAndRemoveResponse())
            }
        }.launchIn(viewModelScope)
    }
    fun removeToMyList(sq:Int,idContent:String){
        val jsonRemoveContent = Serialize.serializeString(MyListMap.removeToMyList("Android",idContent,idDispositivo,prefs.language,prefs.token,prefs.name,prefs.idPerfil))

        // Handled exactly as in addToMyList; a Success without data leaves an empty response.
        getAddAndRemoveUseCase(sq,jsonRemoveContent, prefs.userAgent).onEach { resource->
            when(resource){
                is Resource.Error->_addAndRemoveState.value =  AddAndRemoveToMyListState(error = resource.message ?: "Error inesperado")
                is Resource.Loading->_addAndRemoveState.value =  AddAndRemoveToMyListState(isLoading = true)
                is Resource.Success ->_addAndRemoveState.value = AddAndRemoveToMyListState(addAndRemoveResponse = resource.data?: AddAndRemoveResponse())
            }
        }.launchIn(viewModelScope)
    }
}
