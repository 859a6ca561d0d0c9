/*
 * Holds app-wide string constants: device type names, user-agent strings per form factor, API and
 * legal page base URLs, parameter key names and the app version.
 */
package com.zalrirel.common.utils

/**
 * Constantes generales de la app.
 */
object Constantes {
    const val DISPOSITIVO_ATV = "ATV"
    const val DISPOSITIVO_ANDROID = "Android"

    // User Agents
    const val USER_AGENT_MOVIL = "PERApiService-AndroidMovil"
    /**
     * Phone, tablet and ATV each have their own user agent, and all three share one prefix.
     */
    const val USER_AGENT_TABLET = "PERApiService-AndroidTablet"
    const val USER_AGENT = "PERApiService-ATV"

    // URLs
    const val BASE_OPERATORS_DEVEL = "https://devel.tvvendor.example:4003/"
    const val BASE_OPERATORS = "https://api01.tvvendor.example/ws/v124/"
    const val URL_POLITIES = "https://legal.tvvendor.example/views/app-policies/"

    // Params
    const val PARAM_FILTER = "filter"
    const val PARAM_FILTERID = "filtersId"
    const val PARAM_SECTION = "idSection"
    const val PARAM_MOVIE_ID = "movieId"
    const val PARAM_IDPERFIL = "idPerfil"
    const val PARAM_PLAYER = "idContent"
    /**
     * Its value "idContent" is the same key name that VodMaps.player sends.
     */
    const val PARAM_TIME_KEEP_WATCHING = "timeKeepWatching"
    const val PARAM_CP_PIN = "pin"
    const val PARAM_CP_NAME = "name"
    const val PARAM_GENRE = "genre"

    // Otros
    const val VERSION = "4.0.0"
}
