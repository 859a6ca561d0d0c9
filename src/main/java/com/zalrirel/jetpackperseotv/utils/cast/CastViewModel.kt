/*
 * Discovers TV receivers from two sources, the multiscreen Search service and MediaRouter
 * remote-playback routes, into one observable device list, then plays a URL on the device the user
 * picks and mirrors playback state for Compose. A multiscreen device gets a VideoPlayer directly
 * in connect, while a Cast route is only selected there; the load happens later in the
 * CastStateListener when the state becomes CONNECTED, using the url and title that connect stored.
 * Transport calls go to both the VideoPlayer and the RemoteMediaClient, and whichever is null is
 * skipped. Progress comes back through the VideoPlayer listener or a RemoteMediaClient progress
 * listener and lands in the shared duration, currentTime, progress and formatted time fields.
 */
package com.zalrirel.jetpackperseotv.utils.cast

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.zalrirel.common.domain.model.ManagePlayContentInfo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.samsung.multiscreen.Player
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Search
import com.samsung.multiscreen.VideoPlayer
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives already-built discovery and Cast objects; the init block registers listeners and starts
 * discovery, so scanning begins as soon as the view model is created.
 */
class CastViewModel(
    private val search: Search,
    private val castContext: CastContext,
    private var mediaRouter: MediaRouter
) : ViewModel() {

    /**
     * Carries the URL from connect to the asynchronous Cast CONNECTED callback, which builds its
     * load request from it; updateContent overwrites it.
     */
    private var urlToPlay by mutableStateOf("")

    /**
     * Title sent to both players; connect replaces it with playerInfo before any load happens.
     */
    private var playerTitle by mutableStateOf("Perseo TV")

    /**
     * Goes to CONNECTING in connect, to CONNECTED on multiscreen playContent success or Cast
     * CONNECTED, and back to SEARCHING whenever startSearch runs.
     */
    var deviceState by mutableStateOf(CastDeviceState.SEARCHING)

    /**
     * Mixed list of SamsungDevice and ChromeCastDevice entries; both discovery paths skip ids
     * already present and remove by id, so ids from the two sources share one namespace.
     */
    val deviceList = mutableStateListOf<Device>()

    /**
     * After stop or disconnect this holds an empty placeholder Device rather than null, so null
     * only means nothing has been chosen yet.
     */
    var currentDevice by mutableStateOf<Device?>(null)

    var playerState by mutableStateOf(PlayerState.IDLE)

    /**
     * Starts true before any player reports; resetAll sets it false.
     */
    var isPlaying by mutableStateOf(true)

    /**
     * Written by whichever player is active; the Cast path stores milliseconds from its progress
     * listener.
     */
    var duration = mutableIntStateOf(0)

    val currentTime = mutableIntStateOf(0)

    /**
     * Fraction of currentTime over duration, for example 30_000 / 120_000 = 0.25.
     */
    var progress = mutableFloatStateOf(0.0f)

    private val _chromecastDialog = MutableStateFlow(false)
    val chromecastDialog: StateFlow<Boolean> get() = _chromecastDialog

    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    /**
     * Set true by the Cast progress listener once progress reaches _totalDuration; stays true
     * until the UI calls disableExitGoBack.
     */
    private val _exitGoBack = MutableStateFlow(false)
    val exitGoBack: StateFlow<Boolean> get() = _exitGoBack

    /**
     * Holds startDateUnix for setTotalDuration; replaced through getVideoInfo.
     */
    private val _contentInfo = mutableStateOf(ManagePlayContentInfo())

    /**
     * Formatted hh:mm:ss strings written by convertirTiempoTotal and convertirTiempoActual.
     */
    private val _tiempoTotal = MutableStateFlow("--:--:--")
    val tiempoTotal: StateFlow<String> = _tiempoTotal

    private val _tiempoActual = MutableStateFlow("")
    val tiempoActual: StateFlow<String> = _tiempoActual

    /**
     * Milliseconds; serves as the upper bound in forward, seek and the exit check, and as the
     * stream duration in updateContent.
     */
    private val _totalDuration = MutableStateFlow(0L)
    val totalDuration: StateFlow<Long> = _totalDuration

    private val _currentTimeVal = MutableStateFlow(0L)
    val currentTimeVal: StateFlow<Long> = _currentTimeVal

    /**
     * Which of these is set depends on the device type; every transport method null-checks both.
     */
    private var videoPlayer by mutableStateOf<VideoPlayer?>(null)
    private var remoteMediaClient by mutableStateOf<RemoteMediaClient?>(null)

    // Single instances so that removal/unregistration targets the registered callbacks
    private val routerCallback = mediaRouterCallBack()
    private val clientCallback = mediaClientCallback()
    private val stateListener = castStateListener()
    /**
     * Remembers the listener last added in onStatusUpdated so the next status update can remove it
     * before adding a new one.
     */
    private var progressListener: RemoteMediaClient.ProgressListener? = null

    /**
     * Listeners are attached before startSearch so the discovery it starts reports into them.
     */
    init {
        search.setOnServiceFoundListener(serviceFound())
        search.setOnServiceLostListener(serviceLost())
        castContext.addCastStateListener(stateListener)
        startSearch()
    }

    /**
     * Removes the same listener and callback instances registered in init and the Cast CONNECTED
     * branch, which is why they are kept as single fields.
     */
    public override fun onCleared() {
        search.setOnServiceFoundListener(null)
        search.setOnServiceLostListener(null)
        castContext.removeCastStateListener(stateListener)
        remoteMediaClient?.unregisterCallback(clientCallback)
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        super.onCleared()
    }

    fun disableExitGoBack() {
        _exitGoBack.value = false
    }

    /**
     * Reads the flag before flipping it: muted restores volume 1.0, unmuted sets 0.0. Only the
     * Cast stream volume changes, and the flag flips even with no client.
     */
    fun toggleMutePlayer() {
        remoteMediaClient?.setStreamVolume(if (isMuted.value) 1.0 else 0.0)
        _isMuted.value = !_isMuted.value
    }

    /**
     * Takes seconds, for example 3725 gives "01:02:05".
     */
    fun convertirTiempo(durationSeconds: Long): String {
        val horas = durationSeconds / 3600
        val minutos = (durationSeconds % 3600) / 60
        val segundos = durationSeconds % 60
        return String.format("%02d:%02d:%02d", horas, minutos, segundos)
    }

    /**
     * Takes milliseconds; 3_725_400 becomes 3725 seconds and "01:02:05", with leftover
     * milliseconds dropped by integer division.
     */
    fun convertirTiempoActual(time: Int) {
        val totalSegundos = time / 1000
        val horas = totalSegundos / 3600
        val minutos = (totalSegundos % 3600) / 60
        val segundos = totalSegundos % 60
        _tiempoActual.value = String.format("%02d:%02d:%02d", horas, minutos, segundos)
    }

    /**
     * Same conversion as convertirTiempoActual, written to the total-time flow.
     */
    fun convertirTiempoTotal(time: Int) {
        val totalSegundos = time / 1000
        val horas = totalSegundos / 3600
        val minutos = (totalSegundos % 3600) / 60
        val segundos = totalSegundos % 60
        _tiempoTotal.value = String.format("%02d:%02d:%02d", horas, minutos, segundos)
    }

    /**
     * Works in seconds and stores milliseconds: with startDateUnix 1_000 and now 2_000, the
     * shifted now is 1_640, diff is 640 and the total becomes 640_000. A start later than the
     * shifted now gives a negative diff, clamped to 0.
     */
    fun setTotalDuration() {
        val currentTime = Instant.now().epochSecond - 360
        val diff = -(_contentInfo.value.startDateUnix - currentTime)
        _totalDuration.value = (diff * 1000).coerceAtLeast(0L)
    }

    /**
     * Only stores the info; _totalDuration is not recomputed until setTotalDuration runs.
     */
    fun getVideoInfo(contentInfo: ManagePlayContentInfo) {
        _contentInfo.value = contentInfo
    }


    fun toggleChromecastDialog() {
        _chromecastDialog.value = !_chromecastDialog.value
    }

    /**
     * Stores both values as given, with no clamping.
     */
    fun setPlayerTimes(totalDuration: Long, tiempoActual: Long) {
        _totalDuration.value = totalDuration
        _currentTimeVal.value = tiempoActual
    }

    /**
     * Clears only the progress counters; unlike resetAll it keeps players, playerState and
     * isPlaying.
     */
    fun resetPlayerValues() {
        duration.intValue = 0
        currentTime.intValue = 0
        progress.floatValue = 0.0f
    }

    /**
     * Loads the new URL on an active Cast session with autoplay, passing the current
     * _totalDuration as stream duration, so setTotalDuration or setPlayerTimes should run first
     * for that value to be meaningful. The multiscreen player receives it too, with empty result
     * callbacks.
     */
    fun updateContent(url: String, contentInfo: String) {
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, contentInfo)
        }

        val mediaInfoBuilder = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(mediaMetadata)
            .setStreamDuration(_totalDuration.value)

        val mediaLoadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfoBuilder.build())
            .setAutoplay(true)
            .build()

        remoteMediaClient?.load(mediaLoadRequestData)

        // Only logs progress every 1000 ms; it is not stored in progressListener, so
        // onStatusUpdated's replacement step does not touch it.
        remoteMediaClient?.addProgressListener(RemoteMediaClient.ProgressListener { progressMs, durationMs ->
            Log.i("inicio", progressMs.toString())
            Log.i("fin", durationMs.toString())
        }, 1000)
        // The Samsung player gets the new url too, kept as urlToPlay like connect does.
        urlToPlay = url
        videoPlayer?.playContent(
            Uri.parse(urlToPlay),
            contentInfo,
            Uri.parse(urlToPlay),
            object : Result<Boolean> {
                override fun onError(error: com.samsung.multiscreen.Error?) {
                }

                override fun onSuccess(result: Boolean?) {

                }
            })

    }

    /**
     * Adds only services that are not on standby and whose id is not already listed.
     */
    private fun serviceFound(): Search.OnServiceFoundListener {
        return Search.OnServiceFoundListener { service ->
            println(service.name)

            val serviceAlreadyNotified = deviceList.any { it.id == service.id }

            if (!serviceAlreadyNotified && service.isStandbyService.not()) {
                deviceList.add(SamsungDevice(service))
            }
        }
    }

    /**
     * Removes the entry with the lost service's id; ids not in the list are ignored.
     */
    private fun serviceLost(): Search.OnServiceLostListener {
        return Search.OnServiceLostListener { service ->
            println(service.name)
            val device = deviceList.find { it.id == service.id }

            device?.let {
                deviceList.remove(device)
            }

        }
    }

    /**
     * Runs from init, stop, a multiscreen playContent error and Cast NOT_CONNECTED; the
     * active-scan flag asks MediaRouter to probe for remote-playback routes instead of waiting
     * passively.
     */
    fun startSearch() {
        search.start()

        val selector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()

        mediaRouter.addCallback(selector, routerCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        deviceState = CastDeviceState.SEARCHING
    }

    /**
     * Pauses both discoveries; the device list keeps its current entries.
     */
    fun stopSearch() {
        search.stop()
        mediaRouter.removeCallback(routerCallback)
    }

    /**
     * Only records the choice; no connection is started.
     */
    fun selectDevice(device: Device) {
        currentDevice = device
    }

    /**
     * Discovery stops first. urlToPlay and playerTitle must be set before selectRoute, because the
     * Cast load happens later in the CONNECTED callback and reads them. A multiscreen playContent
     * error restarts discovery, which also resets deviceState to SEARCHING.
     */
    fun connect(url: String, device: Device, playerInfo: String) {
        playerTitle = playerInfo
        urlToPlay = url
        currentDevice = device
        deviceState = CastDeviceState.CONNECTING
        stopSearch()

        // A Device of neither subtype is left in CONNECTING with discovery stopped.
        if (device is SamsungDevice) {
            videoPlayer = device.service.createVideoPlayer(playerTitle)
            videoPlayer?.addOnMessageListener(videoPlayerListener())

            videoPlayer?.playContent(
                Uri.parse(urlToPlay),
                playerTitle,
                Uri.parse(urlToPlay),
                object : Result<Boolean> {
                    override fun onError(error: com.samsung.multiscreen.Error?) {
                        startSearch()
                    }

                    override fun onSuccess(result: Boolean?) {
                        deviceState = CastDeviceState.CONNECTED
                    }

                }
            )

        } else if (device is ChromeCastDevice) {
            mediaRouter.selectRoute(device.route)
        }

    }

    /**
     * Both players get the command; a null one is skipped.
     */
    fun play() {
        videoPlayer?.play()
        remoteMediaClient?.play()
    }

    fun pause() {
        videoPlayer?.pause()
        remoteMediaClient?.pause()
    }

    /**
     * Cast seeks 10 s back from the approximate position, for example 25_000 to 15_000; a position
     * of 4_000 yields -6_000, which nothing clamps.
     */
    fun rewind() {
        videoPlayer?.rewind()

        remoteMediaClient?.let {
            val forwardMs = it.approximateStreamPosition - 10_000

            val seekOptions = MediaSeekOptions.Builder()
                .setPosition(forwardMs)
                .build()
            it.seek(seekOptions)
        }
    }

    /**
     * Cast target is capped 10 s before _totalDuration: with total 600_000, position 585_000 gives
     * 595_000 > 590_000, so it seeks to 590_000, while position 100_000 seeks to 110_000.
     */
    fun forward() {
        videoPlayer?.forward()

        remoteMediaClient?.let {
            val forwardMs =
                if (it.approximateStreamPosition + 10_000 > _totalDuration.value - 10_000) {
                    _totalDuration.value - 10_000
                } else {
                    it.approximateStreamPosition + 10_000
                }

            val seekOptions = MediaSeekOptions.Builder()
                .setPosition(forwardMs)
                .build()
            it.seek(seekOptions)
        }
    }

    /**
     * Milliseconds; a time at or past the total is pulled back 10 s before it, for example total
     * 600_000 and time 650_000 give 590_000. The same value goes to both players.
     */
    fun seek(time: Int) {
        var calcTime = time

        if (calcTime >= _totalDuration.value.toInt()) {
            calcTime = (_totalDuration.value - 10_000).toInt()
        }

        videoPlayer?.seekTo(calcTime, TimeUnit.MILLISECONDS)

        remoteMediaClient?.let {
            val seekOptions = MediaSeekOptions.Builder()
                .setPosition(calcTime.toLong())
                .build()
            it.seek(seekOptions)
        }

    }

    /**
     * Stops and disconnects the players, drops the selected route, restarts discovery, then
     * resetAll clears the player references.
     */
    fun stop() {
        videoPlayer?.stop()
        videoPlayer?.disconnect()
        remoteMediaClient?.stop()
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        startSearch()
        resetAll()
    }

    /**
     * Leaves the flows, deviceState and device list alone; deviceState was already set to
     * SEARCHING by startSearch in stop.
     */
    private fun resetAll() {
        videoPlayer = null
        remoteMediaClient = null
        playerState = PlayerState.IDLE
        isPlaying = false
        duration.intValue = 0
        currentTime.intValue = 0
        progress.floatValue = 0.0f
        currentDevice = Device(
            id = "",
            name = "",
            description = "",
            enable = false
        )
    }

    /**
     * Only the multiscreen player is disconnected; the Cast session, remoteMediaClient and
     * videoPlayer reference stay as they are.
     */
    fun disconnect() {
        videoPlayer?.disconnect()
        currentDevice = Device(
            id = "",
            name = "",
            description = "",
            enable = false
        )
    }

    /**
     * Only buffering, play time, play, pause, stop, streaming start and completion update state
     * here; all other events are no-ops.
     */
    private fun videoPlayerListener(): VideoPlayer.OnVideoPlayerListener {
        return object : VideoPlayer.OnVideoPlayerListener {
            override fun onApplicationResume() {

            }

            override fun onApplicationSuspend() {

            }

            override fun onBufferingProgress(progress: Int) {

            }

            override fun onBufferingStart() {
                println("onBufferingStart")
                playerState = PlayerState.BUFFERING
            }

            override fun onBufferingComplete() {
                println("onBufferingComplete")
                playerState = PlayerState.READY
            }

            override fun onClearList() {

            }

            override fun onControlStatus(
                volume: Int,
                isSilence: Boolean,
                repeatType: Player.RepeatMode
            ) {

            }

            /**
             * Updates only when the reported time changes; progress is currentProgress over
             * duration, for example 30 / 120 = 0.25, and a zero time leaves progress as it was.
             */
            override fun onCurrentPlayTime(currentProgress: Int) {
                println("onCurrentPlayTime")
                if (currentTime.intValue != currentProgress) {
                    currentTime.intValue = currentProgress

                    if (currentProgress > 0) {
                        val value = currentProgress.toFloat() / duration.intValue
                        println(100 * value)
                        progress.floatValue = value
                    }
                }

            }

            override fun onCurrentPlaying(data: JSONObject?, id: String?) {

            }

            override fun onError(error: com.samsung.multiscreen.Error?) {

            }

            override fun onForward() {

            }

            override fun onGetList(Profile: JSONArray?) {

            }

            override fun onMute() {

            }

            override fun onNext() {

            }

            override fun onPlayerChange(data: String?) {

            }

            override fun onPlayerInitialized() {


            }

            override fun onPrevious() {

            }

            override fun onRemoveFromList(data: JSONObject?) {

            }

            override fun onRepeat(repeatType: Player.RepeatMode?) {

            }

            override fun onRewind() {

            }

            override fun onStop() {
                println("onStop")
                isPlaying = false
            }

            override fun onUnMute() {

            }

            override fun onVolumeChange(volume: Int) {

            }

            override fun onAddToList(data: JSONObject?) {

            }

            override fun onPlay() {
                println("onPlay")
                isPlaying = true
            }

            override fun onPause() {
                println("onPause")
                isPlaying = false
            }

            /**
             * The parameter shadows the duration field, hence the qualified this@CastViewModel.
             */
            override fun onStreamingStarted(duration: Int) {
                println("onStreamingStarted $duration")
                this@CastViewModel.duration.intValue = duration
                playerState = PlayerState.READY
            }

            /**
             * Stops playback on the TV; the videoPlayer reference stays set.
             */
            override fun onStreamCompleted() {
                println("onStreamCompleted")
                videoPlayer?.stop()
            }

        }
    }

    /**
     * Drives the Cast side of the connection started by connect's selectRoute.
     */
    private fun castStateListener(): CastStateListener {
        return CastStateListener { state ->
            when (state) {
                // Takes the session's client, stops whatever it was playing, registers
                // clientCallback so onStatusUpdated drives state, then loads urlToPlay with
                // autoplay; no stream duration is set here, unlike updateContent.
                CastState.CONNECTED -> {
                    deviceState = CastDeviceState.CONNECTED
                    val castSession = castContext.sessionManager.currentCastSession
                    remoteMediaClient = castSession?.remoteMediaClient
                    remoteMediaClient?.stop()
                    remoteMediaClient?.registerCallback(clientCallback)

                    val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                        putString(MediaMetadata.KEY_TITLE, playerTitle)
                    }

                    val mediaInfoBuilder = MediaInfo.Builder(urlToPlay)
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setMetadata(mediaMetadata)

                    val mediaLoadRequestData = MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfoBuilder.build())
                        .setAutoplay(true)
                        .build()

                    remoteMediaClient?.load(mediaLoadRequestData)
                    stopSearch()
                }

                CastState.CONNECTING -> {

                }

                // The callback is unregistered before the reference is dropped, since afterwards
                // there is nothing left to unregister it from.
                CastState.NOT_CONNECTED -> {
                    remoteMediaClient?.unregisterCallback(clientCallback)
                    remoteMediaClient = null
                    startSearch()
                }

                CastState.NO_DEVICES_AVAILABLE -> {

                }

            }
        }
    }

    /**
     * Adds only enabled routes whose id is not already listed, and removes by route id.
     */
    private fun mediaRouterCallBack(): MediaRouter.Callback {
        return object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
                val serviceAlreadyNotified = deviceList.any { it.id == route.id }
                if (!serviceAlreadyNotified && route.isEnabled) {
                    deviceList.add(ChromeCastDevice(route))
                }
            }

            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
                val device = deviceList.find { it.id == route.id }
                device?.let {
                    deviceList.remove(device)
                }
            }
        }
    }

    private fun mediaClientCallback(): RemoteMediaClient.Callback {
        return object : RemoteMediaClient.Callback() {

            /**
             * Each status update copies isPlaying and buffering state, then swaps in a fresh 500
             * ms progress listener, removing the previous one so only one from this path stays
             * active.
             */
            override fun onStatusUpdated() {
                if (remoteMediaClient == null) return
                remoteMediaClient?.let {
                    isPlaying = it.isPlaying
                    playerState = when {
                        it.isBuffering -> PlayerState.BUFFERING
                        else -> PlayerState.READY
                    }

                    it.streamDuration

                    progressListener?.let { old -> it.removeProgressListener(old) }
                    it.addProgressListener(
                        RemoteMediaClient.ProgressListener { progressMs, durationMs ->
                            // Ignora actualizaciones si la duración es 0 o negativa
                            if (durationMs <= 0) return@ProgressListener

                            // Cast reports milliseconds; toInt keeps values up to about 24.8 days.
                            this@CastViewModel.duration.intValue = durationMs.toInt()
                            currentTime.intValue = progressMs.toInt()

                            convertirTiempoActual(progressMs.toInt())
                            convertirTiempoTotal(durationMs.toInt())

                            // Progress is the fraction of the reported duration, for example
                            // 30_000 / 120_000 = 0.25. With _totalDuration still 0, the first
                            // positive progress already sets the exit flag.
                            if (progressMs > 0) {
                                val value = progressMs.toFloat() / durationMs
                                progress.floatValue = value
                                if (progressMs >= _totalDuration.value) {
                                    _exitGoBack.value = true
                                }
                            }
                        }.also { l -> progressListener = l }, 500
                    )

                }
            }

        }
    }

}
