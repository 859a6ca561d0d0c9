package com.zalrirel.common.utils

/**
 * Códigos de error que puede devolver la API.
 */
enum class ErrorTypeOldUnused(val error: String) {
    /** El usuario ya está conectado desde otro dispositivo. */
    OTHER_USER_CONNECTED("E006"),

    /** Parámetro incorrecto. */
    WRONG_PARAMETER("E008"),

    /** Error no mapeado. */
    UNKNOW_ERROR("ERROR DESCONOCIDO"),

    /** La consulta no devolvió resultados. checkError ejecuta doFunction(). */
    EMPTY_LIST("C502"),

    /** Respuesta correcta, sin error. */
    OK("")
}
