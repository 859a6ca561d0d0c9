package com.zalrirel.jetpackperseotv.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Asks the activity for the given ActivityInfo.SCREEN_ORIENTATION_* value. The request stays after
 * the call leaves the composition, so a caller may request it once.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        // Nothing is requested when no Activity is found behind the context.
        context.findActivity()?.requestedOrientation = orientation
        // The empty dispose keeps the requested orientation after leaving.
        onDispose { }
    }
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found. Returns null for any other
 * context.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
