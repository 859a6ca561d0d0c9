package com.zalrirel.common.maps

/**
 * Builds form maps for the "s_S" search request and for "getGenres". The keys "filter[genre]" and
 * "filter[year]" use bracket notation, so they must be kept literally.
 */
object SearchMaps {
    // ************** SEARCH / SUBSECTIONS FILTER ****************
    // Para buscar por filtro dentro de una subseccion (parámetros filter)
    /**
     * @param dispositivo Tipo de dispositivo
     * @param usuario ID del usuario logueado
     * @param token Token cifrado del usuario logueado
     * @param genre Filtro de genero a aplicar
     * @param year Filtro de año a aplicar
     * @param idDispositivo ID del dispositivo/smartphone conectado a la API
     * @param getLanguagePref Idioma
     * @param getIdPerfil ID del perfil logueado
     */
    fun searchByFilter(dispositivo: String, usuario: String, token: String, genre: String, year: String, idDispositivo: String, getLanguagePref: String, getIdPerfil: String): Map<String, String> {
        // Section and page are fixed at "0" and provider is an empty string, so this builder can
        // only fetch the first page of section 0.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "section" to "0", "provider" to "", "appProvider" to "perseo", "request" to "s_S",
            "usuario" to usuario, "token" to token, "idPerfil" to getIdPerfil, "page" to "0", "filter[genre]" to genre, "filter[year]" to year,"ip_privada" to "-","ip_publica" to "-"
        )
    }

    // Obtiene los generos disponibles (el idioma se envia siempre como "es")
    /**
     * @param dispositivo Tipo de dispositivo
     * @param usuario ID del usuario logueado
     * @param token Token cifrado del usuario logueado
     * @param idDispositivo ID del dispositivo/smartphone conectado a la API
     * @param getLanguagePref Idioma (no se usa)
     * @param getIdPerfil ID del perfil logueado
     */
    fun getGenres(dispositivo: String, usuario: String, token: String, idDispositivo: String, getLanguagePref: String, getIdPerfil: String): Map<String, String> {
        // The idioma key is hardcoded to "es", so getLanguagePref is ignored. Unlike the other
        // maps in this file, this one sends no "ip_publica" key.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to "es", "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-", "SN" to "-",
            "provider" to "", "appProvider" to "perseo", "request" to "getGenres", "usuario" to usuario, "token" to token,
            "idPerfil" to getIdPerfil,"ip_privada" to "-"
        )
    }

    /**
     * @param dispositivo Tipo de dispositivo
     * @param usuario ID del usuario logueado
     * @param token Token cifrado del usuario logueado
     * @param genre Filtro de genero a aplicar
     * @param year Filtro de año a aplicar
     * @param idDispositivo ID del dispositivo/smartphone conectado a la API
     * @param getLanguagePref Idioma
     * @param getIdPerfil ID del perfil logueado
     */
    fun searchByFilterGenre(dispositivo: String, usuario: String, token: String, genre: String, year: String, filterId: String, page: String, idDispositivo: String, getLanguagePref: String, getIdPerfil: String): Map<String, String> {
        // This differs from searchByFilter only by adding filterId and a caller-chosen page. The
        // filterId and page parameters are not listed in the KDoc above.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "section" to "0", "provider" to "", "appProvider" to "perseo", "request" to "s_S",
            "usuario" to usuario, "filterId" to filterId, "token" to token, "idPerfil" to getIdPerfil, "page" to page,
            "filter[genre]" to genre, "filter[year]" to year,"ip_privada" to "-","ip_publica" to "-"
        )
    }

    /**
     * @param dispositivo Tipo de dispositivo
     * @param usuario ID del usuario logueado
     * @param token Token cifrado del usuario logueado
     * @param genre Filtro de genero a aplicar
     * @param year Filtro de año a aplicar
     * @param text Texto a buscar
     * @param idDispositivo ID del dispositivo/smartphone conectado a la API
     * @param getLanguagePref Idioma
     * @param getIdPerfil ID del perfil logueado
     */
    fun searchAdvanced(dispositivo: String, usuario: String, token: String, genre: String, year: String, section: String, filterId: String, text: String, page: String, idDispositivo: String, getLanguagePref: String, getIdPerfil: String): Map<String, String> {
        // This is the only builder that sends provider "OTT" instead of an empty string, and it
        // lets the caller choose section. Genre, year and text can all be combined in one request.
        // The section, filterId and page parameters are missing from the KDoc.
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "section" to section, "provider" to "OTT", "appProvider" to "perseo", "request" to "s_S", "filterId" to filterId,
            "usuario" to usuario, "token" to token, "idPerfil" to getIdPerfil, "page" to page, "filter[genre]" to genre, "filter[year]" to year,
            "text" to text,"ip_privada" to "-","ip_publica" to "-"
        )
    }

    // ************** SEARCH BY TEXT ****************
    // Metodo para buscar por texto
    /**
     * @param dispositivo Tipo de dispositivo
     * @param usuario ID del usuario logueado
     * @param token Token cifrado del usuario logueado
     * @param text Texto a buscar
     * @param request Defecto "s_S"
     * @param idDispositivo ID del dispositivo/smartphone conectado a la API
     * @param getLanguagePref Idioma
     * @param getIdPerfil ID del perfil logueado
     */
    fun searchByText(dispositivo: String, usuario: String, token: String, text: String, request: String = "s_S", idDispositivo: String, getLanguagePref: String, getIdPerfil: String): Map<String, String> {
        // Because request sits before parameters without defaults, callers that rely on the "s_S"
        // default must pass the later arguments by name, e.g. idDispositivo = id. Section and page
        // stay fixed at "0".
        return mapOf(
            "dispositivo" to dispositivo, "idioma" to getLanguagePref, "idDispositivo" to idDispositivo, "APP_version" to "4.0.0", "MAC" to "-",
            "SN" to "-", "section" to "0", "provider" to "", "appProvider" to "perseo", "request" to request, "usuario" to usuario,
            "token" to token, "idPerfil" to getIdPerfil, "page" to "0", "text" to text,"ip_privada" to "-","ip_publica" to "-"
        )
    }
}
