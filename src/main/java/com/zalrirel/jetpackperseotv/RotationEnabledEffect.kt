/*
 * Copies the rotation setting that rotationObserver reads for the given context into the
 * activity's isRotationEnabled state.
 */
package com.zalrirel.jetpackperseotv

import android.content.Context
import com.zalrirel.jetpackperseotv.utils.RotationObserver

suspend fun applyRotationEnabled(
    mainActivity: MainActivity,
    rotationObserver: RotationObserver,
    context: Context
) {
    mainActivity.isRotationEnabled.value = rotationObserver.isRotationEnabled(context)
}
