/*
 * Holds the state for a content's extended-info screen and the calls that change it: load details,
 * add to or remove from the user's list, and reset playback progress. Each action serializes a
 * request from the app's saved preferences, passes it to a use case, and consumes the emitted
 * Resource flow in viewModelScope, replacing a Compose State holder on every Loading, Error or
 * Success emission. A successful load fills several StateFlows (actors, favourite, enabled flag,
 * series flag, per-chapter resume times). API error flags on any of the three responses are routed
 * through checkApiError. That method relies on getNavigation having been called first, since it
 * uses the lateinit navHostController.
 */
package com.zalrirel.jetpackperseotv.ui.screens.extendedInfo

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse
import com.zalrirel.common.data.remote.dto.ExtendedInfoResponse
import com.zalrirel.common.data.remote.dto.UpdateVodResponse
import com.zalrirel.common.domain.model.ShowedListChapter
import com.zalrirel.common.domain.use_case.get_extendedInfo.GetExtendedInfoUseCase
import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase
import com.zalrirel.common.maps.ExtendedInfoMaps
import com.zalrirel.common.maps.MyListMap
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.vod.UpdateVodState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ExtendedInfoViewModel @Inject constructor(
    private val getExtendedInfoUseCase: GetExtendedInfoUseCase,
    private val getAddAndRemoveUseCase: GetAddAndRemoveUseCase,
    savedStateHandle: SavedStateHandle,
    private val updateVodUseCase: UpdateVodUseCase
):ViewModel() {
    /**
     * Replaced wholesale on each emission, so during Loading the previous response is dropped and
     * readers see a default ExtendedInfoResponse until Success arrives.
     */
    private val _getExtendedInfoState = mutableStateOf(ExtendedInfoState())
    val getExtendedInfoState: State<ExtendedInfoState> = _getExtendedInfoState

    /**
     * Not exposed; only read by checkApiError and the add/remove success branches.
     */
    private val _addAndRemoveListState = mutableStateOf(AddAndRemoveListState())


    /**
     * Written only by restartVod; its error flag is one of the three that checkApiError inspects
     * and clears.
     */
    private val _updateVodState = mutableStateOf(UpdateVodState())

    /**
     * The list instance is kept and mutated in place on each successful load; the public flow
     * exposes it as a read-only List.
     */
    private val _actores = MutableStateFlow<MutableList<String>>(mutableListOf())
    val actores: StateFlow<List<String>> = _actores

    private val _favourite = MutableStateFlow<Boolean>(false)
    val favourite: StateFlow<Boolean> = _favourite

    private val _isEnabled = MutableStateFlow<Boolean>(false)
    val isEnabled: StateFlow<Boolean> = _isEnabled

    /**
     * Per-chapter resume times from the last successful load, looked up by
     * getTimeKeepWacthingChapter.
     */
    private val _timeKeepWacthingChapter : MutableStateFlow<List<ShowedListChapter>> = MutableStateFlow(listOf())

    /**
     * Seconds since the epoch, taken at the moment a load succeeds, not a clock that keeps
     * ticking.
     */
    private val _currentTime = MutableStateFlow<Long>(0)

    /**
     * Compared with _currentTime, in seconds, to decide _isEnabled.
     */
    private val _enabledDate = MutableStateFlow<Int>(0)

    private val _isSerie = MutableStateFlow(false)
    val isSerie: StateFlow<Boolean> = _isSerie

    private val _movieId = MutableStateFlow("")
    val movieId: StateFlow<String> = _movieId


    private val _firstRequest = MutableStateFlow(true)
    val firstRequest = _firstRequest.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isError = _isError.asStateFlow()

    private val _errorText = MutableStateFlow("")
    val errorText = _errorText.asStateFlow()



    private lateinit var navHostController: NavHostController

    /**
     * The "movieId" entry comes from the saved-state handle; when it is absent no load starts and
     * movieId stays empty, so refreshExtendedInfo would request an empty id.
     */
    init {
        _firstRequest.value = true
        savedStateHandle.get<String>("movieId")?.let {
            getExtendedInfo(0, it)
            _movieId.value = it
        }
    }



    /**
     * Acts only when at least one of the three responses has its error flag set; the error
     * argument is the code to handle. "E402" sends the user to login; any other code toggles the
     * shared error display and copies its message into errorText. All three flags are then
     * cleared, so a later call for another response does not handle the same error again.
     */
    fun checkApiError(error : String){
        if(_getExtendedInfoState.value.extendedInfoResponse.error || _updateVodState.value.updateVodResponse.error || _addAndRemoveListState.value.addAndRemoveResponse.error){
            if(error == "E402"){
                SetError(error, navHostController).error_2.navigateToLogin()
            }else {
                SetError(error, navHostController).error_2.apply {
                    toggleError()
                    _errorText.value = this.errorMessage
                }
            }
            _getExtendedInfoState.value.extendedInfoResponse.error = false
            _updateVodState.value.updateVodResponse.error = false
            _addAndRemoveListState.value.addAndRemoveResponse.error = false
        }
    }


    /**
     * Flips the flag rather than setting it, so two calls cancel each other out.
     */
    fun toggleError(){
        _isError.apply {
            value = !value
        }
    }

    fun getNavigation(navHostController: NavHostController){
        this.navHostController= navHostController
    }

    /**
     * firstRequest starts true and only this call sets it false; nothing here sets it back.
     */
    fun endFirstRequest(){
        _firstRequest.value = false
    }

    /**
     * Reloads with sequence 0 and the id kept from init, which also rebuilds the actor list and
     * flags.
     */
    fun refreshExtendedInfo(){
        getExtendedInfo(0, _movieId.value)
    }


    /**
     * Despite the name, returns whole seconds, matching the seconds-based enabledDate from the
     * response.
     */
    fun getCurrentTimeMilis() : Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * Example: 135 minutes gives hours 2 and remainder 15, formatted as "02h 15m"; hours above 99
     * simply print more digits.
     */
    fun minutesToHoursMinutes(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02dh %02dm", hours, remainingMinutes)
    }

    /**
     * Returns the tiempo of the first chapter whose id matches, or null when the chapter has no
     * saved entry or no load has succeeded yet.
     */
    fun getTimeKeepWacthingChapter(id : String) : Int?{
        return _timeKeepWacthingChapter.value.firstOrNull { it.id == id }?.tiempo
    }




    /**
     * Clears the error flag and leaves the screen by popping the given back stack.
     */
    fun acceptError(navHostController: NavHostController){
        _isError.value = false
        navHostController.popBackStack()
    }

    /**
     * The request carries the stored user name, token, profile, device id and language plus the
     * content id; sq is passed through to the use case unchanged.
     */
    fun getExtendedInfo(sq: Int, idContent: String) {
        val getExtendedInfoContent = Serialize.serializeString(
            ExtendedInfoMaps.getExtendedInfo(
                dispositivo = "Android",
                usuario = JetpackPerseoTV.prefs.name,
                token = JetpackPerseoTV.prefs.token,
                idPerfil = JetpackPerseoTV.prefs.idPerfil,
                idContent = idContent,
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagesPrefs = JetpackPerseoTV.prefs.language
            )
        )
        // Each emission is handled in order on viewModelScope, so the coroutine is cancelled with
        // the ViewModel; a second call starts a separate collection that writes to the same state.
        getExtendedInfoUseCase.invoke(
            sq = sq,
            content = getExtendedInfoContent,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _getExtendedInfoState.value = ExtendedInfoState(
                        error = result.message ?: ""
                    )
                }

                is Resource.Loading -> {
                    _getExtendedInfoState.value = ExtendedInfoState(
                        isLoading = true,
                    )
                }

                is Resource.Success -> {
                    _getExtendedInfoState.value = ExtendedInfoState(
                        extendedInfoResponse = result.data ?: ExtendedInfoResponse()
                    )
                    // Timestamp taken before enabledDate is read, so the comparison below uses the
                    // time of this response.
                    _currentTime.value = getCurrentTimeMilis()
                    _favourite.apply {
                        value = _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.showedList.favourite
                    }
                    // Persists the resume time of the whole content so other screens can read it
                    // from prefs.
                    JetpackPerseoTV.prefs.saveTimeKeepWatching(_getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.showedList.seguirViendo.time)
                    // A reload (refreshExtendedInfo) replaces the names instead of adding them again;
                    // the in-place change does not emit a new StateFlow value, so collectors see it
                    // through the state change that comes with it.
                    _actores.value.clear()
                    if(!_getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.actors.isEmpty()){
                        _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.actors.forEach {
                            _actores.value.add(it.name)
                        }
                    }

                    // enabledDate is an Int of seconds and is widened when compared with the Long
                    // current time.
                    _enabledDate.value = _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.enabledDate

                    // Example: current time 2000 and enabledDate 1000 set the flag true; equal
                    // values leave it unchanged. The flag is only ever set true here.
                    if(_currentTime.value > _enabledDate.value){
                        _isEnabled.value = true
                    }

                    // A non-empty seasons list marks the content as a series; an empty one leaves
                    // isSerie as it was.
                    if(!_getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.seasons.isEmpty()){
                        _isSerie.value = true
                        // Logs the first chapter id of the first season, or an empty string when
                        // that season has no chapters.
                        Log.i("extendedinfo", _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.seasons[0].chapters.firstOrNull()?.id ?: "")
                    }


                    _timeKeepWacthingChapter.value = _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.showedListChapter

                    // A Success emission can still carry an API error flag in the body, checked
                    // after all fields above have been filled.
                    if (_getExtendedInfoState.value.extendedInfoResponse.error) {
                        _isError.value = true
                        // C201 and E510 show a localized message, falling back to the Spanish
                        // text; these two branches leave the response's error flag set, since
                        // checkApiError is not called.
                        when (_getExtendedInfoState.value.extendedInfoResponse.message) {
                            "C201" -> {
                                _errorText.value =
                                    JetpackPerseoTV.languageResponse.core?.messages?.c201 ?: "Funcionalidad no disponible en este programa"
                            }
                            "E510" -> {
                                _errorText.value =
                                    JetpackPerseoTV.languageResponse.core?.messages?.e510 ?: "Funcionalidad no disponible todavía en este programa."
                            }
                            else -> {
                                checkApiError(_getExtendedInfoState.value.extendedInfoResponse.message)
                            }
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same request shape as adding, built by removeToMyList; on success the favourite flag goes
     * false and a toast confirms.
     */
    fun removeList(sq: Int, idContent: String, context : Context) {
        val removeToMyList = Serialize.serializeString(
            MyListMap.removeToMyList(
                dispositivo = "Android",
                idContent = idContent,
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagePref =  JetpackPerseoTV.prefs.language,
                getTokenPref = JetpackPerseoTV.prefs.token,
                getNamePref =  JetpackPerseoTV.prefs.name,
                getIdPerfil = JetpackPerseoTV.prefs.idPerfil
            )
        )
        getAddAndRemoveUseCase.invoke(
            sq = sq,
            content = removeToMyList,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            error = result.message ?: ""
                        )
                }
                is Resource.Loading -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            isLoading = true
                        )
                }
                is Resource.Success -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            addAndRemoveResponse = result.data ?: AddAndRemoveResponse()
                        )
                    // The toast is shown in both branches; the context must be able to show a
                    // Toast.
                    if(!_addAndRemoveListState.value.addAndRemoveResponse.error){
                        Toast.makeText(context, JetpackPerseoTV.languageResponse.core?.messages?.m023?: "Programa quitado de mi lista", Toast.LENGTH_SHORT).show()
                        _favourite.value = false

                    }else{
                        Toast.makeText(context, JetpackPerseoTV.languageResponse.core?.messages?.e502?: "Fallo al eliminar de mi lista. Inténtelo de nuevo más tarde.", Toast.LENGTH_SHORT).show()
                    }


                    // Runs after either branch, but only does anything if some response still has
                    // its error flag set.
                    checkApiError(_addAndRemoveListState.value.addAndRemoveResponse.message)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Fixed pattern and French locale, with the JVM default time zone, so the day shown depends on
     * the device zone.
     */
    private val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Converts seconds to milliseconds before formatting.
     */
    fun getDateString(time : Long) : String{
        return simpleDateFormat.format(time * 1000)
    }
    /**
     * Multiplying by 1000L widens to Long first, so large second counts do not overflow Int.
     */
    fun getDateString(time : Int) : String{
        return simpleDateFormat.format(time * 1000L)
    }
    /**
     * On success favourite becomes true; E510 only shows a toast, and every other error code goes
     * through checkApiError.
     */
    fun addList(sq: Int, idContent: String, context : Context) {
        val addToMyList = Serialize.serializeString(
            MyListMap.addMYList(
                dispositivo = "Android",
                idContent = idContent,
                idDispositivo = JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language,
                getTokenPref = JetpackPerseoTV.prefs.token,
                getNamePref = JetpackPerseoTV.prefs.name,
                getIdPerfil = JetpackPerseoTV.prefs.idPerfil
            )
        )
        getAddAndRemoveUseCase.invoke(
            sq = sq,
            content = addToMyList,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            error = result.message ?: ""
                        )
                }
                is Resource.Loading -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            isLoading = true
                        )
                }
                is Resource.Success -> {
                    _addAndRemoveListState.value = AddAndRemoveListState(
                            addAndRemoveResponse = result.data ?: AddAndRemoveResponse()
                        )
                    if(!_addAndRemoveListState.value.addAndRemoveResponse.error){
                       Toast.makeText(context, JetpackPerseoTV.languageResponse.core?.messages?.m022?: "Programa añadido a mi lista", Toast.LENGTH_SHORT).show()
                        _favourite.value = true
                    }else if (_addAndRemoveListState.value.addAndRemoveResponse.message == "E510"){
                        Toast.makeText(context, JetpackPerseoTV.languageResponse.core?.messages?.e510?: "Funcionalidad no disponible todavía en este programa.", Toast.LENGTH_SHORT).show()
                    }else{
                        checkApiError(_addAndRemoveListState.value.addAndRemoveResponse.message)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Resets progress by sending showedTime 0 for the metadataId of whatever response is in state
     * at call time, so it should follow a successful load. The result is only stored in
     * _updateVodState; nothing else here reacts to it.
     */
    fun restartVod() {
        val restartVodContent = Serialize.serializeAnyString(content = VodMaps.updateVod(
            dispositivo = "Android",
            usuario = JetpackPerseoTV.prefs.name,
            token = JetpackPerseoTV.prefs.token,
            idPerfil = JetpackPerseoTV.prefs.idPerfil,
            idContent = _getExtendedInfoState.value.extendedInfoResponse.extendedInfo.extendedInfo.metadataId,
            showedTime = 0,
            idDispositivo = JetpackPerseoTV.idDispositivo,
            getLanguagePref = JetpackPerseoTV.prefs.language
        ))

        updateVodUseCase.invoke(
            sq = 0,
            content = restartVodContent,
            userAgent = JetpackPerseoTV.prefs.userAgent
        ).onEach { result ->
            when(result){
                is Resource.Error -> {
                    _updateVodState.value = UpdateVodState(
                        error = result.message ?: "Error inesperado"
                    )
                }
                is Resource.Loading -> {
                    _updateVodState.value = UpdateVodState(
                        isLoading = true,
                    )
                }
                is Resource.Success -> {
                    _updateVodState.value = UpdateVodState(
                        updateVodResponse = result.data?: UpdateVodResponse()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
