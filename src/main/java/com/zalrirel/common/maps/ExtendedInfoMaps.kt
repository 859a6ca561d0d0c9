/*
 * Builds the parameter map for an extended-information request about one content item, identified
 * by idContent under the "i_C" request.
 */
package com.zalrirel.common.maps

object ExtendedInfoMaps {
    fun getExtendedInfo(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idContent: String,
        idDispositivo: String,
        getLanguagesPrefs: String,
    ) : Map<String, String> {
        // Unlike the guide and channel-list maps, this map has no "ip_publica" entry; only the
        // private IP placeholder is sent.
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagesPrefs,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "token" to token,
            "usuario" to usuario,
            "idPerfil" to idPerfil,
            "request" to "i_C",
            "idContent" to idContent,
            "ip_privada" to "-"
        )
    }
}
