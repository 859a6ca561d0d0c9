/*
 * Sets up app-wide device and preference state at startup and gives view models a media player
 * through Hilt. onCreate fills the companion's fields once. Classes such as SetStatusViewModel
 * read them later, so any read before onCreate fails on an uninitialized lateinit field. The
 * private helpers derive the address and display name from the network interfaces and the Build
 * constants.
 */
package com.zalrirel.jetpackperseotv.application

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.zalrirel.common.application.Prefs
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.domain.model.ErrorTags
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale

@HiltAndroidApp(Application::class)
class JetpackPerseoTV: Hilt_JetpackPerseoTV() {

    /**
     * Global fields read across the app; the lateinit ones exist only after onCreate has run.
     */
    companion object{
        var languageResponse = LanguageResponse()
        var errorList: List<ErrorTags> = ArrayList()

        lateinit var prefs: Prefs
        lateinit var idDispositivo: String
        lateinit var ip: String
        lateinit var deviceModel: String
        lateinit var model: String
        lateinit var uuid: String
    }


    override fun onCreate() {
        super.onCreate()
        idDispositivo = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        ip = getIpv4HostAddress()
        deviceModel = getDeviceName()
        model = Build.MODEL
        uuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        prefs = Prefs(applicationContext)
    }

    @Module
    @InstallIn(ViewModelComponent::class)
    object VideoPlayerModule {

        /**
         * This provider has no scope, so each injection request in a view model's component builds
         * a separate player.
         */
        @Provides
        fun provideVideoPlayer(
            @ApplicationContext context: Context,
            app: Application,
        ): Player {
            return ExoPlayer.Builder(app)
                .setTrackSelector(DefaultTrackSelector(context)).build()
        }

    }

    //get phone/tablet info
    private fun getIpv4HostAddress(): String {
        // The return inside let exits the whole function, so the first non-loopback IPv4 address
        // in enumeration order wins; if none is found, the empty string is returned.
        NetworkInterface.getNetworkInterfaces()?.toList()?.map { networkInterface ->
            networkInterface.inetAddresses?.toList()?.find {
                !it.isLoopbackAddress && it is Inet4Address
            }?.let { return it.hostAddress }
        }
        return ""
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // If the model already begins with the manufacturer, ignoring case, only the model is
        // shown: manufacturer "acme" with model "acme X1" gives "Acme X1", and model "X1" gives
        // "Acme X1" too.
        return if (model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault()))
        ) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(s: String?): String {
        // Null or empty input yields ""; otherwise only the first character is upper-cased.
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }
}
