/*
 * Builds parameter maps for live channel operations: listing channels, switching channel with or
 * without a PIN, and reading or toggling favorites. Each builder returns a new map from its
 * arguments plus a fixed version field and dash placeholders, with a short code under "request"
 * that selects the operation. The key sets differ between builders, so each builder's keys must be
 * edited on their own.
 */
package com.zalrirel.common.maps

object LiveMaps {
    fun getChannelList(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        // Channel list sends no "SN" entry and no channel id; the request code is "c_l".
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "appProvider" to "perseo",
            "request" to "c_l",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "ip_publica" to "-",
        )
    }

    /**
     * Channel switch omits "appProvider", "SN" and "ip_publica". It sends the channel id under
     * "channel", not under "idCanal" as the favorites and guide maps do.
     */
    fun changeChannel(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idCanal: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "request" to "c_c",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "channel" to idCanal
        )
    }

    /**
     * Same as changeChannel, with the same "c_c" request, plus the caller's PIN exactly as given;
     * nothing here checks or changes it.
     */
    fun changeChannelWithPin(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idCanal: String,
        idDispositivo: String,
        getLanguagePref: String,
        pin: String
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "request" to "c_c",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "channel" to idCanal,
            "pin" to pin
        )
    }

    /**
     * Favorites list for the profile, with request code "l_f_p"; apart from the request value, the
     * key set matches getChannelList.
     */
    fun getFavorites(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "appProvider" to "perseo",
            "request" to "l_f_p",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "ip_publica" to "-"
        )
    }

    /**
     * Same fields as getFavorites, with request "t_f" and the channel under "idCanal". The map
     * holds no on/off flag, only the channel to toggle.
     */
    fun toggleFavorites(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idCanal: String,
        idDispositivo: String,
        getLanguagePref: String,
    ) : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "appProvider" to "perseo",
            "request" to "t_f",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "ip_publica" to "-",
            "idCanal" to idCanal
        )
    }
}
