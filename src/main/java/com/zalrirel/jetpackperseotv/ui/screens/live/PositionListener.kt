/*
 * After each batch of player events, it copies the playback position and the buffered percentage
 * into Compose states.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PositionListener(
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(
        player: Player,
        events: Player.Events,
    ) {
        super.onEvents(player, events)
        // coerceAtLeast keeps the stored time at zero or above; for example, -50 becomes 0.
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
    }
}
