/*
 * Plays a video-on-demand item for the content id in the route. Creation requests the item's play
 * data, and the media URL from it is loaded into the injected Media3 Player at the resume
 * position. Network results are held in Compose State holders. Playback, overlay visibility,
 * formatted times, errors and next-episode data are held in StateFlows. Call getNavigation before
 * an error response arrives, because checkApiError uses the lateinit controller. Call saveSeasons
 * before getNextChapterOrSeason, which looks up the current chapter in the stored seasons.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ManagePlayContentResponse
import com.zalrirel.common.data.remote.dto.UpdateVodResponse
import com.zalrirel.common.domain.model.Season
import com.zalrirel.common.domain.use_case.get_player.GetPlayerUseCase
import com.zalrirel.common.domain.use_case.get_player.UpdateVodUseCase
import com.zalrirel.common.maps.VodMaps
import com.zalrirel.common.utils.Serialize
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.screens.seekBackwardTenSeconds
import com.zalrirel.jetpackperseotv.ui.screens.seekForwardThirtySeconds
import com.zalrirel.jetpackperseotv.utils.errorcontrol.SetError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Hilt supplies the two use cases, the route's SavedStateHandle and the Player. The player is
 * public and is never released in this class.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val getPlayerUseCase: GetPlayerUseCase,
    private val updateVodUseCase: UpdateVodUseCase,
    savedStateHandle: SavedStateHandle,
    val player: Player
) : ViewModel() {

    /**
     * Assigned only by getNavigation. Reading it earlier throws, so checkApiError's error branches
     * need that call made first.
     */
    private lateinit var navHostController: NavHostController

    /**
     * Each emission of the play request in player() replaces this state. checkApiError reads it.
     */
    private val _managePlayerState = mutableStateOf(ManagePlayContentState())
    val managePlayerState: State<ManagePlayContentState> = _managePlayerState

    /**
     * updateVod and restartVod both write this state, so it reflects whichever request emitted
     * last.
     */
    private val _updateVodState = mutableStateOf(UpdateVodState())
    val updateVodState: State<UpdateVodState> = _updateVodState

    private val _isPlayerMuted = MutableStateFlow(false)
    val isPlayerMuted: StateFlow<Boolean> = _isPlayerMuted

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    private val _isInfoShowed = MutableStateFlow(false)
    val isInfoShowed: StateFlow<Boolean> = _isInfoShowed

    private val _playerClicked = MutableStateFlow(false)
    val playerClicked: StateFlow<Boolean> = _playerClicked

    /**
     * The total duration formatted as hh:mm:ss. It keeps this placeholder until a duration is
     * known.
     */
    private val _tiempoTotal = MutableStateFlow("--:--:--")
    val tiempoTotal: StateFlow<String> = _tiempoTotal

    /**
     * The id sent with progress reports. It is the response's metadataId, or the content id when
     * metadataId is null or empty.
     */
    private val _metaDataId = MutableStateFlow("")
    val metaDataId: StateFlow<String> = _metaDataId

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration

    private val _tiempoActual = MutableStateFlow("")
    val tiempoActual: StateFlow<String> = _tiempoActual

    /**
     * The resume position in seconds, held as a string. loadVideo reads it once and then sets it
     * to "0".
     */
    private val _timeWatching = MutableStateFlow("")
    val timeWatching: StateFlow<String> = _timeWatching

    private val _timer = MutableStateFlow(5)
    val timer: StateFlow<Int> = _timer

    /**
     * saveSeasons replaces this list. getNextChapterOrSeason scans it for the chapter matching
     * idContent.
     */
    var seasonsList: MutableList<Season> = mutableListOf()
    private val _idContent = MutableStateFlow("")
    val idContent: StateFlow<String> = _idContent

    private val _idNextContent = MutableStateFlow("")
    val idNextContent: StateFlow<String> = _idNextContent

    private val _buttontittle = MutableStateFlow("")
    val buttontittle: StateFlow<String> = _buttontittle

    private val _buttonVisible = MutableStateFlow(false)
    val buttonVisible: StateFlow<Boolean> = _buttonVisible

    private val _chapterIndex = MutableStateFlow(0)
    val chapterIndex: StateFlow<Int> = _chapterIndex

    private val _lastChapter = MutableStateFlow(false)
    val lastChapter: StateFlow<Boolean> = _lastChapter

    private val _seasonIndex = MutableStateFlow(0)
    val seasonIndex: StateFlow<Int> = _seasonIndex

    private val _lastSeason = MutableStateFlow(false)
    val lastSeason: StateFlow<Boolean> = _lastSeason

    private val _needsUpdate = MutableStateFlow(true)
    val needsUpdate: StateFlow<Boolean> = _needsUpdate

    private val _readyToNext = MutableStateFlow(true)
    val readyToNext: StateFlow<Boolean> = _readyToNext

    /**
     * The id of the chapter that follows the current one, written by getNextChapterOrSeason. It is
     * cleared when the current chapter is the last chapter of the last season.
     */
    private val _idContentNew = MutableStateFlow("")
    val idContentNew = _idContentNew.asStateFlow()

    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError

    init {
        // Without an idContent argument, no request is made and idContent stays at its initial
        // value.
        savedStateHandle.get<String>("idContent")?.let {
            player(0, it)
            _idContent.value = it
            Log.i("extendedinfo", _idContent.value)
        }

        // The "timeKeepWatching" route argument (seconds) is where playback resumes; the stored
        // preference is the fallback when the route carries none.
        _timeWatching.value = (savedStateHandle.get<Any>("timeKeepWatching")?.toString()?.toIntOrNull()
            ?: JetpackPerseoTV.prefs.getTimeKeepWatching()).toString()

        // These run before any media item is set. play() leaves playWhenReady on, so playback
        // begins once loadVideo sets the item and prepares again.
        player.prepare()
        player.play()
        _isPlaying.value = true


        // Takes one snapshot of the position, clamped at zero, so it reads 00:00:00 at creation.
        convertirTiempoActual()
    }

    fun getNavigation(navHostController: NavHostController
    ){
        this.navHostController = navHostController
    }

    /**
     * Acts only when the current response's error flag is set. Code E402 navigates to login. Any
     * other code calls toggleError and shows the message SetError gives for that code. Clearing
     * the flag in place means a repeat call on the same response does nothing.
     */
    fun checkApiError(error: String) {
        if (managePlayerState.value.managePlayContentResponse.error) {
            if (error == "E402") {
                SetError(error, navHostController).error_2.navigateToLogin()
            } else {
                val err = SetError(error, navHostController).error_2
                toggleError()
                _errorMessage.value =
                    err.errorMessage
            }
            _managePlayerState.value.managePlayContentResponse.error = false
        }
    }

    fun toggleError() {
        _isError.value = !_isError.value
    }

    /**
     * Only logs each track group's type and selection state, and each track's support, selection
     * and format. It changes no track selection.
     */
    private fun setAudioTracks() {

        val tracks = player.currentTracks

        for (group in tracks.groups) {

            Log.i("playerTrackType", group.type.toString())
            Log.i("playerTrackGroupSelected",group.isSelected.toString())
            Log.i("playerTrackInGroupIsSelected", group.isSelected.toString())

            for (trackIndex in 0 until group.length) {
                Log.i("playerTrackisSupported", group.isTrackSupported(trackIndex).toString())
                Log.i("playerTrackisSelected", group.isTrackSelected(trackIndex).toString())
                Log.i("playerTrackFormat", group.getTrackFormat(trackIndex).toString())


            }
        }
    }

    /**
     * Reloads the URL from the last play response, then disables the audio track type before
     * playing. After the first load, loadVideo has set the resume time to "0", so this reload
     * starts at position 0.
     */
    fun disableAudioTracks(){
        loadVideo(_managePlayerState.value.managePlayContentResponse.data.playContent.urlContent)
        player.prepare()
        player.trackSelectionParameters =  player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(
                C.TRACK_TYPE_AUDIO,true)
            .build()
        player.play()
    }

    /**
     * Clears the audio-disabled flag only. It does not reload or prepare the media.
     */
    fun enableAudioTracks(){
        player.trackSelectionParameters =  player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(
                C.TRACK_TYPE_AUDIO,false)
            .build()
    }



    fun saveSeasons(
        seasons: List<Season>
    ) {
        seasonsList = seasons.toMutableList()
    }

    fun disableButtonNext() {
        _buttonVisible.value = false
    }

    /**
     * Checks every chapter of every season against idContent. Example: three seasons, and the
     * current chapter is index 4 of a five-chapter season at index 1. Then 4 == 5-1 and 1 != 2, so
     * the next id becomes the first chapter of season index 2, with the next-season title. If no
     * chapter matches, the title and next id keep their previous values.
     */
    fun getNextChapterOrSeason() {
        for (season in seasonsList) {
            for (i in season.chapters) {
                if (i.id == _idContent.value) {
                    val chapterPosition = season.chapters.indexOf(i)
                    val isLastChapter = chapterPosition == season.chapters.size - 1
                    val seasonPosition = seasonsList.indexOf(season)
                    val isLastSeason = seasonPosition == seasonsList.size - 1
                    if (isLastSeason && isLastChapter) {
                        _idContentNew.value = ""
                        _buttontittle.value = ""
                    } else {
                        if (isLastChapter) {
                            var title =
                                JetpackPerseoTV.languageResponse.vod?.nextSeason

                            // Fallback label used when the language response has no nextSeason
                            // text.
                            if (title == null) {
                                title = "Siguiente temporada"
                            }
                            _buttontittle.value = title
                            _idContentNew.value = seasonsList[seasonPosition + 1].chapters[0].id
                        } else {
                            var title = JetpackPerseoTV.languageResponse.vod?.nextChapter

                            // Fallback label used when the language response has no nextChapter
                            // text.
                            if (title == null) {
                                title = "Siguiente capitulo"
                            }
                            _buttontittle.value = title
                            _idContentNew.value = season.chapters[chapterPosition + 1].id
                        }
                    }
                }
            }
        }
    }

    fun buttonVisible(
    ) {
        _buttonVisible.value = true
    }

    fun buttonInvisible() {
        _buttonVisible.value = false
    }

    /**
     * Records the id only. Requesting playback for it is a separate call to player().
     */
    fun saveNewContent(
        nextContent: String
    ) {
        _idContent.value = nextContent
    }

    /**
     * Converts the position to whole seconds by truncation, so 90_750 ms gives 90.
     */
    private fun updateShowedTime(
    ): Int {

        val seconds = (player.currentPosition / 1000).toFloat()

        return seconds.toInt()
    }

    /**
     * The resume seconds become milliseconds, so "125" starts at 125_000. A non-numeric value
     * starts at 0.
     */
    fun loadVideo(
        url: String
    ) {
        val mediaItem = MediaItem.fromUri(url)
        // Starts at the resume time, which is used once: a later item starts from the beginning.
        player.setMediaItem(mediaItem, (_timeWatching.value.toLongOrNull() ?: 0L) * 1000L)
        _timeWatching.value = "0"
        player.prepare()
        // Read right after prepare, when the duration may not be known yet. setTotalDuration
        // re-reads it later.
        _tiempoTotal.value = convertirTiempo(player.duration)
    }

    /**
     * Clamps a negative position to 0, so callers never see a value below zero.
     */
    fun listenPlayerCurrentTime(): Long {
        return player.currentPosition.coerceAtLeast(0L) // Obtiene el tiempo actual de reproducción
    }

    /**
     * Hides the controls. If playback is paused, the info panel is shown in their place.
     */
    fun closeControls() {
        _playerClicked.value = false
        if (!_isPlaying.value) {
            _isInfoShowed.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released by PlayerScreen's PlayerReleaseDisposable, not a second time here.
    }

    /**
     * Ignored while the info panel is showing, so controls cannot open on top of it.
     */
    fun togglePlayerClicked() {
        if (!isInfoShowed.value) {
            _playerClicked.value = !playerClicked.value
        }
    }

    /**
     * Integer division truncates. For example, 3_725_999 ms is 3725 s: 3725/3600 = 1 hour, 125/60
     * = 2 minutes, 3725%60 = 5 seconds, giving 01:02:05. Hours above 99 simply print with more
     * digits.
     */
    fun convertirTiempo(
        milliseconds: Long
    ): String {
        val totalSeconds = (milliseconds / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        // This value is treated as an unknown duration
        return if (time == "419952:21:29") {
            "--:--:--"
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Uses Long arithmetic throughout. tiempoActual changes only when this method is called.
     */
    fun convertirTiempoActual() {
        val tiempoActual = player.currentPosition.coerceAtLeast(0L) // Obtiene el tiempo actual de reproducción
        val totalSeconds = tiempoActual / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        _tiempoActual.value = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun setTotalDuration() {
        _tiempoTotal.value = convertirTiempo(player.duration)
    }

    fun changeNeedsUpdate(
        needsUpdate: Boolean
    ) {
        _needsUpdate.value = needsUpdate
    }

    /**
     * Decides from the tracked isPlaying flag, not from the player's own state, and keeps the two
     * in step.
     */
    fun playerPauseAndPlay() {
        if (_isPlaying.value == true) {
            player.pause()
            _isPlaying.value = false
        } else {
            player.play()
            _isPlaying.value = true
        }

    }

    /**
     * Opening info hides the controls, so only one overlay shows at a time.
     */
    fun showInfo() {
        _isInfoShowed.value = true
        _playerClicked.value = false
    }

    /**
     * When paused, closing info reopens the controls. With closeControls, this keeps one overlay
     * visible while paused.
     */
    fun closeInfo() {
        _isInfoShowed.value = false
        if(_isPlaying.value == false){
            _playerClicked.value = true
        }

    }


    /**
     * Uses the seek extension imported from the screens package.
     */
    fun playerForward() {
        player.seekForwardThirtySeconds()
    }

    /**
     * Uses the rewind extension imported from the screens package.
     */
    fun playerRewind() {
        player.seekBackwardTenSeconds()
    }

    /**
     * The mute flag flips first, and the volume is set from it: 0f when muted, 1f otherwise.
     */
    fun togglePlayerMute() {
        _isPlayerMuted.value = !_isPlayerMuted.value
        if (_isPlayerMuted.value) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }

    }

    /**
     * Builds the request JSON from stored session values and idContent, then collects the use
     * case's flow in viewModelScope. The state is replaced on every emission, so a loading or
     * error result drops the previous response.
     */
    fun player(
        sq: Int, idContent: String
    ) {
        val json = Serialize.serializeString(
            VodMaps.player(
                "Android",
                JetpackPerseoTV.prefs.getToken(),
                JetpackPerseoTV.prefs.getName(),
                JetpackPerseoTV.prefs.getIdPerfil(),
                idContent,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.getLanguage(),

            )
        )

        getPlayerUseCase.invoke(
            sq, json, JetpackPerseoTV.prefs.getUserAgent()
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {

                    _managePlayerState.value = ManagePlayContentState(
                        error = result.message ?: "Error inesperado"
                    )
                }

                is Resource.Loading -> {

                    _managePlayerState.value = ManagePlayContentState(
                        isLoading = true
                    )
                }

                is Resource.Success -> {

                    _managePlayerState.value = ManagePlayContentState(
                        managePlayContentResponse = result.data ?: ManagePlayContentResponse()
                    )
                    // A flagged error carries no playable URL, so nothing is loaded and only the
                    // error below is shown.
                    if (!managePlayerState.value.managePlayContentResponse.error) loadVideo(
                        managePlayerState.value.managePlayContentResponse.data.playContent.urlContent,
                    )
                    // Runs on every success, including flagged errors, so audio disabled by
                    // disableAudioTracks is turned back on.
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO,false)
                        .build()
                    if (!managePlayerState.value.managePlayContentResponse.data.playContent.metadataId.isNullOrEmpty()) {
                        _metaDataId.value =
                            _managePlayerState.value.managePlayContentResponse.data.playContent.metadataId
                    } else {
                        _metaDataId.value =
                            _managePlayerState.value.managePlayContentResponse.data.playContent.id
                    }
                    // Runs after loading and after metaDataId is set. It acts only if the response
                    // carries its error flag.
                    checkApiError(
                        _managePlayerState.value.managePlayContentResponse.message
                    )

                }
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Reports the current whole-second position for whatever metaDataId holds. Until a play
     * request succeeds, that is its initial value. Results replace updateVodState on each
     * emission.
     */
    fun updateVod(
        sq: Int
    ) {

        val json = Serialize.serializeAnyString(
            VodMaps.updateVod(
                "Android",
                JetpackPerseoTV.prefs.getName(),
                JetpackPerseoTV.prefs.getToken(),
                JetpackPerseoTV.prefs.getIdPerfil(),
                _metaDataId.value,
                updateShowedTime(),
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.getLanguage(),
            )
        )

        updateVodUseCase.invoke(
            sq, json,
            JetpackPerseoTV.prefs.getUserAgent()
        ).onEach { result ->
            when (result) {
                is Resource.Error -> {
                    _updateVodState.value = UpdateVodState(
                        error = result.message ?: "Error inesperado"
                    )
                }

                is Resource.Loading -> {

                    _updateVodState.value = UpdateVodState(
                        isLoading = true
                    )

                }

                is Resource.Success -> {
                    _updateVodState.value = UpdateVodState(
                        updateVodResponse = result.data ?: UpdateVodResponse()
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the same request as updateVod, but reports position 0 and passes 0 as sq. It shares
     * updateVodState with updateVod.
     */
    fun restartVod(
    ) {
        val json = Serialize.serializeAnyString(
            VodMaps.updateVod(
                "Android",
                JetpackPerseoTV.prefs.getName(),
                JetpackPerseoTV.prefs.getToken(),
                JetpackPerseoTV.prefs.getIdPerfil(),
                _metaDataId.value,
                0,
                JetpackPerseoTV.idDispositivo,
                JetpackPerseoTV.prefs.getLanguage(),
            )
        )

        updateVodUseCase.invoke(
            0,
            json,
            JetpackPerseoTV.prefs.getUserAgent()
        )
            .onEach { result ->
                when (result) {
                    is Resource.Error -> {

                        _updateVodState.value = UpdateVodState(
                            error = result.message ?: "Error inesperado"
                        )
                    }

                    is Resource.Loading -> {

                        _updateVodState.value = UpdateVodState(
                            isLoading = true
                        )
                    }

                    is Resource.Success -> {

                        _updateVodState.value = UpdateVodState(
                            updateVodResponse = result.data ?: UpdateVodResponse()
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }
}
