/*
 * Builds the parameter map for the "setStatus" request, using the same layout as the settings
 * builders but taking MAC, private IP and model from arguments.
 */
package com.zalrirel.common.maps

object StatusMaps {

    /**
     * uuid, mac, ip and model come from the caller, while "idVer" and "ip_publica" stay fixed at
     * "-".
     */
    fun getSetStatus(dispositivo: String, idDispositivo: String, uuid: String, mac: String,
        model: String, ip: String, deviceModel: String,
        getLanguagePref: String, getNamePref: String, getTokenPref: String) = mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to "4.0.0",
        "versionCode" to "3.0.0",
        "section" to  "",
        "MAC" to  mac,
        "appProvider" to  "perseo",
        "uuid" to  uuid,
        "request" to  "setStatus",
        "ip_privada" to  ip,
        "model" to  model,
        "idVer" to  "-",
        "ip_publica" to  "-",
        "usuario" to  getNamePref,
        "token" to  getTokenPref
    )

}
