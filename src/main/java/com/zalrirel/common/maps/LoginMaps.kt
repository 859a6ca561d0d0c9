/*
 * Builds parameter maps for the sign-in flow: fetching an initial id, password login, the device
 * code check and password recovery. None of them take a token or profile, and all of them fix the
 * language to "es" instead of taking a preference. Password fields go through Serialize.md5 before
 * they are placed in the map, so callers pass the plain value.
 */
package com.zalrirel.common.maps

import com.zalrirel.common.utils.Serialize

object LoginMaps {
    fun getInitId(
        dispositivo : String,
        idDispositivo: String,
        mac: String
    ) : Map<String, String> {
        // Initial id request; the MAC comes from the caller here, while doLogin and recoverPass
        // send a dash.
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to "es",
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to mac,
            "appProvider" to "perseo",
            "request" to "get_id",
            "ip_privada" to "-",
            "ip_publica" to "-",
        )
    }

    fun doLogin(
        dispositivo: String,
        usuario: String,
        passWord: String,
        idDispositivo: String,
    )  : Map<String, String> {
        // The hashed value takes the place of the raw password; only "pass" is sent.
        val pass = Serialize.md5(passWord)

        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to "es",
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "request" to "login",
            "usuario" to usuario,
            "pass" to pass,
            "ip_privada" to "-",
            "ip_publica" to "-",
        )
    }

    /**
     * Identifies the device by uuid, model and MAC with no user or password, using request
     * "checkDispositivo" and the fixed marker "first" set to "inicio".
     */
    fun loginWithCode(
        dispositivo: String,
        idDispositivo: String,
        mac: String,
        uuid: String,
        model: String,
    )  : Map<String, String> {
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to "es",
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "uuid" to uuid,
            "idVer" to "-",
            "SN" to "-",
            "MAC" to mac,
            "model" to model,
            "appProvider" to "perseo",
            "request" to "checkDispositivo",
            "ip_privada" to "-",
            "ip_publica" to "-",
            "first" to "inicio",
        )
    }

    fun recoverPass(
        dispositivo: String,
        email: String,
        passWord: String,
        repitePassword: String,
        user: String,
        idDispositivo: String,
    )  : Map<String, String> {
        // Both passwords are hashed separately and sent as newPass1 and newPass2. No equality
        // check happens here, so a mismatch reaches the request unchanged.
        val pass = Serialize.md5(passWord)
        val repitePass = Serialize.md5(repitePassword)

        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to "es",
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "ip_privada" to "-",
            "appProvider" to "perseo",
            "usuario" to user,
            "email" to email,
            "newPass1" to pass,
            "newPass2" to repitePass,
            "request" to "recoverPass"
        )
    }
}
