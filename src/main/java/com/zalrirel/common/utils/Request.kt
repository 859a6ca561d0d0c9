/*
 * Holds the values sent as the `request` parameter: short codes for most calls and whole words for
 * a few. Values are not unique, because several names share one string. A value read back
 * therefore cannot tell which constant produced it, and the endpoint it was sent to must also be
 * known.
 */
package com.zalrirel.common.utils

/**
 * Valores del parámetro `request` de las llamadas a la API.
 */
object Request {
    const val LOGIN = "login"
    const val CONFIRM = "confirm"
    const val GET_SETTINGS = "f_l"
    const val RECOVER_PASSWORD = "recoverPass"
    const val CAMBIAR_PASSWORD = "cambiarPassword"
    const val CLOSE_SESSION = "d_u"
    const val GET_PROFILE = "init"
    const val GET_ID = "get_id"
    const val CheckDispositivo = "checkDispositivo"
    /**
     * SEND_LOG, GET_LIST and GOBACK_LIST all hold "g_L".
     */
    const val SEND_LOG = "g_L"
    const val GET_EPG = "getEpg"
    const val GET_EPG_CANAL = "getEpgCanal"
    const val BUILD_DATA = "setStatus"
    const val CHANGE_PIN = "p_p"
    /**
     * Same value as SEARCH_CONTENT_INITIAL_LIST.
     */
    const val INITIAL_SECTION = "i_S"
    const val GET_LIST = "g_L"
    const val LOAD_PROFILE = "l_p"
    const val TOGGLE_CP = "t_cp"
    const val TOGGLE_BLOCK_CHANNEL = "t_c_cp"
    const val CHECK_PIN_CP = "cp_cp"
    const val CHANGE_PASS = "c_pass_cp"
    const val CHANNEL_ORDER = "s_O"
    const val LISTADO_CANALES_CP = "l_canales_cp"
    const val CAMBIO_CANAL_CP = "c_c_cp"
    /**
     * Shares "c_l" with CAMBIO_IDIOMA.
     */
    const val LISTADO_CANALES = "c_l"
    const val CAMBIO_CANAL = "c_c"
    const val CAMBIO_IDIOMA = "c_l"
    const val CHANGE_QUALITY = "c_q"
    const val EDIT_PROFILE = "edit_profile"
    const val INIT_EDIT_PROFILE = "get_e_p"
    /**
     * LOCK_CHANNEL and TOGGLE_BLOCK_ALL_CHANNELS share "b_c", and UNLOCK_CHANNEL and
     * TOGGLE_UNLOCK_ALL_CHANNEL share "l_c".
     */
    const val LOCK_CHANNEL = "b_c"
    const val UNLOCK_CHANNEL = "l_c"
    const val TOGGLE_BLOCK_ALL_CHANNELS = "b_c"
    const val TOGGLE_UNLOCK_ALL_CHANNEL = "l_c"
    const val GET_PREFS = "g_I"
    const val CONFIRM_DEBUG = "l_D"
    const val END_DEBUG = "c_D"
    const val OPTION_DEBUG = "c_OD"

    const val CREATE_PROFILE = "c_p"
    const val DELETE_PROFILE = "d_p"

    const val SEARCH_CONTENT_INITIAL_LIST = "i_S"
    const val SEARCH_CONTENT_LIST_BY_FILTER = "s_S"
    const val GET_FAVS = "l_f_p"
    const val TOGGLE_FAV = "t_f"
    const val EXTENDED_INFO = "i_C"
    /**
     * VodMaps.player writes this "p_C" value as a literal rather than using the constant.
     */
    const val PLAY_CONTENT = "p_C"
    const val ADDTOMYLIST = "r_P"
    const val REMOVETOMYLIST = "d_R"
    const val GETMYLIST = "g_ML"
    const val GOBACK = "g_B"
    const val GOBACK_LIST = "g_L"
    const val SUGGEST_LIST = "g_S"
    const val FIRST_STEP = "f_s"

    const val GET_CHANNELS_USER = "getChannelsUser"
    const val SET_CHANNELS_USER = "setChannelsProfile"
    const val UNSET_CHANNELS_USER = "unsetChannelsProfile"
}
