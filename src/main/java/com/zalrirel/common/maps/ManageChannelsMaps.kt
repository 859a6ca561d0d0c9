/*
 * Builds the request bodies for channel operations on a profile and does no network work itself.
 * Each function returns a new immutable Map<String, String> with the same device envelope:
 * caller-supplied device, language and device id, a fixed "4.0.0" version, "-" for MAC, SN and
 * private IP, and a fixed provider. Only the "request" value and the optional "idChannels" key
 * differ, so the receiver tells operations apart by that string alone.
 */
package com.zalrirel.common.maps

/**
 * Stateless holder: calls share nothing and can run in any order.
 */
object ManageChannelsMaps {
    /**
     * Every parameter is a String, so positional arguments are easy to swap without a compile
     * error. The profile id is sent under "idPerfilChange", unlike the "idPerfil" key that
     * MyListMap uses.
     */
    fun getChannelsUser(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "getChannelsUser",
        "usuario" to usuario,
        "token" to token,
        "idPerfilChange" to idPerfil,
        "ip_privada" to "-"
    )

    /**
     * idChannels is passed through as given, so the caller builds any list format. An empty string
     * still adds the key.
     */
    fun setChannelsUser(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String,
        idChannels: String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "setChannelsProfile",
        "usuario" to usuario,
        "token" to token,
        "idPerfilChange" to idPerfil,
        "ip_privada" to "-",
        "idChannels" to idChannels
    )

    /**
     * Sends the same "setChannelsProfile" request as setChannelsUser but has no "idChannels"
     * entry, which is the only difference between the two maps.
     */
    fun setChannelsUserList(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "setChannelsProfile",
        "usuario" to usuario,
        "token" to token,
        "idPerfilChange" to idPerfil,
        "ip_privada" to "-"
    )

    /**
     * Has the same keys as setChannelsUser and changes only the request string.
     */
    fun unsetChannelsUser(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String,
        idChannels: String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "unsetChannelsProfile",
        "usuario" to usuario,
        "token" to token,
        "idPerfilChange" to idPerfil,
        "ip_privada" to "-",
        "idChannels" to idChannels
    )

    /**
     * Mirrors setChannelsUserList for "unsetChannelsProfile" and also leaves out "idChannels".
     */
    fun unsetChannelsUserList(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "unsetChannelsProfile",
        "usuario" to usuario,
        "token" to token,
        "idPerfilChange" to idPerfil,
        "ip_privada" to "-"
    )
}
