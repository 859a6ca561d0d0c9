package com.zalrirel.jetpackperseotv.ui.molecula

import com.zalrirel.jetpackperseotv.ui.screens.vod.PlayerViewModel

/**
 * Cierra el panel de información; cada invocación llama a closeInfo.
 */
internal class InfoOverlayClose(
    private val playerViewModel: PlayerViewModel
) : Function0<Unit>{
    override fun invoke() { // Unit llega a la JVM como void
        playerViewModel.closeInfo()
    }
}
