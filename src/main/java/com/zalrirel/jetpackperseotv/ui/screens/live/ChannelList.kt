/*
 * Holds one process-wide, reassignable list of EspacioOperador, empty until assigned.
 */
package com.zalrirel.jetpackperseotv.ui.screens.live

import com.zalrirel.common.domain.model.EspacioOperador

class ChannelList {
    companion object {
        var espacioOperador = listOf<EspacioOperador>()
    }
}
