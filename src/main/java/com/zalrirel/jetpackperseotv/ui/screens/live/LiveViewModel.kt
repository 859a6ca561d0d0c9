/*
 * Runs the live TV player screen. It loads the channel list and favourites, switches channels
 * through a PIN-aware request and plays the returned stream on the injected media3 Player. It also
 * fetches the day's guide for the tuned channel. Every network call works the same way: build a
 * request map, serialise it, invoke a use-case flow in viewModelScope, and fold its Loading, Error
 * and Success results into Compose State or StateFlow fields. Overlay visibility, meaning
 * controls, guide, channel list, language selector and info, is a set of boolean flows that the
 * show/hide methods set together. Catch-up playback (goBack, setTotalDuration,
 * convertirTiempoActual) uses the same player and returns to the live channel when the programme's
 * elapsed time runs out.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import android.os.Handler
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse
import com.zalrirel.common.data.remote.dto.ChangeChannelResponse
import com.zalrirel.common.data.remote.dto.ChangeChannelState
import com.zalrirel.common.data.remote.dto.ChannelListResponse
import com.zalrirel.common.data.remote.dto.EpgByChannelResponse
import com.zalrirel.common.data.remote.dto.FavoritesResponse
import com.zalrirel.common.data.remote.dto.ManagePlayContentResponse
import com.zalrirel.common.data.remote.dto.UpdateVodResponse
import com.zalrirel.common.domain.model.Canal
import com.zalrirel.common.domain.model.Favoritos
import com.zalrirel.common.domain.model.ManagePlayContentInfo
import com.zalrirel.common.domain.model.Programa
import com.zalrirel.common.domain.use_case.get_Live.GetChangeChannelUseCase
import com.zalrirel.common.domain.use_case.get_Live.GetChannelListUseCase
import com.zalrirel.common.domain.use_case.get_Live.GetFavoritesUseCase
import com.zalrirel.common.domain.use_case.get_Live.GetToggleFavoritesUseCase
import com.zalrirel.common.domain.use_case.get_epg.GetEpgByChannelUseCase
import com.zalrirel.common.domain.use_case.get_mylist.GetAddAndRemoveUseCase
import com.zalrirel.common.domain.use_case.get_player.GetPlayerUseCase
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase
import com.zalrirel.common.maps.EpgMaps
import com.zalrirel.common.maps.LiveMaps
import com.zalrirel.common.maps.MyListMap
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.navigation.Routes
import com.zalrirel.jetpackperseotv.ui.screens.extendedInfo.AddAndRemoveListState
import com.zalrirel.jetpackperseotv.ui.screens.seekBackwardTenSeconds
import com.zalrirel.jetpackperseotv.ui.screens.seekForwardThirtySeconds
import com.zalrirel.jetpackperseotv.ui.screens.setting.CheckCpPinState
import com.zalrirel.jetpackperseotv.ui.screens.vod.ManagePlayContentState
import com.zalrirel.jetpackperseotv.ui.screens.vod.UpdateVodState
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt supplies every use case and the single Player instance. Every playback command in this
 * class, such as load, pause, seek, mute and track selection, is issued on that one instance,
 * which is also public for the screen to read.
 */
