package com.zalrirel.common.utils

/**
 * Tipo de proveedor de contenido.
 */
object Provider {
    /**
     * The empty string stands for the "a la carta" provider, which is why getList sends "".
     */
    const val A_LA_CARTA = ""
    const val AMC = "AMC"
}
