package com.zalrirel.jetpackperseotv.ui.screens

import androidx.media3.common.Player

// Extension functions for the ExoPlayer to seek forward and backward.
fun Player.seekForwardThirtySeconds() {
    // Capped at duration so the seek never passes the end; within the last 30 s it lands exactly
    // on the end.
    seekTo((currentPosition + 30000L).coerceAtMost(duration))
}

fun Player.seekBackwardTenSeconds() {
    // Floored at zero, so a seek back from 4000 ms lands on 0, not -6000.
    seekTo((currentPosition - 10000L).coerceAtLeast(0L))
}
