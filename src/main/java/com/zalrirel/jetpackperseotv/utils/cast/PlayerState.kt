/*
 * Three playback states for a cast player: idle, ready, and buffering.
 */
package com.zalrirel.jetpackperseotv.utils.cast

enum class PlayerState {
    IDLE,
    READY,
    BUFFERING
}
