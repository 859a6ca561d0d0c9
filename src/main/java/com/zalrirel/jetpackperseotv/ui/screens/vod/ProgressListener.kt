package com.zalrirel.jetpackperseotv.ui.screens.vod

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class ProgressListener(
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>
): Player.Listener {

    /**
     * Runs after each batch of player events; durations and positions can be negative while
     * unknown, so they are clamped to 0.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        //Actualiza tiempo transcurrido en el player de video
        //Actualiza el porcentaje de producción cargado en el player

    }
}
