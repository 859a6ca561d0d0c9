package com.zalrirel.jetpackperseotv.ui.theme

import androidx.compose.ui.graphics.Color

// The app's dark palette; the values follow res/values/colors.xml.
val appBackground2 = Color(0xFF16161C)
// Same colour under the capitalised name some callers use; its own JVM name avoids a getter clash.
@get:JvmName("getAppBackground2Capital")
val AppBackground2 = appBackground2
/**
 * Same value as the background of the dark palette in Theme.kt.
 */
val BackgroundMolecula = Color(0xFF0E0E12)
/**
 * Same pink as primary and secondary in the dark palette.
 */
val calendarTop = Color(0xFFE6007E)
val calendarButtons = Color(0xFFE6007E)
