/*
 * Builds the request bodies for a profile's saved-content list: fetching one page, and adding or
 * removing a single content id. Each returns a new immutable map with a device and session
 * envelope like ManageChannelsMaps, but keyed "idPerfil" and with "ip_publica" added.
 */
package com.zalrirel.common.maps

object MyListMap {
    /**
     * Because page is an Int, the inferred type is Map<String, Any>, so the serializer must handle
     * non-string values. The language is fixed to "es" instead of taken as an argument, and
     * "provider" is sent empty.
     */
    fun getMyList(dispositivo: String, page: Int, idDispositivo: String, getTokenPref: String, getNamePref: String, getIdPerfil: String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to "es",
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "perseo",
        "token" to getTokenPref,
        "usuario" to getNamePref,
        "idPerfil" to getIdPerfil,
        "request" to "g_ML",
        "section" to "0",
        "provider" to "",
        "page" to page,
        "ip_privada" to "-",
        "ip_publica" to "-",
    )

    /**
     * This map is the same as removeToMyList's except for the "request" value. "idChann" is always
     * the literal string "undefined".
     */
    fun addMYList(dispositivo: String, idContent: String, idDispositivo: String, getLanguagePref: String, getTokenPref: String, getNamePref: String, getIdPerfil: String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "perseo",
        "token" to getTokenPref,
        "usuario" to getNamePref,
        "idPerfil" to getIdPerfil,
        "request" to "r_P",
        "idContent" to idContent,
        "idChann" to "undefined",
        "ip_publica" to "-",
        "ip_privada" to "-",
    )

    fun removeToMyList(dispositivo: String, idContent: String, idDispositivo: String, getLanguagePref: String, getTokenPref: String, getNamePref: String, getIdPerfil: String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "perseo",
        "token" to getTokenPref,
        "usuario" to getNamePref,
        "idPerfil" to getIdPerfil,
        "request" to "d_R",
        "idContent" to idContent,
        "idChann" to "undefined",
        "ip_publica" to "-",
        "ip_privada" to "-",
    )
}
