package com.zalrirel.jetpackperseotv.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalrirel.jetpackperseotv.R

val montserrat = FontFamily(Font(R.font.montserrat))
val montserratbold = FontFamily(Font(R.font.montserratbold))
val nunitosans = FontFamily(Font(R.font.nunitosans))
val nunitosansbold = FontFamily(Font(R.font.nunitosansbold))

/**
 * Text size in sp that ignores the system font scale, so the layouts keep their proportions.
 */
@Composable
fun scaledSp(value: Int): TextUnit = with(LocalDensity.current) { (value / fontScale).sp }

/**
 * Both functions take one Int on the JVM, so without its own JVM name this one would clash with
 * scaledSp(value).
 */
@JvmName("scaledSpOf")
@Composable
fun Int.scaledSp(): TextUnit = scaledSp(this)