@HiltViewModel
class LiveViewModel @Inject constructor(
    private val getChannelListUseCase: GetChannelListUseCase,
    private val getChangeChannelUseCase: GetChangeChannelUseCase,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val getToggleFavoritesUseCase: GetToggleFavoritesUseCase,
    private val getEpgByChannelUseCase: GetEpgByChannelUseCase,
    private val getAddAndRemoveUseCase: GetAddAndRemoveUseCase,
    private val getPlayerUseCase: GetPlayerUseCase,
    private val updateVodUseCase: UpdateVodUseCase,
    val player : Player,
): ViewModel() {

    /**
     * Assigned only by getNavigation. checkApiError reads it on its error path, so getNavigation
     * must run before any API result reports an error, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostController: NavHostController

    /**
     * Each emission of the channel-list flow replaces this holder with a new ChannelListState.
     * Readers therefore see a fresh object for every Loading, Error and Success step.
     */
    private val _getChannelListState = mutableStateOf(ChannelListState())
    val getChannelListState: State<ChannelListState> = _getChannelListState

    /**
     * Last channel-change response. Its infoCanal is the reference for the tuned channel in
     * changeChannelUp/Down, checkIsChannelBlocked and updateChangeChannel.
     */
    private val _getChangeChannelState = mutableStateOf(ChangeChannelState())
    val getChangeChannelState: State<ChangeChannelState> = _getChangeChannelState

    private val _getFavoritesState = mutableStateOf(FavoritesState())
    val getFavoritesState: State<FavoritesState> = _getFavoritesState

    /**
     * Written by addList and removeList. Its response error flag is one of the five flags
     * checkApiError inspects.
     */
    private val _addAndRemoveListState = mutableStateOf(AddAndRemoveListState())

    /**
     * Whether the tuned channel is in the user's list. It is taken from infoCanal.isRecording on
     * each successful channel change, and set to true or false after a successful addList or
     * removeList.
     */
    private val _myList = MutableStateFlow(false)
    val myList: StateFlow<Boolean> = _myList

    /**
     * enableIsGoBack sets this flag, updateVod and updateTime to true together, and
     * disableIsGoBack clears all three together.
     */
    private val _isGoBack = MutableStateFlow(false)
    val isGoBack: StateFlow<Boolean> = _isGoBack

    private val _updateVod = MutableStateFlow(false)
    val updateVod: StateFlow<Boolean> = _updateVod

    private val _updateTime = MutableStateFlow(false)
    val updateTime: StateFlow<Boolean> = _updateTime

    /**
     * Set by setTotalDuration when the programme start is still later than the margin-adjusted
     * current time. goBack then shows an error instead of loading the stream.
     */
    private val _contentNotAvailable = MutableStateFlow(false)

    private val _updateVodState = mutableStateOf(UpdateVodState())

    /**
     * Id under which updateVod reports playback progress. goBack fills it from the content's
     * metadataId, or from its id when metadataId is empty.
     */
    private val _metaDataId = MutableStateFlow("")

    private val _managePlayerState = mutableStateOf(ManagePlayContentState())

    /**
     * Catch-up programme returned by goBack. Its startDateUnix and endDateUnix are epoch seconds
     * and drive setTotalDuration.
     */
    private val _contentInfo = mutableStateOf(ManagePlayContentInfo())
    val contentInfo: State<ManagePlayContentInfo> = _contentInfo

    private val _getToggleFavoritesState = mutableStateOf(ToggleFavoritesState())

    private val _getEpgByChannelState = mutableStateOf(EpgByChannelState())
    val getEpgByChannelState: State<EpgByChannelState> = _getEpgByChannelState

    /**
     * Search text. onSearchChanged and clearText pass it to filterQuery, and getFavorites
     * re-applies it after each reload.
     */
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * Favourite flag of the tuned channel. It stays unset until the first successful channel
     * response, and toggleFavorites treats unset as not favourite.
     */
    private val _isFav = MutableLiveData<Boolean>()
    val isFav: LiveData<Boolean> = _isFav


    /**
     * Visibility of the parental PIN dialog. It is opened from newChangeChannelWithPin when a
     * locked channel has no temporary unlock.
     */
    private val _checkCpPin = MutableStateFlow(false)
    val checkCpPin: StateFlow<Boolean> = _checkCpPin

    private val _checkCpPinState = mutableStateOf(CheckCpPinState())

    /**
     * PIN being typed, kept to at most four digits by onPinChanged. Every newChangeChannelWithPin
     * request sends its current value.
     */
    private val _tfPassword = MutableStateFlow("")
    val tfPassword: StateFlow<String> = _tfPassword

    private val _isPinFull = MutableStateFlow(false)
    val isPinFull: StateFlow<Boolean> = _isPinFull

    private val _isPlayerMuted = MutableStateFlow(false)
    val isPlayerMuted: StateFlow<Boolean> = _isPlayerMuted

    private val _isInfoShowed = MutableStateFlow(false)
    val isInfoShowed: StateFlow<Boolean> = _isInfoShowed

    private val _isEpgShowed = MutableStateFlow(false)
    val isEpgShowed: StateFlow<Boolean> = _isEpgShowed

    private val _isChannelListShowed = MutableStateFlow(false)
    val isChannelListShowed: StateFlow<Boolean> = _isChannelListShowed

    /**
     * True while the auto-hide timer for the player controls should run. openControls and
     * resumePlayerControlsTimer set it. closeControls, the overlay openers and
     * stopPlayerControlsTimer clear it.
     */
    private val _countDown = MutableStateFlow(false)
    val countDown: StateFlow<Boolean> = _countDown

    private val _isEpgShowedRotated = MutableStateFlow(false)
    val isEpgShowedRotated: StateFlow<Boolean> = _isEpgShowedRotated

    /**
     * Whether the controls overlay is open. openControls flips it, and closeControls, showInfo and
     * the list/guide closers clear it.
     */
    private val _playerClicked = MutableStateFlow(false)
    val playerClicked: StateFlow<Boolean> = _playerClicked

    /**
     * Starts true and changes only in playerPauseAndPlay. It tracks this class's own pause/play
     * calls, not the player's reported state.
     */
    private val _isPlaying = MutableStateFlow(true)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _isSearchFocused = MutableStateFlow(false)
    val isSearchFocused: StateFlow<Boolean> = _isSearchFocused

    private val _updatedInfo = MutableStateFlow(false)
    val updatedInfo: StateFlow<Boolean> = _updatedInfo

    private val _isFavShowed = MutableStateFlow(true)
    val isFavShowed: StateFlow<Boolean> = _isFavShowed

    /**
     * Filled once by getDate in init. Every guide request uses it, so the guide is for the day
     * this ViewModel was created.
     */
    private val _currentDate = MutableStateFlow("")

    /**
     * Channel id used by requests and index lookups when no explicit id is given. It starts from
     * prefs.idCanalActual and is updated by saveIdChannel.
     */
    private val _channelId = MutableStateFlow("")


    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage


    /**
     * List shown to the UI, possibly narrowed by the search query. _backupChannelList keeps the
     * full list from the last fetch, and filterQuery always starts from that backup.
     */
    private val _channelList = MutableStateFlow<List<Canal>>(ArrayList())
    val channelList: StateFlow<List<Canal>> = _channelList

    private val _backupChannelList = MutableStateFlow<List<Canal>>(ArrayList())

    private val _favList = MutableStateFlow<List<Favoritos>>(ArrayList())
    val favList: StateFlow<List<Favoritos>> = _favList.asStateFlow()

    /**
     * Full favourites list from the last getFavorites result, restored by filterQuery before each
     * new filter.
     */
    private val _backupFavList = MutableStateFlow<List<Favoritos>>(ArrayList())


    /**
     * Index in channelList of prefs.idCanalActual, computed by findCurrentChannelIndex. It is -1
     * when that channel is absent.
     */
    private val _lastChannelIndex = MutableStateFlow(0)
    val lastChannelIndex: StateFlow<Int> = _lastChannelIndex

    /**
     * Starts at -1, meaning nothing selected, until the UI calls saveSelectedChannelIndex.
     */
    private val _selectedChannelIndex = MutableStateFlow(-1)
    val selectedChannelIndex: StateFlow<Int> = _selectedChannelIndex

    /**
     * Index in favList of prefs.idCanalActual, computed by findCurrentFavIndex. It is -1 when
     * absent.
     */
    private val _lastFavIndex = MutableStateFlow(-1)

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError


    /**
     * Id of the guide entry airing now, set by findCurrentProgram and newFindCurrentProgram only
     * when a matching entry exists.
     */
    private val _currentProgramId = MutableStateFlow("")
    val currentProgramId: StateFlow<String> = _currentProgramId


    /**
     * Placeholder text until setTotalDuration formats the elapsed programme time as hh:mm:ss.
     */
    private val _tiempoTotal = MutableStateFlow("--:--:--")
    val tiempoTotal: StateFlow<String> = _tiempoTotal

    private val _tiempoActual = MutableStateFlow("")
    val tiempoActual: StateFlow<String> = _tiempoActual

    /**
     * Milliseconds of programme time available for catch-up. convertirTiempoActual returns to live
     * once the player position reaches it.
     */
    private val _totalDuration = MutableStateFlow(0L)
    val totalDuration: StateFlow<Long> = _totalDuration

    /**
     * Latest player position in milliseconds, copied by convertirTiempoActual.
     */
    private val _currentTime = MutableStateFlow(0L)
    val currentTime: StateFlow<Long> = _currentTime

    /**
     * Full programme length in milliseconds, computed as (endDateUnix - startDateUnix) * 1000.
     */
    private val _totalTime = MutableStateFlow(0L)
    val totalTime : StateFlow<Long> = _totalTime


    private val _firstChangeChannel = MutableStateFlow(true)
    val firstChangeChannel : StateFlow<Boolean> = _firstChangeChannel


    private val _lastChannelUnlocked = MutableStateFlow(false)
    val lastChannelUnlocked: StateFlow<Boolean> = _lastChannelUnlocked


    /**
     * One-shot signals for the UI to recompute list positions. They are raised after the lists
     * load or a channel changes, and reset through updateFavChannelIndex/updateChannelIndex.
     */
    private val _updateFavChannelIndex = MutableStateFlow(false)
    val updateFavChannelIndex: StateFlow<Boolean> = _updateFavChannelIndex.asStateFlow()

    private val _updateChannelIndex = MutableStateFlow(false)
    val updateChannelIndex: StateFlow<Boolean> = _updateChannelIndex.asStateFlow()

    private val _selectLastChannel = MutableStateFlow(false)
    val selectLastChannel: StateFlow<Boolean> = _selectLastChannel.asStateFlow()

    private val _firstEpgSet = MutableStateFlow(false)
    val firstEpgSet : StateFlow<Boolean> = _firstEpgSet.asStateFlow()

    /**
     * True after disableAudioTracks. loadVideo checks it and re-enables audio before playing new
     * content.
     */
    private val _disabledAudioTracks = MutableStateFlow(false)

    /**
     * URL last loaded, whether live or catch-up. disableAudioTracks reloads it.
     */
    private val _lastContent = MutableStateFlow("")

    /**
     * False from the start of newChangeChannelWithPin until its Success branch has loaded the new
     * stream.
     */
    private val _canSwipeChannel = MutableStateFlow(true)
    val canSwipeChannel: StateFlow<Boolean> = _canSwipeChannel


    private val _nextChannelLogo = MutableStateFlow("")
    val nextChannelLogo: StateFlow<String> = _nextChannelLogo


    /**
     * Countdown for the channel list. It starts at 10, goes down through timerChannelListDown and
     * is reset to 10 by enableChannelList and resetTimerChannelList.
     */
    private val _timerChannelList = MutableStateFlow(10)
    val timerChannelList: StateFlow<Int> = _timerChannelList


    /**
     * Audio track groups last handed to getAudioTracks. setAudioTracks indexes into this list.
     */
    private val _audioTracks = MutableStateFlow<List<Tracks.Group>>(ArrayList())

    /**
     * Language codes collected from _audioTracks. Groups whose first format has no language
     * contribute no entry.
     */
    private val _languageSelector = MutableStateFlow<List<String>>(ArrayList())
    val languageSelector : StateFlow<List<String>> = _languageSelector.asStateFlow()

    private val _isLanguageSelectorDisplayed = MutableStateFlow(false)
    val isLanguageSelectorDisplayed: StateFlow<Boolean> = _isLanguageSelectorDisplayed.asStateFlow()

    private val _canSelectLanguage = MutableStateFlow(false)
    val canSelectLanguage: StateFlow<Boolean> = _canSelectLanguage.asStateFlow()

    private val _selectedLanguageIndex = MutableStateFlow(0)
    val selectedLanguageIndex: StateFlow<Int> = _selectedLanguageIndex


    /**
     * URL of the content being shown, set even when the local player is skipped in cast mode, so a
     * cast session can pick it up.
     */
    private val _urlToCast = MutableStateFlow("")
    val urlToCast: StateFlow<String> = _urlToCast

    /**
     * One-shot cast requests raised at the end of newChangeChannelWithPin and goBack. The UI
     * clears them through disableConnectToChromecast and disableUpdateUrlChromecast.
     */
    private val _connectToChromecast = MutableStateFlow(false)
    val connectToChromecast: StateFlow<Boolean> = _connectToChromecast

    private val _updateUrlChromecast = MutableStateFlow(false)
    val updateUrlChromecast: StateFlow<Boolean> = _updateUrlChromecast

    /**
     * Set by getIsChromecastMode. While true, channel changes and goBack do not call loadVideo on
     * the local player.
     */
    private val _isChromecastModeP = MutableStateFlow(false)
    val isChromecastModeP: StateFlow<Boolean> = _isChromecastModeP.asStateFlow()


    private val _setGoBack = MutableStateFlow(false)
    val setGoBack: StateFlow<Boolean> = _setGoBack.asStateFlow()

    /**
     * getDate must run before the first channel change, because its Success branch requests the
     * guide using _currentDate.
     */
    init {
        _firstChangeChannel.value = true
        getDate()
        // Seeds the channel id from preferences so the argument-less newChangeChannelWithPin below
        // tunes the stored channel.
        _channelId.value = JetpackPerseoTV.prefs.idCanalActual
        // The channel list, favourites and channel-change requests start here as three independent
        // flows. Their results can arrive in any order.
        getChannelList(
            sq = 0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil
        )

        getFavorites(
            sq = 0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil
        )
        // With no id, the request uses _channelId, and it sends the PIN field, which is still
        // empty here.
        newChangeChannelWithPin()

        Log.i("urltocast",_urlToCast.value)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ViewModel.
     * runnableEpg runs on that thread.
     */
    val handlerEpg = Handler()

    /**
     * Self-reposting loop. Each run refreshes the current programme id, then schedules itself
     * again. It runs until stopTimerEpg removes it.
     */
    val runnableEpg = object : Runnable {
        override fun run() {
            // Cuerpo del bucle, ejecutar acciones cada 5 minutos
            getCurrentTimeMilis()
            // Guard so findCurrentProgram only scans a guide that has entries.
            if (!_getEpgByChannelState.value.epgByChannelResponse.epg.programa.isNullOrEmpty()) findCurrentProgram()
            // Repetir el bloque cada 5 minutos (300,000 milisegundos)
            handlerEpg.postDelayed(this, 300000)
        }
    }

    /**
     * Stores the controller that checkApiError later passes to SetError. This call has to happen
     * before any error can be handled.
     */
    fun getNavigation(navHostController: NavHostController){
        this.navHostController = navHostController
    }

    fun disableSetGoBack(){
        _setGoBack.value = false
    }

    fun getIsChromecastMode(isChromecastMode : Boolean){
        _isChromecastModeP.value = isChromecastMode
    }

    fun disableConnectToChromecast(){
        _connectToChromecast.value = false
    }

    fun disableUpdateUrlChromecast(){
        _updateUrlChromecast.value = false
    }

    //Revisar errores
    fun checkApiError(error : String ){
        // Acts only when at least one of the five stored responses has its error flag set. The
        // error argument is the message code passed by the caller.
        if (
            _getChangeChannelState.value.changeChannelResponse.error or
                    _getChannelListState.value.channelListResponse.error or
                    _getToggleFavoritesState.value.toggleFavoritesResponse.error or
                    _getEpgByChannelState.value.epgByChannelResponse.error or
                    _addAndRemoveListState.value.addAndRemoveResponse.error
            ) {
            // Code E402 goes to navigateToLogin. Any other code flips _isError and shows the
            // SetError message text.
            val errorE402 = error == "E402"
            if (errorE402) SetError(error,navHostController).error_2.navigateToLogin()
            else { val errorMessage = SetError(error,navHostController).error_2
                toggleError()
                _errorMessage.value = errorMessage.errorMessage //Carga mensaje de error en viewModel
            }
            // All five flags are cleared after handling, so a later call does not report the same
            // stale error again.
            _getChangeChannelState.value.changeChannelResponse.error = false
            _getChannelListState.value.channelListResponse.error = false
            _getToggleFavoritesState.value.toggleFavoritesResponse.error = false
            _getEpgByChannelState.value.epgByChannelResponse.error = false
            _addAndRemoveListState.value.addAndRemoveResponse.error = false
        }
    }

    /**
     * No lower bound: the value keeps going below zero if callers keep decrementing.
     */
    fun timerChannelListDown(){
        _timerChannelList.value = _timerChannelList.value - 1
    }
    fun resetTimerChannelList(){
        _timerChannelList.value = 10
    }

    fun saveSelectedChannelIndex(index : Int){
        _selectedChannelIndex.value = index
    }

    /**
     * Pulses _isEpgShowedRotated true for one second. Because it suspends, the caller's coroutine
     * (the guide flow collector in getEpgByChannel) waits that second before continuing.
     */
    suspend fun findEpg(){
        _isEpgShowedRotated.value = true
        delay(1000)
        _isEpgShowedRotated.value = false
    }

    fun toggleSelectLastChannel(isSelected : Boolean){
        _selectLastChannel.value = isSelected
    }

    fun updateFavChannelIndex(update : Boolean){
        _updateFavChannelIndex.value = update
    }

    fun updateChannelIndex(update : Boolean){
        _updateChannelIndex.value = update
    }

    /**
     * Enters catch-up mode by closing the channel list and raising isGoBack, updateVod and
     * updateTime together.
     */
    fun enableIsGoBack(){
        _isChannelListShowed.value = false
        _isGoBack.value = true
        _updateVod.value = true
        _updateTime.value = true
    }

    fun disableIsGoBack(){
        _isGoBack.value = false
        _updateVod.value = false
        _updateTime.value = false
    }

    fun playerForward(){
        player.seekForwardThirtySeconds()
    }

    fun playerRewind(){
        player.seekBackwardTenSeconds()
    }

    /**
     * Example: if now minus 360 s is 1,800 s past startDateUnix, duration is 1800, tiempoTotal
     * becomes 00:30:00 and totalDuration becomes 1,800,000 ms. A start still ahead of that
     * adjusted time gives a negative duration, which marks the content unavailable and leaves
     * catch-up mode.
     */
    fun setTotalDuration(){
        // Value is in epoch seconds. Subtracting 360 s keeps the reachable end of the programme
        // six minutes behind real time.
        val currentTimeInMillis = Instant.now().epochSecond - 60 * 6 //Margen de seguridad
        val duration = -(_contentInfo.value.startDateUnix - currentTimeInMillis)
        _contentNotAvailable.value = false
        if (duration < 0){
            _contentNotAvailable.value = true
            disableIsGoBack()
        }
        _tiempoTotal.value = convertirTiempo(duration)
        // Full programme length in ms. For a one-hour programme, (3600) * 1000 = 3,600,000.
        _totalTime.value = ((_contentInfo.value.endDateUnix - _contentInfo.value.startDateUnix) * 1000).toLong()
        // totalDuration is only recomputed while it does not exceed the full programme length. The
        // coerce keeps it at zero for a start that has not been reached.
        if (_totalDuration.value <=  _totalTime.value) {
            _totalDuration.value = (duration * 1000).coerceAtLeast(0L)
        }
    }
    /**
     * Player position truncated to whole seconds, for example 95,400 ms gives 95. updateVod sends
     * this value.
     */
    private fun updateShowedTime () : Int{
        return (player.currentPosition / 1000).toInt()
    }

    /**
     * Splits seconds into hh:mm:ss with zero padding. For example, 3725 gives 01:02:05 (1 h, 2
     * min, 5 s).
     */
    fun convertirTiempo(durationSeconds: Long): String {
        val horas = durationSeconds / 3600
        val minutos = (durationSeconds % 3600) / 60
        val segundos = durationSeconds % 60

        return String.format("%02d:%02d:%02d", horas, minutos, segundos)
    }
    /**
     * Same split on the player's millisecond position. For example, 3,725,000 ms gives 1 h, 2 min
     * and 5 s, shown as 01:02:05. A negative position counts as zero.
     */
    fun convertirTiempoActual() {
        _currentTime.value = player.currentPosition
        val duracionSegundos = player.currentPosition.coerceAtLeast(0)
        val horas = duracionSegundos / 3600000 //total en unidades de 1h
        val minutos = (duracionSegundos % 3600000) / 60000 //resto de las unidades de 1h pasadas a minutos
        val segundos = (duracionSegundos % 60000) / 1000 //resto de unidades de 1 min pasadas a segundos
        _tiempoActual.value =  String.format("%02d:%02d:%02d", horas, minutos, segundos)
        //Reset
        if (player.currentPosition >= _totalDuration.value){
            disableIsGoBack()
            newChangeChannelWithPin()
        }
    }


    private fun emptyList(){
        _languageSelector.value = ArrayList()
    }

    fun selectedLanguageIndex(index : Int){
        _selectedLanguageIndex.value = index
    }

    /**
     * Rebuilds the language list from scratch. It clears the selectable flag and the list, copies
     * the groups, then appends the language of each group's first format. canSelectLanguage
     * becomes true only if at least one group has a language.
     */
    fun getAudioTracks (audioTracks : List<Tracks.Group>){
        _canSelectLanguage.value = false
        emptyList()
        _audioTracks.value = audioTracks.toMutableList()
        if (_audioTracks.value.isNotEmpty() || _audioTracks.value != null){
            for (i in _audioTracks.value){
                i.getTrackFormat(0).language?.let {
                    (_languageSelector.value as MutableList).add(
                        it
                    )
                    _canSelectLanguage.value = true
                }
            }
        }
    }

    /**
     * Overrides audio selection with track 0 of the group at index. The index must be within
     * _audioTracks, or get throws.
     */
    fun setAudioTracks(index: Int){
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setOverrideForType(TrackSelectionOverride(_audioTracks.value.get(index).mediaTrackGroup, 0))
            .build()
    }

    /**
     * Shows the language selector alone: the guide and channel list close, and the controls timer
     * stops so the overlay stays while choosing.
     */
    fun enableLanguageSelectorDisplay(){
        _isLanguageSelectorDisplayed.value = true
        _isChannelListShowed.value = false
        _isEpgShowed.value = false
        _countDown.value = false
    }

    /**
     * Hides the selector and the other overlays, then runs closeControls to hide the controls as
     * well.
     */
    fun disableLanguageSelectorDisplay(){
        _isLanguageSelectorDisplayed.value = false
        _isChannelListShowed.value = false
        _isEpgShowed.value = false
        closeControls()
    }

    fun stopPlayerControlsTimer(){
        _countDown.value = false
    }

    fun resumePlayerControlsTimer(){
        _countDown.value = true
    }

    /**
     * Reloads the last URL first, because loadVideo would re-enable audio if it was already
     * disabled. Audio is turned off after that reload, and only then is the flag set.
     */
    fun disableAudioTracks(){
        loadVideo(_lastContent.value)
        player.prepare()
        player.trackSelectionParameters =
            player.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                .build()
        player.play()
        _disabledAudioTracks.value = true
    }

    /**
     * Re-enables audio selection. loadVideo calls this automatically whenever the flag is set.
     */
    fun enableAudioTracks(){
        player.trackSelectionParameters =
            player.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                .build()
        _disabledAudioTracks.value = false
    }

    /**
     * Flips rather than sets. checkApiError and the UI's dismiss action both go through here,
     * while goBack sets the flag directly.
     */
    fun toggleError(){
        _isError.value = !_isError.value
    }

    fun toggleIsFavShowed(){
        _isFavShowed.value = !_isFavShowed.value
    }

    /**
     * Chooses pause or play from the cached _isPlaying flag, not from the player.
     */
    fun playerPauseAndPlay(){
        if (_isPlaying.value) {

            player.pause()
            _isPlaying.value = false
        } else {
            player.play()
            _isPlaying.value = true
        }
    }

    /**
     * Returns epoch seconds, not milliseconds.
     */
    fun getCurrentTimeMilis() : Long{
        return System.currentTimeMillis() / 1000
    }

    fun enableIsSearchFocused(){
        _isSearchFocused.value = true
    }

    fun disableIsSearchFocused(){
        _isSearchFocused.value = false
    }

    /**
     * post runs the first pass immediately, and the runnable then repeats every five minutes.
     */
    fun initTimerEpg(){
        handlerEpg.post(runnableEpg)
    }
    /**
     * Removes any queued pass. getEpgByChannel calls this before initTimerEpg so only one loop is
     * pending at a time.
     */
    fun stopTimerEpg(){
        handlerEpg.removeCallbacks(runnableEpg)
    }

    /**
     * Picks the first guide entry whose [h_inicio_unix, h_final_unix] range contains the current
     * second. For example, with entries 10:00–11:00 and 11:00–12:00 and now exactly 11:00, the
     * first entry wins because both bounds are inclusive. With no match it returns -1 and leaves
     * _currentProgramId unchanged.
     */
    fun findCurrentProgram():Int{
        val currentTime = System.currentTimeMillis() / 1000
        val currentProgram : Programa? = _getEpgByChannelState.value.epgByChannelResponse.epg.programa.firstOrNull {
            currentTime <= it.h_final_unix && it.h_inicio_unix <= currentTime
        }
        val index = _getEpgByChannelState.value.epgByChannelResponse.epg.programa.indexOf(currentProgram)
        if (currentProgram != null) {
            _currentProgramId.value = currentProgram.id
        }
        return index
    }

    /**
     * Same search as findCurrentProgram, but it returns 0 without searching when the guide list is
     * empty, and -1 when the list has entries but none airs now.
     */
    fun newFindCurrentProgram():Int{
        val currentTime = System.currentTimeMillis() / 1000
        var currentProgram : Programa? = Programa()
        var index = 0
        if (_getEpgByChannelState.value.epgByChannelResponse.epg.programa.isNotEmpty()) {
            currentProgram = _getEpgByChannelState.value.epgByChannelResponse.epg.programa.firstOrNull {
                currentTime <= it.h_final_unix && it.h_inicio_unix <= currentTime
            }
            index = _getEpgByChannelState.value.epgByChannelResponse.epg.programa.indexOf(currentProgram)

            if (currentProgram != null) {
                _currentProgramId.value = currentProgram.id
            }
            return index
        }
        return index
    }

     /**
      * Finds the tuned channel in channelList and moves to the next entry. For example, in [A, B,
      * C] with B tuned it switches to C. With C tuned, or the channel missing from a filtered
      * list, nothing happens.
      */
     fun changeChannelUp (){
         for (i in _channelList.value.indices){
             if (_channelList.value.get(i).id_canal == _getChangeChannelState.value.changeChannelResponse.infoCanal.id_canal &&
                 i < _channelList.value.size-1){
                 val newChannel = (i + 1).coerceAtMost(_channelList.value.size - 1)
                 val newChannelItem = _channelList.value.get(newChannel)
                 // The request starts before saveIdChannel, but the flow's results arrive later,
                 // by which time _channelId holds the new id for the guide request and
                 // temporary-unlock marking.
                 changeChannelViewModel(newChannelItem.id_canal)
                 _nextChannelLogo.value = newChannelItem.logo_canal
                 saveIdChannel(newChannelItem.id_canal)
                 updateChannelIndex(true)
                 break
             }
         }

     }

    /**
     * Mirror of changeChannelUp. In [A, B, C] with B tuned it switches to A. With A tuned (index
     * 0) the i > 0 check blocks any change.
     */
    fun changeChannelDown (){
        for (i in _channelList.value.indices){
            if (_channelList.value.get(i).id_canal == _getChangeChannelState.value.changeChannelResponse.infoCanal.id_canal
                && i > 0){
                val newChannel = (i - 1).coerceAtLeast(0)
                val newChannelItem = _channelList.value.get(newChannel)
                changeChannelViewModel(newChannelItem.id_canal)
                _nextChannelLogo.value = newChannelItem.logo_canal
                saveIdChannel(newChannelItem.id_canal)
                updateChannelIndex(true)
                break
            }
        }
    }

    /**
     * Looks up the channel stored in preferences. Use updateCurrentChannelIndex for the id in
     * _channelId.
     */
    fun findCurrentChannelIndex() {
        val currentChannel : Canal? = _channelList.value.firstOrNull {
            it.id_canal == JetpackPerseoTV.prefs.idCanalActual
        }
        val index = _channelList.value.indexOf(currentChannel)
        _lastChannelIndex.value = index
    }

    fun findCurrentFavIndex(){
        val currentChannel : Favoritos? = _favList.value.firstOrNull{
            it.idCanal == JetpackPerseoTV.prefs.idCanalActual
        }
        val index = _favList.value.indexOf(currentChannel)
        _lastFavIndex.value = index
    }

    /**
     * Index of _channelId in the current, possibly filtered, channel list. It is -1 when filtering
     * hides the channel or the id is unknown.
     */
    fun updateCurrentChannelIndex():Int{
        val currentChannel : Canal? = _channelList.value.firstOrNull {
            it.id_canal == _channelId.value
        }
        val index = _channelList.value.indexOf(currentChannel)
        return index
    }

    /**
     * Same lookup in the favourites list, with -1 when absent.
     */
    fun updateCurrentFavIndex():Int{
        val currentChannel : Favoritos? = _favList.value.firstOrNull{
            it.idCanal == _channelId.value
        }
        return _favList.value.indexOf(currentChannel)
    }



    /**
     * Refreshes channel data without retuning. The list reloads only when search is idle, and the
     * channel info updates only its title and favourite flag.
     */
    fun updateInfo(){
        updateChannelList(
            sq = 0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil
        )
        updateChangeChannel(
            sq = 0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            _channelId.value
        )
    }

    /**
     * Closes the guide and stops its five-minute refresh loop.
     */
    fun hideEpg(){
        _isEpgShowed.value = false
        stopTimerEpg()
    }

    /**
     * Flips the guide rather than forcing it on, closes the other overlays, refreshes the current
     * programme and stops the controls timer.
     */
    fun enableEpgChannel(){
        _isEpgShowed.value = !isEpgShowed.value
        _isChannelListShowed.value = false
        _isLanguageSelectorDisplayed.value = false
        newFindCurrentProgram()
        _countDown.value = false
    }
    /**
     * Also a flip. It additionally hides the controls overlay but leaves the language selector as
     * it is.
     */
    fun disableEpgChannel(){
        _isEpgShowed.value = !isEpgShowed.value
        _isChannelListShowed.value = false
        newFindCurrentProgram()
        _playerClicked.value = false
    }

    /**
     * Opens the channel list with a fresh 10-step countdown and closes the other overlays.
     */
    fun enableChannelList(){
        _timerChannelList.value = 10
        _isChannelListShowed.value = true
        _isLanguageSelectorDisplayed.value = false
        _isEpgShowed.value = false
        _countDown.value = false
    }
    fun disableChannelList(){
        _isChannelListShowed.value = false
        _isEpgShowed.value = false
        _playerClicked.value = false
        resetTimerChannelList()
    }

    /**
     * Formats a minute count as hh:mm. For example, 135 gives 02:15.
     */
    fun formatMinutes(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02d:%02d", hours, remainingMinutes)
    }

    /**
     * Route is the extended-info route plus "/" plus the programme id.
     */
    fun goToExtendedInfo(
        navHostController: NavHostController,
        programa: Programa
    ){
        navHostController.navigate(Routes.ExtendedInfoScreen.route + "/"+ programa.id)
    }

    /**
     * Day-month-year with two-digit day and month. Guide requests send this string.
     */
    fun getDate(){
        _currentDate.value = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
    }

    /**
     * Volume 0 when muted, 1 otherwise. loadVideo re-applies the same rule after each load.
     */
    fun togglePlayerMute(){
        _isPlayerMuted.value = !_isPlayerMuted.value
        if (_isPlayerMuted.value) player.setVolume(0f) else  player.setVolume(1f)
    }

    /**
     * Hides the controls and every overlay. When playback is paused, the info panel is shown in
     * their place.
     */
    fun closeControls () {
        _playerClicked.value = false
        _countDown.value = false
        if (!_isPlaying.value) _isInfoShowed.value = true
        if (_isEpgShowed.value) _isEpgShowed.value = false
        if (_isChannelListShowed.value) _isChannelListShowed.value = false
        if (_isLanguageSelectorDisplayed.value) _isLanguageSelectorDisplayed.value = false
    }

    /**
     * Restarts the controls timer. It toggles the controls only when the info panel is not shown,
     * and closes the guide and channel list whenever the controls end up hidden.
     */
    fun openControls () {
        _countDown.value = true
        if (!_isInfoShowed.value) _playerClicked.value = !playerClicked.value
        if (!_playerClicked.value && _isEpgShowed.value) _isEpgShowed.value = false
        if (!_playerClicked.value && _isChannelListShowed.value) _isChannelListShowed.value = false
        if (_isLanguageSelectorDisplayed.value) _isLanguageSelectorDisplayed.value = false
    }

    /**
     * Info and controls do not show together: opening info hides the controls.
     */
    fun showInfo(){
        _isInfoShowed.value = true
        _playerClicked.value = false
    }
    /**
     * Closing info while paused reopens the controls, so the paused player is never left without
     * an overlay.
     */
    fun closeInfo(){
        _isInfoShowed.value = false
        if (!_isPlaying.value) _playerClicked.value = true
    }


    /**
     * Strips everything but digits and keeps the first four. For example, "12a345" becomes "1234",
     * which fills the PIN and enables the button.
     */
    fun onPinChanged(tfPassword: String) {
        var digitsOnly = tfPassword.replace(Regex("[^0-9]"), "")
        if (digitsOnly.length > 4) {
            digitsOnly = digitsOnly.substring(0, 4)
        }
        _tfPassword.value = digitsOnly
        _isPinFull.value = enableButton(digitsOnly)
    }
    private fun enableButton (password : String) = password.length == 4

    /**
     * Stores the query and re-filters both lists at once.
     */
    fun onSearchChanged (query : String){
        _query.value = query
        filterQuery(query)
    }

    fun saveIdChannel(idCanal : String){
        _channelId.value = idCanal
    }

    /**
     * Every open or close also empties the PIN, so earlier digits are never sent with the next
     * channel request.
     */
    fun toggleCpPinDialog(checkCpPin : Boolean){
        _checkCpPin.value = checkCpPin
        _tfPassword.value = ""
        _isPinFull.value = false
    }

    /**
     * Empty query restores both full lists, then asks the UI to recompute the channel position.
     */
    fun clearText(){
        _query.value = ""
        filterQuery(_query.value)
        updateChannelIndex(true)
    }

    /**
     * Always restarts from the backups so filters do not stack. For example, "sport" keeps a
     * channel named "Sports 1", because matching is a case-insensitive substring test on nombre in
     * both lists.
     */
    private fun filterQuery(query : String){
        _channelList.value = _backupChannelList.value
        _favList.value = _backupFavList.value
        if (query.isNotEmpty()) {
            _channelList.value =
                _channelList.value.filterTo(ArrayList()) { it.nombre.contains(query, ignoreCase = true) }
            _favList.value = _favList.value.filterTo(ArrayList()) { it.nombre.contains(query, ignoreCase = true) }
        } else {
            _channelList.value = _backupChannelList.value
            _favList.value = _backupFavList.value
        }
    }

    /**
     * Replaces the current item, prepares and plays it. It re-enables audio if it had been
     * disabled, then applies the mute setting again.
     */
    fun loadVideo(url: String) {
        val mediaItem = MediaItem.fromUri(url)
        player.apply {
            setMediaItem(mediaItem)
            prepare()
            if (_disabledAudioTracks.value){
                enableAudioTracks()
            }
            play()
            if (_isPlayerMuted.value) player.setVolume(0f) else  player.setVolume(1f)
        }
    }

    /**
     * Walks the whole list and writes bloqueo_parental for the channel stored in preferences and
     * for the channel in the last response. When the two differ, the one later in the list is the
     * value left saved.
     */
    fun checkIsChannelBlocked(){
        for (i in _channelList.value){
            if (i.id_canal == JetpackPerseoTV.prefs.idCanalActual){
                JetpackPerseoTV.prefs.saveIsLastChannelBlocked(i.bloqueo_parental)
            }
            if (i.id_canal == _getChangeChannelState.value.changeChannelResponse.infoCanal.id_canal){
                JetpackPerseoTV.prefs.saveIsLastChannelBlocked(i.bloqueo_parental)
            }
        }
    }

    //LLamadas API

    fun toggleFavoriteChange(idCanal : String){
        toggleFavorites(
            sq = 0,
            JetpackPerseoTV.prefs.name,
            JetpackPerseoTV.prefs.token,
            JetpackPerseoTV.prefs.idPerfil,
            idCanal
        )
    }

    /**
     * Channel changes from the UI always take the PIN-aware path.
     */
    fun changeChannelViewModel (idCanal : String) {
        newChangeChannelWithPin(idCanal)
    }

    /**
     * Initial channel-list load. Success replaces the list and its backup, locates the stored
     * channel, and raises updateChannelIndex for the UI.
     */
    fun getChannelList(sq: Int, usuario: String, token: String, idPerfil : String) {

        val jasondataGetChannelList = Serialize.serializeString(
            LiveMaps.getChannelList(
                "Android",
                usuario,
                token,
                idPerfil,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )
        getChannelListUseCase.invoke(sq, jasondataGetChannelList,JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _getChannelListState.value = ChannelListState(
                            isLoading = false,
                            channelListResponse = result.data ?: ChannelListResponse(),
                            error = ""
                        )
                        _channelList.value = _getChannelListState.value.channelListResponse.infoCanal.canales as MutableList<Canal>
                        _backupChannelList.value = _channelList.value
                        findCurrentChannelIndex()
                        checkApiError(_getChangeChannelState.value.changeChannelResponse.message)
                        _updateChannelIndex.value = true
                    }

                    is Resource.Error -> {
                        // Error keeps an empty response and records the message, so the visible
                        // channel list is left as it was.
                        _getChannelListState.value = ChannelListState(
                            isLoading = false,
                            error = result.message ?: "An unexpected error ocurred"
                        )
                        // TODO: Codigos de error
                    }

                    is Resource.Loading -> {

                        _getChannelListState.value = ChannelListState(
                            isLoading = true
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Central tuning path. It requests the channel with the typed PIN, then on success decides
     * between the real stream and the lock placeholder. Swiping is disabled until the Success
     * branch finishes.
     */
    fun newChangeChannelWithPin (idCanal : String? = null , connectToChromecast: Boolean? = null) {
        _canSwipeChannel.value = false
        val jasondataGetChannelList = Serialize.serializeString(
            LiveMaps.changeChannelWithPin(
                "Android",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.idPerfil,
                if (idCanal.isNullOrEmpty()) _channelId.value else idCanal,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                _tfPassword.value
            )
        )
        getChangeChannelUseCase.invoke(0, jasondataGetChannelList, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // Replaces the whole state, so a null payload still leaves a default
                        // ChangeChannelResponse to read from below.
                        _getChangeChannelState.value = ChangeChannelState(
                            isLoading = false,
                            changeChannelResponse = result.data ?: ChangeChannelResponse(),
                            error = ""
                        )
                        // Favourite and list flags are taken only from a response without an
                        // error.
                        if (!_getChangeChannelState.value.changeChannelResponse.error) {
                            _isFav.value = _getChangeChannelState.value.changeChannelResponse.infoCanal.isFavourite
                            _myList.value = _getChangeChannelState.value.changeChannelResponse.infoCanal.isRecording
                        }
                        // The guide request reads _channelId, not the id in this response.
                        getEpgByChannel()
                        // The response's channel id is stored as the last tuned channel even
                        // before parental checks, so a locked channel is still remembered.
                        JetpackPerseoTV.prefs.saveLastChangeChannel(_getChangeChannelState.value.changeChannelResponse.infoCanal.id_canal)
                        checkApiError(_getChangeChannelState.value.changeChannelResponse.message)
                        // Lock rule: a channel is gated when it has parental blocking and the
                        // setting is enabled, or when it is adult regardless of the setting.
                        if ((_getChangeChannelState.value.changeChannelResponse.infoCanal.bloqueo_parental == true
                                    && JetpackPerseoTV.prefs.isCPEnabled) || (_getChangeChannelState.value.changeChannelResponse.infoCanal.isAdult == true) )
                        {
                            // A temporary unlock from the server plays the real stream. It marks
                            // the matching channel and favourite entries unlocked and clears the
                            // used PIN.
                            if (_getChangeChannelState.value.changeChannelResponse.infoCanal.desbloqueoTemporal){
                                _urlToCast.value = _getChangeChannelState.value.changeChannelResponse.infoCanal.url //Cast
                                _channelList.value.firstOrNull { it.id_canal == _channelId.value }?.desbloqueoTemporal = true
                                _favList.value.firstOrNull { it.idCanal == _channelId.value }?.desbloqueoTemporal = true
                                if (!_isChromecastModeP.value) loadVideo (_getChangeChannelState.value.changeChannelResponse.infoCanal.url) //Cast
                                _tfPassword.value = ""
                            } else {
                                // Without an unlock, the lock placeholder video is shown and the
                                // PIN dialog opens. A later call with the typed PIN retries the
                                // request.
                                _urlToCast.value = "https://media.example/static/lock.mp4"
                                if (!_isChromecastModeP.value) loadVideo("https://media.example/static/lock.mp4") //Cast
                                toggleCpPinDialog(true)
                            }
                        } else {
                            _urlToCast.value = _getChangeChannelState.value.changeChannelResponse.infoCanal.url //Cast
                            if (!_isChromecastModeP.value) loadVideo (_getChangeChannelState.value.changeChannelResponse.infoCanal.url) //Cast
                        }
                        // Remembers whatever was chosen, stream or placeholder, for
                        // disableAudioTracks to reload.
                        _lastContent.value = _urlToCast.value
                        _canSwipeChannel.value = true
                        //Cast
                        if (connectToChromecast == true) _connectToChromecast.value = true
                        // In cast mode the UI is told to push the new URL to the cast session
                        // instead of playing locally.
                        if (_isChromecastModeP.value) _updateUrlChromecast.value = true

                    }
                    is Resource.Error -> {
                        // Error replaces the stored response with a default one, so infoCanal no
                        // longer identifies the previously tuned channel.
                        _getChangeChannelState.value = ChangeChannelState(
                            isLoading = false,
                            error = result.message ?: "An unexpected error ocurred"
                        )
                        // TODO: Codigos de error
                    }
                    is Resource.Loading -> {

                        _getChangeChannelState.value = ChangeChannelState(
                            isLoading = true
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Re-requests a channel and only reloads its stream URL. It does not run parental checks or
     * update the stored channel state.
     */
    fun recoverVideo(sq : Int, usuario: String, token: String, idPerfil : String, idCanal : String){
        val jasondataGetChannelList = Serialize.serializeString(
            LiveMaps.changeChannel(
                "Android",
                usuario,
                token,
                idPerfil,
                idCanal,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )
        getChangeChannelUseCase.invoke(sq, jasondataGetChannelList, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        result.data?.infoCanal?.url?.let { loadVideo(it) }
                        checkApiError(_getChangeChannelState.value.changeChannelResponse.message)
                    }
                    is Resource.Error -> {
                        // TODO: Codigos de error
                    }
                    is Resource.Loading -> {

                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Loads favourites, keeps a backup copy, finds the stored channel's position and signals the
     * UI. Error and Loading results are ignored.
     */
    fun getFavorites(sq: Int, usuario: String, token: String, idPerfil: String) {

        val jasondataGetFavorites = Serialize.serializeString(
            LiveMaps.getFavorites(
                "Android",
                usuario,
                token,
                idPerfil,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )
        getFavoritesUseCase.invoke(sq, jasondataGetFavorites, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _getFavoritesState.value = FavoritesState(
                            isLoading = false,
                            favoritesResponse = result.data ?: FavoritesResponse(),
                            error = ""
                        )
                        _favList.value = _getFavoritesState.value.favoritesResponse.favoritos
                        _backupFavList.value = _favList.value
                        findCurrentFavIndex()
                        _updateFavChannelIndex.value = true
                        // Re-applies an active search so a reload does not undo the filtering.
                        if (_query.value.isNotEmpty()) filterQuery(_query.value)
                        // Error code E016 on favourites is not passed to checkApiError. Every
                        // other flagged code is.
                        if (_getFavoritesState.value.favoritesResponse.error &&
                            _getFavoritesState.value.favoritesResponse.message != "E016") {
                            checkApiError(_getFavoritesState.value.favoritesResponse.message)
                        }
                        // TODO: Codigos de error
                    }

                    is Resource.Error -> {

                    }

                    is Resource.Loading -> {

                    }

                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Toggles the channel's favourite status on the server. On success it refreshes the favourites
     * list so list and flag agree.
     */
    private fun toggleFavorites(sq: Int, usuario: String, token: String, idPerfil: String, idCanal : String) {

        val jasondataGetFavorites = Serialize.serializeString(
            LiveMaps.toggleFavorites(
                "Android",
                usuario,
                token,
                idPerfil,
                idCanal,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )
        getToggleFavoritesUseCase.invoke(sq, jasondataGetFavorites, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _getToggleFavoritesState.value = ToggleFavoritesState(
                            isLoading = false,
                            toggleFavoritesResponse = result.data ?: FavoritesResponse(),
                            error = ""
                        )
                        if (!_getToggleFavoritesState.value.toggleFavoritesResponse.error) {
                            // Flips the cached favourite flag locally; unset counts as not favourite.
                            _isFav.value = _isFav.value != true
                        }
                        // The favourites reload runs on every Success, whether or not the toggle
                        // reported an error.
                        getFavorites(
                            sq = 0,
                            JetpackPerseoTV.prefs.name,
                            JetpackPerseoTV.prefs.token,
                            JetpackPerseoTV.prefs.idPerfil
                        )
                        checkApiError(_getToggleFavoritesState.value.toggleFavoritesResponse.message)
                    }

                    is Resource.Error -> {
                        _getToggleFavoritesState.value = ToggleFavoritesState(
                            isLoading = false,
                            error = result.message ?: "An unexpected error ocurred"
                        )
                        // TODO: Codigos de error
                    }

                    is Resource.Loading -> {
                        _getToggleFavoritesState.value = ToggleFavoritesState(
                            isLoading = true
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Fetches the guide for _channelId on _currentDate. A non-empty guide starts the
     * current-programme tracking and the refresh loop.
     */
    private fun getEpgByChannel () {

        val jasondataGetEpgByChannel= Serialize.serializeString(
            EpgMaps.epgByChannelAndDay(
                "Android",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.idPerfil,
                _currentDate.value,
                _channelId.value,
                JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language
            )
        )
        getEpgByChannelUseCase.invoke(0, jasondataGetEpgByChannel, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {

                    is Resource.Error -> {
                        _getEpgByChannelState.value = EpgByChannelState(
                            error = result.message ?: "Unexpected error",
                            isLoading = false
                        )
                    }

                    is Resource.Loading -> {
                        _getEpgByChannelState.value = EpgByChannelState(
                            isLoading = true
                        )
                    }

                    is Resource.Success -> {
                        _getEpgByChannelState.value = EpgByChannelState(
                            epgByChannelResponse = result.data ?: EpgByChannelResponse(),
                            isLoading = false
                        )

                        // A missing epg object is replaced by a default response, and the controls
                        // close, so the code below can read epg.programa.
                        if (_getEpgByChannelState.value.epgByChannelResponse.epg == null){
                            _getEpgByChannelState.value.epgByChannelResponse = EpgByChannelResponse()
                            closeControls()
                        }

                        checkApiError(_getEpgByChannelState.value.epgByChannelResponse.message)
                        if (!_getEpgByChannelState.value.epgByChannelResponse.epg.programa.isNullOrEmpty()) {
                            findCurrentProgram()
                            // Keeps the current programme up to date every five minutes.
                            stopTimerEpg()
                            initTimerEpg()
                            // Suspends this collector for one second while the rotated-guide pulse
                            // runs, then marks the first guide as set.
                            findEpg()
                            _firstEpgSet.value = true
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Background refresh of the channel list. It updates the list and backup without touching the
     * list state or the index signals.
     */
    private fun updateChannelList (sq: Int, usuario: String, token: String, idPerfil : String) {
        // Skipped entirely while the search field is focused or a query is set, so a refresh never
        // overwrites the filtered list.
        if (_isSearchFocused.value.not() && _query.value.length == 0) {
            val jasondataGetChannelList = Serialize.serializeString(
                LiveMaps.getChannelList(
                    "Android",
                    usuario,
                    token,
                    idPerfil,
                    JetpackPerseoTV.idDispositivo,
                    JetpackPerseoTV.prefs.language
                )
            )
            getChannelListUseCase.invoke(sq, jasondataGetChannelList,JetpackPerseoTV.prefs.userAgent)
                .onEach { result ->
                    when (result) {
                        is Resource.Success -> {
                            val channelListTmp = ChannelListState(
                                isLoading = false,
                                channelListResponse = result.data ?: ChannelListResponse(),
                                error = ""
                            )
                            _channelList.value = channelListTmp.channelListResponse.infoCanal.canales
                            _backupChannelList.value = _channelList.value
                            checkApiError(_getChannelListState.value.channelListResponse.message)

                        }
                        is Resource.Error -> {
                            _getChannelListState.value = ChannelListState(
                                isLoading = false,
                                error = result.message ?: "An unexpected error ocurred"
                            )
                            // TODO: Codigos de error
                        }
                        is Resource.Loading -> {

                            _getChannelListState.value = ChannelListState(
                                isLoading = true
                            )
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }


    /**
     * Refresh of the tuned channel's info that never reloads the stream. Only the title and the
     * favourite flag are taken from the new response.
     */
    fun updateChangeChannel (sq: Int, usuario: String, token: String, idPerfil : String, idCanal : String) {

        val jasondataGetChannelList = Serialize.serializeString(
            LiveMaps.changeChannel(
                "Android",
                usuario,
                token,
                idPerfil,
                idCanal,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language
            )
        )
            getChangeChannelUseCase.invoke(sq, jasondataGetChannelList, JetpackPerseoTV.prefs.userAgent)
                .onEach { result ->
                    when (result) {
                        is Resource.Success -> {
                            val updateChangeChannelTmp = ChangeChannelState(
                                isLoading = false,
                                changeChannelResponse = result.data ?: ChangeChannelResponse(),
                                error = ""
                            )
                            // The title is written into the existing response object in place,
                            // rather than replacing the state holder.
                            if (updateChangeChannelTmp.changeChannelResponse.infoCanal.titulo != _getChangeChannelState.value.changeChannelResponse.infoCanal.titulo){
                                _getChangeChannelState.value.changeChannelResponse.infoCanal.titulo = updateChangeChannelTmp.changeChannelResponse.infoCanal.titulo
                            }
                            if (!updateChangeChannelTmp.changeChannelResponse.error) _isFav.value = updateChangeChannelTmp.changeChannelResponse.infoCanal.isFavourite
                            checkApiError(_getChangeChannelState.value.changeChannelResponse.message)
                        }
                        is Resource.Error -> {
                            // On error the previous response is kept, so the tuned channel's info
                            // stays available while the error message is recorded.
                            _getChangeChannelState.value = ChangeChannelState(
                                isLoading = false,
                                changeChannelResponse = _getChangeChannelState.value.changeChannelResponse,
                                error = result.message ?: "An unexpected error ocurred"
                            )
                            // TODO: Codigos de error
                        }
                        is Resource.Loading -> {

                        }
                    }
                }
                .launchIn(viewModelScope)
    }

    /**
     * Adds content to the user's list. Only a response without an error sets _myList to true.
     */
    fun addList(sq : Int, idContent : String){
        val jasondataAddList = Serialize.serializeString(
            MyListMap.addMYList(
                "Android",
                idContent,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.idPerfil,
            )
        )
        getAddAndRemoveUseCase.invoke(sq, jasondataAddList, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            error = result.message ?: "",
                            isLoading = false
                        )
                    }

                    is Resource.Loading -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            isLoading = true
                        )
                    }

                    is Resource.Success -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            addAndRemoveResponse = result.data ?: AddAndRemoveResponse(),
                            isLoading = false
                        )
                        if (!_addAndRemoveListState.value.addAndRemoveResponse.error) _myList.value = true
                        checkApiError(_addAndRemoveListState.value.addAndRemoveResponse.message)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * Removes content from the user's list. Only a response without an error sets _myList to
     * false.
     */
    fun removeList(sq : Int, idContent : String){
        val jasondataAddList = Serialize.serializeString(
            MyListMap.removeToMyList(
                "Android",
                idContent,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.idPerfil,
            )
        )
        getAddAndRemoveUseCase.invoke(sq, jasondataAddList, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            error = result.message ?: "",
                            isLoading = false
                        )
                    }

                    is Resource.Loading -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            isLoading = true
                        )
                    }

                    is Resource.Success -> {
                        _addAndRemoveListState.value = AddAndRemoveListState(
                            addAndRemoveResponse = result.data ?: AddAndRemoveResponse(),
                            isLoading = false
                        )
                        if (!_addAndRemoveListState.value.addAndRemoveResponse.error) _myList.value = false
                        checkApiError(_addAndRemoveListState.value.addAndRemoveResponse.message)
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * Starts catch-up playback of a programme. The response's play content sets the reported id,
     * the cast URL and the available duration, then plays it unless it is not yet available or
     * cast mode is on.
     */
    fun goBack (sq : Int, idContent : String, navHostController: NavHostController, connectToChromecast: Boolean? = null){
        val jasondataManagePlayer = Serialize.serializeString(
            VodMaps.player(
                "Android",
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.idPerfil,
                idContent,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.language,
            )
        )
        getPlayerUseCase.invoke(sq, jasondataManagePlayer, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        _managePlayerState.value = ManagePlayContentState(
                            error = result.message ?: "Error inesperado",
                            isLoading = false
                        )
                    }
                    is Resource.Loading -> {
                        _managePlayerState.value = ManagePlayContentState(
                            isLoading = true
                        )
                    }

                    is Resource.Success -> {
                        _managePlayerState.value = ManagePlayContentState(
                            managePlayContentResponse = result.data ?: ManagePlayContentResponse(),
                            isLoading = false
                        )
                        // Every later step reads this content info, so it must be assigned before
                        // setTotalDuration runs.
                        _contentInfo.value = _managePlayerState.value.managePlayContentResponse.data.playContent
                        // updateVod reports progress under the metadata id, or the content id when it is empty.
                        _metaDataId.value = if (_contentInfo.value.metadataId.isNullOrEmpty()) _contentInfo.value.id else _contentInfo.value.metadataId
                        _urlToCast.value = _managePlayerState.value.managePlayContentResponse.data.playContent.urlContent
                        setTotalDuration()
                        // When the start is ahead of the adjusted time, nothing is loaded and an
                        // error is shown. Its message comes from the language response's e510
                        // text, with a fallback string.
                        if (!_contentNotAvailable.value) {
                            if (!isChromecastModeP.value) loadVideo(_managePlayerState.value.managePlayContentResponse.data.playContent.urlContent)
                        } else {
                            _errorMessage.value = JetpackPerseoTV.languageResponse.core?.messages?.e510 ?: "Funcionalidad no disponible todavía en este programa"
                            _isError.value = true
                        }
                        checkApiError(_managePlayerState.value.managePlayContentResponse.message)
                        // Stored even when playback was skipped, so disableAudioTracks reloads
                        // this catch-up URL.
                        _lastContent.value = _managePlayerState.value.managePlayContentResponse.data.playContent.urlContent
                        // Same cast hand-off as in newChangeChannelWithPin, raised after the URL
                        // is known.
                        if (_isChromecastModeP.value) _updateUrlChromecast.value = true
                        if (connectToChromecast == true) _connectToChromecast.value = true
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reports the current player position, in whole seconds from updateShowedTime, under
     * _metaDataId. The result only updates _updateVodState.
     */
    fun updateVod(sq: Int){
        val jasondataUpdateVod = Serialize.serializeAnyString(
            VodMaps.updateVod(
                "Android",
                JetpackPerseoTV.prefs.name,
                JetpackPerseoTV.prefs.token,
                JetpackPerseoTV.prefs.idPerfil,
                _metaDataId.value,
                updateShowedTime(),
                JetpackPerseoTV.idDispositivo,
                getLanguagePref = JetpackPerseoTV.prefs.language,
            )
        )
        updateVodUseCase.invoke(sq, jasondataUpdateVod, JetpackPerseoTV.prefs.userAgent)
            .onEach { result ->
                when (result) {
                    is Resource.Error -> {
                        _updateVodState.value = UpdateVodState(
                            error = result.message ?: "Error inesperado",
                            isLoading = false
                        )
                    }

                    is Resource.Loading -> {
                        _updateVodState.value = UpdateVodState(
                            isLoading = true,
                        )
                    }

                    is Resource.Success -> {
                        _updateVodState.value = UpdateVodState(
                            updateVodResponse = result.data ?: UpdateVodResponse(),
                            isLoading = false
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
