package com.zalrirel.common.maps

/**
 * @Objetivo Diccionario con los parametros para obtener todos los perfiles, cargar un perfil a la app, obtener la ficha,
 * crear un nuevo perfil, ver y editar un perfil, borrar un perfil y poner un pin a un perfil
 */

object ProfileMaps {
    // ************** GET ALL PROFILES ****************
    // Metodo para obtener todos los perfiles
    fun getAllProfiles(dispositivo: String, usuario: String, token: String, idDispositivo: String, getLanguagePref: String): Map<String, String> {
        // The "init" request carries "-" as idPerfil because no profile is chosen yet. Like every
        // map in this object, it hardcodes APP_version "4.0.0", appProvider "perseo" and "-"
        // placeholders for MAC and both IPs, so a version bump must touch each builder.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "appProvider" to "perseo", "request" to "init", "usuario" to usuario, "token" to token, "idPerfil" to "-", "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // ************** LOAD PROFILE / LOAD MAIN PROFILE ****************
    // Metodo para cargar un perfil a la app (segun el numero de perfil que le metamos en "idPerfil")
    fun loadProfile(dispositivo: String, usuario: String, token: String, idPerfil: String, pin: String, getLanguagePref: String, idDispositivo: String): Map<String, String> {
        // The same idPerfil is sent twice, as "idPerfil" and "idPerfilLogin", so both keys always
        // match. The pin is passed through unchanged, and an empty string is sent as-is.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-", "SN" to "-",
            "appProvider" to "perseo", "request" to "l_p", "usuario" to usuario, "token" to token, "idPerfil" to idPerfil, "idPerfilLogin" to idPerfil,
            "pin" to pin, "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // ************** GET FS ****************
    // Metodo para obtener la ficha (request "f_s")
    fun getFS(dispositivo: String, usuario: String, token: String, idDispositivo: String, getLanguagePref: String): Map<String, String> {
        // This map has no "idPerfil" key at all, unlike the other builders in this object, so the
        // ficha request is not tied to a profile.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "SN" to "-",
            "MAC" to "-", "appProvider" to "perseo", "request" to "f_s", "usuario" to usuario, "token" to token, "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // ************** CREATE NEW PROFILE ****************
    // Metodo para crear un nuevo perfil
    fun createProfile(
        dispositivo: String, usuario: String, token: String, idPerfilPrincipal: String, nombre: String, pin: String, img: String,
        flag_pin: String, idDispositivo: String, getLanguagePref: String
    ): Map<String, String> {
        // "idPerfil" carries the principal profile's id, not an id for the new profile. flag_pin
        // and pin are sent independently, and nothing here checks that they agree.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "appProvider" to "perseo", "request" to "c_p", "usuario" to usuario, "token" to token,
            "idPerfil" to idPerfilPrincipal, "ip_privada" to "-", "ip_publica" to "-", "nombre" to nombre, "pin" to pin, "img" to img,
            "flag_pin" to flag_pin
        )
    }

    // ************** GET EDIT PROFILE ****************
    // Metodo para ver los datos del perfil que se quiere editar
    fun getEditProfile(
        dispositivo: String, usuario: String, token: String, idPerfilPrincipal: String, idPerfilSelect: String, idDispositivo: String,
        getLanguagePref: String
    ): Map<String, String> {
        // "idPerfil" is the principal profile and "idPerfil_select" is the one being viewed.
        // Swapping the two arguments would still compile, because both are plain Strings.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "appProvider" to "perseo", "request" to "get_e_p", "usuario" to usuario, "token" to token,
            "idPerfil" to idPerfilPrincipal, "idPerfil_select" to idPerfilSelect, "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // ************** DELETE PROFILE **************
    // Borrado de perfil
    fun deleteProfile(dispositivo: String, usuario: String, token: String, idDispositivo: String, getLanguagePref: String, getIdPerfilPref: String): Map<String, String> {
        // Both "idPerfil" and "idPerfil_select" receive getIdPerfilPref, so this variant always
        // targets the stored profile itself. Use deleteProfile2 when the principal and the target
        // differ.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "appProvider" to "perseo", "request" to "delete_profile", "usuario" to usuario, "token" to token,
            "idPerfil" to getIdPerfilPref, "idPerfil_select" to getIdPerfilPref, "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // Borrado de perfil indicando el perfil principal y el perfil seleccionado
    fun deleteProfile2(dispositivo: String, usuario: String, token: String, idPerfilPrincipal: String, idPerfilSelect: String, idDispositivo: String, getLanguagePref: String): Map<String, String> {
        // Same request as deleteProfile, "delete_profile", but the principal and the selected
        // profile can differ here.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "appProvider" to "perseo", "request" to "delete_profile", "usuario" to usuario, "token" to token,
            "idPerfil" to idPerfilPrincipal, "idPerfil_select" to idPerfilSelect, "ip_privada" to "-", "ip_publica" to "-"
        )
    }

    // ************** EDIT PROFILE **************
    // Editar el nombre y la imagen de un perfil
    fun editProfile(dispositivo: String, usuario: String, token: String, idPerfilSelect: String, nombre: String, img: String, idDispositivo: String, getLanguagePref: String): Map<String, String> {
        // Only the selected id is sent, under both profile keys. The principal profile is never
        // part of this request.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "appProvider" to "perseo", "request" to "edit_profile", "usuario" to usuario, "token" to token,
            "idPerfil" to idPerfilSelect, "idPerfil_select" to idPerfilSelect, "ip_privada" to "-", "ip_publica" to "-", "nombre" to nombre, "img" to img
        )
    }

    // ************** SAVE PIN PROFILE **************
    // Para guardar el pin de un perfil
    /**
     * @param privado Indicador de perfil pin(1) o sin pin(0)
     **/
    fun privateProfile(dispositivo: String, usuario: String, token: String, idPerfilSelect: String, pin: String, privado: String, idDispositivo: String, getLanguagePref: String): Map<String, String> {
        // The privado value is sent verbatim. The KDoc expects "1" or "0", but nothing here
        // enforces that, and pin is sent even when privado is "0".
        return mapOf(
            "dispositivo" to dispositivo,
            "idioma" to getLanguagePref,
            "idDispositivo" to idDispositivo,
            "APP_version" to "4.0.0",
            "MAC" to "-",
            "SN" to "-",
            "appProvider" to "perseo",
            "request" to "privatizar_perfil",
            "usuario" to usuario,
            "token" to token,
            "idPerfil" to idPerfilSelect,
            "idPerfil_select" to idPerfilSelect,
            "ip_privada" to "-",
            "ip_publica" to "-",
            "pin" to pin,
            "privado" to privado
        )
    }
}
