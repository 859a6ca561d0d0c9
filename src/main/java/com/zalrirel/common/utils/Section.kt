package com.zalrirel.common.utils

/**
 * Identificadores de sección del menú superior.
 */
object Section {
    /**
     * Section ids are strings; A_LA_CARTA "0" matches the fixed section used in VodMaps.getList.
     */
    const val A_LA_CARTA = "0"
    const val MI_PLATAFORMA = "1"
    const val AMC = "2"
}
