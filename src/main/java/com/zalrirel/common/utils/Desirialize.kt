package com.zalrirel.common.utils

import java.util.Base64

/**
 * Deserializador de JSON/respuesta.
 * Decodifica el contenido en Base64 y quita las comillas de los extremos.
 */
object Desirialize {
    /**
     * Input must be valid Base64, otherwise the decoder throws IllegalArgumentException.
     */
    fun desirialize(content: String): String {
        return String(Base64.getDecoder().decode(content), Charsets.UTF_8)
            .removeQuotesAndUnescape()
    }

    private fun String.removeQuotesAndUnescape(): String {
        // Removes only one leading and one trailing double quote; inner quotes and escape
        // sequences are left as they are, despite the function's name.
        return this.replace("^\"|\"$".toRegex(), "")
    }
}
