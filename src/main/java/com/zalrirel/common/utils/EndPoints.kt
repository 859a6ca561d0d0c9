/*
 * Lists server script paths relative to a base URL, grouped by feature. None has a leading slash,
 * and each lives under "ws/", "ws/mobil/" or "ws_/", so the exact prefix must be kept when copying
 * one.
 */
package com.zalrirel.common.utils

/**
 * Endpoints de la API remota.
 */
object EndPoints {
    // Gestión de perfiles
    const val GESTION_PERFILES = "ws/GestionPerfiles.php"

    // VoD
    const val VOD = "ws_/ManageVOD.php"

    // Canales / Live / EPG
    const val LIVE = "ws/GestionCanales.php"
    /**
     * EPG, parental control and login each have a ws/mobil/ script next to the plain ws/ one.
     * These are separate scripts, not aliases of each other.
     */
    const val EPG_MOBIL = "ws/mobil/GetEpg.php"
    const val EPG = "ws/GetEPG.php"
    const val GESTION_ORDEN_CANALES = "ws/mobil/GestionOrdenCanales.php"
    const val MANAGE_CHANNELS_PROFILES = "ws_/ManageChannelsProfiles.php"

    // Control parental
    const val CONTROLPARENTAL_MOBIL = "ws/mobil/GestionControlParental.php"
    const val CONTROLPARENTAL = "ws/GestionControlParental.php"

    // Autenticación
    const val LOGIN_MOBIL = "ws/mobil/Login.php"
    const val INIT = "ws/Init.php"
    const val LOGIN = "ws/Login.php"
    const val RECOVER_PASSWORD = "ws/RecoverPass.php"
    const val CAMBIAR_PASSWORD = "ws/NewPassword.php"
    const val CERRAR_SESION = "ws/CerrarSesion.php"

    // Otros
    const val NOTIFICACIONES = "ws/ConfirmNotification.php"
    const val SETSTATUS = "ws/SetStatus.php"
    /**
     * A separate script from VOD: that one lives under ws_/, while this one is under ws/.
     */
    const val UPDATEVOD = "ws/UpdateVoD.php"
    const val DEBUG = "ws/ManageDebug.php"
    const val GETGENRES = "ws_/GetGenresOTT.php"
    const val VISTA_AMPLIADA = "ws_/ManageExtendedInfo.php"
    const val BUSCADOR = "ws_/SearchContent.php"
    const val LOG_CRASH = "ws/LogCrash.php"

    // Ajustes
    const val AJUSTES = "ws/SettingsAccount.php"

    // Reproductor
    const val REPRODUCTOR = "ws_/ManagePlayContent.php"

    // Favoritos
    const val FAVORITOS = "ws/GestionFavoritos.php"

    // Grabaciones
    const val RECORDING = "ws/mobil/Recording.php"

    // Go Back
    const val GOBACK = "ws/ControlContenidos.php"
}
