/*
 * Builds the parameter maps for VOD requests. Each function copies the caller's session values
 * (user, token, profile, device id, language) into an immutable mapOf. It then adds fixed values
 * for app version, MAC and app provider, plus a `request` code that picks the operation. The
 * functions keep no state and can be called in any order. The version "4.0.0" and the request
 * codes are literals here, so changing Constantes.VERSION or the Request constants does not change
 * these maps.
 */
package com.zalrirel.common.maps

/**
 * Maps de peticiones para VOD.
 */
object VodMaps {

    /**
     * Request code "i_S" equals Request.INITIAL_SECTION. Section and provider come from the
     * caller, unlike getList, which sends fixed ones.
     */
    fun getALlVod(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        provider: String,
        section: String,
        idDispositivo: String,
        getLanguagePref: String
    ): Map<String, String> = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "tvvendor",
        "request" to "i_S",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "section" to section,
        "provider" to provider,
        "ip_privada" to ""
    )

    /**
     * Typed Map<String, Any> because page stays an Int. "filters[]" is always sent as the text
     * "undefined", and ip_publica is added as an empty string.
     */
    fun getListPage(
        dispositivo: String,
        id: String,
        page: Int,
        filter: String,
        usuario: String,
        token: String,
        idPerfil: String,
        section: String,
        provider: String,
        idDispositivo: String,
        getLanguagePref: String
    ): Map<String, Any> = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "id" to id,
        "filters[]" to "undefined",
        "appProvider" to "tvvendor",
        "request" to "g_L",
        "page" to page,
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "section" to section,
        "provider" to provider,
        "ip_privada" to "",
        "ip_publica" to ""
    )

    /**
     * Unlike the list maps, it adds "SN" and sends ip_privada as "-" instead of an empty string.
     * Request "p_C" equals Request.PLAY_CONTENT.
     */
    fun player(
        dispositivo: String,
        token: String,
        usuario: String,
        idPerfil: String,
        idContent: String,
        idDispositivo: String,
        getLanguagePref: String
    ): Map<String, String> = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "tvvendor",
        "token" to token,
        "usuario" to usuario,
        "idPerfil" to idPerfil,
        "request" to "p_C",
        "idContent" to idContent,
        "ip_privada" to "-"
    )

    /**
     * idSection is sent as "id" and filter as "filters[genres]". Page is always the string "0",
     * and section and provider are fixed rather than taken from the caller.
     */
    fun getList(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        filter: String,
        idSection: String,
        idDispositivo: String,
        getLanguagePref: String
    ): Map<String, String> = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "tvvendor",
        "request" to "g_L",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "section" to "0",
        "provider" to "",
        "ip_privada" to "",
        "id" to idSection,
        "page" to "0",
        "section" to "0",
        "provider" to "",
        "filters[genres]" to filter
    )

    /**
     * The only map here whose request is a full word, "setShowedTime". showedTime stays an Int,
     * hence Map<String, Any>, and both IP fields are sent as "-".
     */
    fun updateVod(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idContent: String,
        showedTime: Int,
        idDispositivo: String,
        getLanguagePref: String
    ): Map<String, Any> = mapOf(
        "usuario" to usuario,
        "dispositivo" to dispositivo,
        "token" to token,
        "idPerfil" to idPerfil,
        "request" to "setShowedTime",
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "showedTime" to showedTime,
        "idContent" to idContent,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "tvvendor",
        "ip_privada" to "-",
        "ip_publica" to "-"
    )
}
