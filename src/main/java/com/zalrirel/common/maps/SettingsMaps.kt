/*
 * Builds the string-to-string parameter maps for account and settings operations, one function per
 * operation. Each function returns a new read-only map made by mapOf, which keeps the order of its
 * pairs. Every map carries the same device and language fields, fixed values for APP_version,
 * appProvider and MAC, a "request" value that differs per operation, and the operation's own
 * fields. The object holds no state, so calls can come in any order; only newPassword transforms
 * its arguments, passing each password through Serialize.md5 first.
 */
package com.zalrirel.common.maps

import com.zalrirel.common.utils.Serialize

object SettingsMaps {

    /**
     * getLanguagePref goes under "idioma" and idPerfilPrincipal under "idPerfil", while
     * idPerfilSelect is sent under its own key, so the two profiles may differ.
     */
    fun settingsAccount(dispositivo: String, usuario: String, token: String,
        idPerfilPrincipal: String, idPerfilSelect: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "perseo",
        "request" to "f_l",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfilPrincipal,
        "idPerfilSelect" to idPerfilSelect,
        "ip_privada" to "-",
        "ip_publica" to "-"
    )

    /**
     * Takes the user name and token last, as getNamePref and getTokenPref, and puts no profile
     * field in the map.
     */
    fun closeSession(dispositivo: String, idDispositivo: String, getLanguagePref : String, getNamePref: String,getTokenPref: String) = mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to  "4.0.0",
        "MAC" to  "-",
        "appProvider" to  "perseo",
        "request" to  "d_u",
        "ip_privada" to  "-",
        "ip_publica" to  "-",
        "usuario" to getNamePref,
        "token" to getTokenPref
    )

    /**
     * quality is passed through unchanged as "newQuality"; no check is made on its value here.
     */
    fun changeQuality(dispositivo: String, usuario: String, token: String,
                           idPerfil: String, quality: String, idDispositivo: String, getLanguagePref : String) =
    mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to  "4.0.0",
        "MAC" to  "-",
        "appProvider" to  "perseo",
        "request" to  "c_q",
        "usuario" to  usuario,
        "token" to  token,
        "idPerfil" to  idPerfil,
        "newQuality" to quality,
        "ip_privada" to  "-"
    )

    /**
     * checkPINCP and toggleCP build the same keys with the pin under "passCP"; only the "request"
     * value tells the two maps apart.
     */
    fun checkPINCP(dispositivo: String, usuario: String, token: String, idPerfil: String,
                    pin: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to  "4.0.0",
        "MAC" to  "-",
        "appProvider" to  "perseo",
        "request" to  "cp_cp",
        "usuario" to  usuario,
        "token" to  token,
        "idPerfil" to  idPerfil,
        "ip_privada" to  "-",
        "ip_publica" to  "-",
        "passCP" to pin
    )

    fun toggleCP(dispositivo: String, usuario: String, token: String, idPerfil: String,
                    pin: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to  "4.0.0",
        "MAC" to  "-",
        "appProvider" to  "perseo",
        "request" to  "t_cp",
        "usuario" to  usuario,
        "token" to  token,
        "idPerfil" to  idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-",
        "passCP" to pin
    )

    /**
     * The current pin ("passCP") and the replacement ("newPassCP") are both put in the map as
     * given, not passed through Serialize.md5 as in newPassword.
     */
    fun changeCPPin(dispositivo: String, usuario: String, token: String, idPerfil: String,
                    pin: String, newPin: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to  dispositivo,
        "idioma" to  getLanguagePref,
        "idDispositivo" to  idDispositivo,
        "APP_version" to  "4.0.0",
        "MAC" to  "-",
        "appProvider" to  "perseo",
        "request" to  "c_pass_cp",
        "usuario" to  usuario,
        "token" to  token,
        "idPerfil" to  idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-",
        "passCP" to pin,
        "newPassCP" to newPin

    )
    /**
     * The channel id goes under the plain key "id" next to the pin, so one call covers one
     * channel.
     */
    fun toggleBlockChannel(dispositivo: String, usuario: String,
                           token: String, idPerfil: String, pin: String, idCanal: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "perseo",
        "request" to "t_c_cp",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-",
        "passCP" to pin,
        "id" to idCanal
    )

    /**
     * "idPerfil" is listed twice; mapOf keeps one entry and the later pair wins, and since both
     * pairs hold idPerfil the result has 13 entries, not 14.
     */
    fun toggleBlockAllChannels(dispositivo: String, usuario: String, token: String, idPerfil: String,
        pin: String, idDispositivo: String, getLanguagePref : String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "perseo",
        "request" to "b_c",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "idPerfil" to idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-",
        "passCP" to pin
    )

    /**
     * Same keys as toggleBlockAllChannels, including the repeated "idPerfil" pair; only the
     * "request" value differs.
     */
    fun toggleUnlockAllChannels(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        pin: String,
        idDispositivo: String, getLanguagePref : String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "appProvider" to "perseo",
        "request" to "l_c",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "idPerfil" to idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-",
        "passCP" to pin
    )

    /**
     * Uses a block body so the three passwords can be transformed before the map is built; this
     * map also has an "SN" entry fixed to "-".
     */
    fun newPassword(dispositivo: String, usuario: String, passWord1: String, passWord2: String, currentPass: String, idPerfil: String, token: String, idDispositivo: String, getLanguagePref : String) : Map<String,String> {
        // Each password goes through Serialize.md5 on its own, and the results go under
        // "newPass1", "newPass2" and "pass". passWord1 and passWord2 are not compared here, so a
        // mismatch still yields a map.
        val hashedPassWord1 = Serialize.md5(passWord1)
        val hashedPassWord2 = Serialize.md5(passWord2)
        val hashedCurrentPass = Serialize.md5(currentPass)

        return  mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "SN" to "-",
            "MAC" to "-",
            "appProvider" to "perseo",
            "request" to "cambiarPasswordNuevo",
            "usuario" to usuario,
            "newPass1" to hashedPassWord1,
            "newPass2" to hashedPassWord2,
            "pass" to hashedCurrentPass,
            "token" to token,
            "idPerfil" to idPerfil,
            "ip_privada" to "-",
            "ip_publica" to "-"
        )
    }

    /**
     * "idioma" is given twice. mapOf keeps the key in its first position but takes the later
     * value, so getLanguagePref is dropped and "idioma" equals "newLanguage". For example,
     * getLanguagePref "es" and idioma "en" give idioma=en and newLanguage=en.
     */
    fun changeLanguage(dispositivo: String, usuario: String, idioma : String, idPerfil: String, token: String, idDispositivo: String, getLanguagePref : String) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "SN" to "-",
        "MAC" to "-",
        "appProvider" to "perseo",
        "request" to "c_l",
        "usuario" to usuario,
        "idioma" to  idioma,
        "newLanguage" to idioma,
        "token" to token,
        "idPerfil" to idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-"
    )

    /**
     * The map holds no channel list or order data, only session, profile and device fields, the
     * "request" value and an "SN" entry fixed to "-".
     */
    fun reorderChannels(
        dispositivo: String,
        usuario: String,
        token: String,
        idPerfil: String,
        idDispositivo: String, getLanguagePref : String
    ) = mapOf(
        "dispositivo" to dispositivo,
        "idioma" to getLanguagePref,
        "idDispositivo" to idDispositivo,
        "APP_version" to "4.0.0",
        "MAC" to "-",
        "SN" to "-",
        "appProvider" to "perseo",
        "request" to "s_O",
        "usuario" to usuario,
        "token" to token,
        "idPerfil" to idPerfil,
        "ip_privada" to "-",
        "ip_publica" to "-"
    )
}
