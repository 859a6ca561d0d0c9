/*
 * Builds the string parameter maps for program guide requests, one builder per request shape. Each
 * map carries the same fixed client fields (version 4.0.0, provider, and dash placeholders for
 * serial, MAC and both IPs) beside the caller's device, user, token and profile values. The
 * "request" entry names the operation.
 */
package com.zalrirel.common.maps

object EpgMaps {
    /**
     * Whole-day guide: the date string goes under "dia", the language preference under "idioma",
     * and there is no channel key.
     */
    fun epg(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        fecha: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "token" to token,
            "usuario" to usuario,
            "idPerfil" to idPerfil,
            "request" to "getEpg",
            "ip_privada" to "-",
            "ip_publica" to "-",
            "dia" to fecha
        )
    }

    /**
     * Same fields as epg plus "idCanal", and the request changes to "getEpgCanal".
     */
    fun epgByChannelAndDay(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        fecha: String,
        idCanal: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "token" to token,
            "usuario" to usuario,
            "idPerfil" to idPerfil,
            "idCanal" to idCanal,
            "request" to "getEpgCanal",
            "ip_privada" to "-",
            "ip_publica" to "-",
            "dia" to fecha
        )
    }

    /**
     * Uses the same "getEpgCanal" request as epgByChannelAndDay and adds only the caller's hour
     * string under "horaCliente". If the shared fields change, both builders must change together.
     */
    fun epgByChannelAndDayWithHour(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        fecha: String,
        idCanal: String,
        idDispositivo: String,
        getLanguagePref: String,
        hour: String
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "token" to token,
            "usuario" to usuario,
            "idPerfil" to idPerfil,
            "idCanal" to idCanal,
            "request" to "getEpgCanal",
            "ip_privada" to "-",
            "ip_publica" to "-",
            "dia" to fecha,
            "horaCliente" to hour
        )
    }
}
