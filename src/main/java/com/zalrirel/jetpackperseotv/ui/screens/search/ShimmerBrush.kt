/*
 * Builds the brush for loading placeholders. An infinite transition drives one float, and the
 * gradient's end point follows that float along the diagonal while the start stays at the origin.
 */
package com.zalrirel.jetpackperseotv.ui.screens.search

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Placeholder brush: a light band that sweeps diagonally up to targetValue pixels and restarts.
 */
@Composable
fun shimmerBrush(targetValue: Float = 1000f): Brush {
    // The two outer stops share one alpha around a fainter middle stop, so the gradient is
    // symmetric about its centre.
    val colors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    )
    // Linear easing over 800 ms with Restart makes the value climb from 0 to targetValue and then
    // jump back to 0. With the default 1000f, it moves 1.25 px per ms.
    val translate = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer"
    )
    // The start stays at the origin, so the gradient stretches as the end moves out. At a value of
    // 500 it spans (0,0) to (500,500).
    return Brush.linearGradient(colors, start = Offset.Zero, end = Offset(translate.value, translate.value))
}
