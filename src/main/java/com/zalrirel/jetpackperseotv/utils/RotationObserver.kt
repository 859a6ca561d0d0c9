package com.zalrirel.jetpackperseotv.utils

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings

class RotationObserver(
    val context: Context,
    val enableIsRotation: () -> Unit,
    val disableIsRotation: () -> Unit) : ContentObserver(null) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (isRotationEnabled(context)) {
            enableIsRotation()
        } else {
            disableIsRotation()
        }
    }

    fun isRotationEnabled(context: Context): Boolean {
        // An unset setting reads as 0, so it counts as disabled.
        val isEnabled = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        return isEnabled == 1
    }

    /**
     * Registers this instance, so that it can be unregistered at the activity's destroy. Passing
     * true also reports changes to descendant URIs.
     */
    fun registerRotationObserver(context: Context) {
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            this
        )
    }
}
