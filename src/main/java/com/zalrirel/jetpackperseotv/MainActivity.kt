/*
 * Hosts the Compose UI and ties playback window state to the activity lifecycle. onCreate builds
 * the cast view model from a multiscreen Service search, the shared CastContext and MediaRouter,
 * then sets up connectivity and rotation observers before setting content. The public flags are
 * passed, through this activity, to mainContent and read by onUserLeaveHint to decide on
 * picture-in-picture, and onResume clears them. Device search runs while visible and stops in
 * onStop and onDestroy.
 */
package com.zalrirel.jetpackperseotv

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.mediarouter.media.MediaRouter
import com.zalrirel.common.connectivity.ConnectivityObserver
import com.zalrirel.common.connectivity.NetworkConnectivityObserver
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV
import com.zalrirel.jetpackperseotv.ui.theme.JetpackPerseoTVTheme
import com.zalrirel.jetpackperseotv.utils.RotationObserver
import com.zalrirel.jetpackperseotv.utils.cast.CastDeviceState
import com.zalrirel.jetpackperseotv.utils.cast.CastViewModel
import com.google.android.gms.cast.framework.CastContext
import com.samsung.multiscreen.Service
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity () : Hilt_MainActivity() {

    /**
     * Evaluated lazily on first read, which is in onUserLeaveHint, so packageManager is queried
     * once at most.
     */
    private val isPipSupported by lazy {
        packageManager.hasSystemFeature(
            PackageManager.FEATURE_PICTURE_IN_PICTURE
        )
    }

    lateinit var castViewModel: CastViewModel
    lateinit var connectivityObserver: ConnectivityObserver
    lateinit var rotationObserver: RotationObserver

    /**
     * These are Compose MutableState, so composables reading them recompose when lifecycle
     * callbacks change them.
     */
    internal var isPip = mutableStateOf(false)
    var isLive: MutableState<Boolean> = mutableStateOf(false)
    var isPlayer: MutableState<Boolean> = mutableStateOf(false)
    var isFullScreen: MutableState<Boolean> = mutableStateOf(false)
    var isBarShowed: MutableState<Boolean> = mutableStateOf(true)
    var isRotationEnabled: MutableState<Boolean> = mutableStateOf(true)

    var isChromecastMode:MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Called before super.onCreate, the order the androidx splash screen API needs.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val search = Service.search(this)
        val castContext = CastContext.getSharedInstance(this)
        castViewModel = CastViewModel(
            search = search,
            castContext = castContext,
            mediaRouter = MediaRouter.getInstance(this),
        )

        connectivityObserver = NetworkConnectivityObserver(applicationContext)

        // Keep the screen on, block screenshots and resize the layout for the keyboard
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The observer calls these callbacks to flip isRotationEnabled; it is registered here and
        // unregistered in onDestroy.
        rotationObserver = RotationObserver(
            context = this,
            enableIsRotation = {isRotationEnabled.value = true},
            disableIsRotation = {isRotationEnabled.value = false}
        )
        rotationObserver.registerRotationObserver(this)

        setContent {
            JetpackPerseoTVTheme {
                mainContent(
                    mainActivity = this,
                    rotationObserver = rotationObserver
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These four preference flags are cleared on every destroy, so they do not outlive the
        // activity.
        JetpackPerseoTV.prefs.deleteHasBlockedChannels()
        JetpackPerseoTV.prefs.deleteMyListNeedsUpdate()
        JetpackPerseoTV.prefs.deleteVodNeedsUpdate()
        JetpackPerseoTV.prefs.deleteEpgNeedsUpdate()

        castViewModel.stopSearch()
        castViewModel.stop()
        castViewModel.onCleared()
        contentResolver.unregisterContentObserver(rotationObserver)
    }

    /**
     * Builds params with a fixed 16:9 aspect ratio; this builder needs API 26, which
     * onUserLeaveHint's annotation covers.
     */
    private fun updatedPipParams(): PictureInPictureParams? {
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .build()
        return params
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!isPipSupported) return
        // Trace: with isLive true and isFullScreen false, full screen is set first; then, outside
        // Chromecast mode, PiP starts if live or player content is showing. With isLive and
        // isPlayer both false, nothing changes.
        if (!isFullScreen.value && isLive.value) isFullScreen.value = true
        if (!isChromecastMode.value) {
            if (!isLive.value && !isPlayer.value) return

            val params = updatedPipParams() ?: return
            // Set before entering PiP so the UI can react; onResume resets it.
            isPip.value = true
            enterPictureInPictureMode(params)
        }
    }

    override fun onResume() {
        super.onResume()
        isPip.value = false
        isFullScreen.value = false

        // onStart and onResume both start the search when not connected, so a normal start calls
        // startSearch twice.
        if (castViewModel.deviceState != CastDeviceState.CONNECTED) {
            castViewModel.startSearch()
        }

    }

    override fun onStart() {
        super.onStart()
        if (castViewModel.deviceState != CastDeviceState.CONNECTED) {
            castViewModel.startSearch()
        }
    }

    override fun onStop() {
        super.onStop()
        castViewModel.stopSearch()
        castViewModel.stop()
        // finish() ends the activity on every stop, so returning to the app runs onCreate again.
        finish()
    }

}
