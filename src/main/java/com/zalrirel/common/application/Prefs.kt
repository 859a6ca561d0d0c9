/*
 * Keeps the app's session and user settings in one private SharedPreferences file: login name and
 * password, remembered credentials, device id, token, current and main profile, current channel,
 * pins, language and several needs-update flags. Each save method opens an editor, writes one key
 * and calls apply(), and each delete method removes one key the same way. Each getter reads one
 * key with a fixed default, so a missing or removed key yields an empty string, false, 0, or "es"
 * for the login language. The read-only properties at the end call those getters on every access,
 * so they show the latest stored value.
 */
package com.zalrirel.common.application

import android.content.Context
import android.content.SharedPreferences
import com.zalrirel.common.domain.model.OpcionPerfiles

/**
 * Takes a Context only to open the preferences file by name, so separate Prefs instances built
 * from the same app read and write the same keys and share state.
 */
class Prefs(val context: Context) {

    /**
     * File name of the backing store. It must stay declared above the storage property, because
     * property initializers run top to bottom and a name declared below would still be null when
     * getSharedPreferences runs.
     */
    val SHARED_NAME = "Mydtb"
    val SHARED_USERNAME = "username"
    val SHARED_PASSWORD = "password"
    val SHARED_IDDISPOSITIVO = "idDispositivo"
    val SHARED_TOKEN = "token"
    val SHARED_IDPERFIL = "idPerfil"
    val SHARED_IDPERFILPRINCIPAL = "idPerfilPrincipal"
    val SHARED_IDCANALACTUAL = "idCanalActual"
    val SHARED_IMGPERFILACTUAL = "imgPerfilActual"
    val SHARED_IMGCREARPERFIL = "imgCrearPerfil"
    val SHARED_PIN = "pin"
    val SHARED_NOMBREPERFILACTUAL = "nombrePerfilActual"
    val SHARED_ISCP_ENABLED = "isCPEnabled"

    /**
     * These flags are meant to be set to true and later read or removed; a removed flag reads as
     * false, exactly like one that was never set.
     */
    val SHARED_HAS_BLOCKED_CHANNELS = "hasBlockedChannels"
    val SHARED_VOD_NEEDS_UPDATE = "vodNeedsUpdate"
    val SHARED_MY_LIST_NEEDS_UPDATE = "myListNeedsUpdate"
    val SHARED_EPG_NEEDS_UPDATE = "epgNeedsUpdate"

    val SHARED_IS_LAST_CHANNEL_BLOCKED = "isLastChannelBlocked"
    val SHARED_CP_PIN = "cpPin"

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can open the file. Keys declared after this
     * property are safe to add because they are used only inside methods, which run after
     * construction.
     */
    val storage: SharedPreferences = context.getSharedPreferences(SHARED_NAME, 0)

    val SHARED_REMEMBER_USER = "rememberuser"
    val SHARED_IS_KIDS = "isKids"
    val SHARED_FLAG_AMC = "flagAMC"
    val SHARED_IS_PRIVATE = "isPrivate"
    val SHARED_NAME_REMEMBER = "nameRemember"
    val SHARED_PASSWORD_REMEMBER = "passwordRemember"
    val SHARED_URL_PUBLI = "urlPubli"
    val SHARED_TIME_KEEP_WATCHING = "timeKeepWatching"
    val SHARED_LANGUAGE = "language"
    val SHARED_LANGUAGE_Login = "languageLogin"
    val SHARED_LAST_CHANGE_CHANNEL = "lastChangeChannel"
    val SHARED_USER_AGENT = "userAgent"

    /**
     * Like every save method here, apply() updates the in-memory map at once and writes to disk
     * later, so a getName() right after sees the new value; two saves to the same key keep the
     * later one.
     */
    fun saveName(name: String) {
        storage.edit().putString(SHARED_USERNAME, name).apply()
    }
    fun saveUserAgent(userAgent: String) {
        storage.edit().putString(SHARED_USER_AGENT, userAgent).apply()
    }
    fun saveLanguage(language: String) {
        storage.edit().putString(SHARED_LANGUAGE, language).apply()
    }
    fun saveLanguageLogin(language: String) {
        storage.edit().putString(SHARED_LANGUAGE_Login, language).apply()
    }
    fun saveLastChangeChannel(lastChangeChannel: String) {
        storage.edit().putString(SHARED_LAST_CHANGE_CHANNEL, lastChangeChannel).apply()
    }
    fun saveNameRemember(name: String) {
        storage.edit().putString(SHARED_NAME_REMEMBER, name).apply()
    }
    fun deleteNameRemember() {
        storage.edit().remove(SHARED_NAME_REMEMBER).apply()
    }
    fun getNameRemember() : String {
        // The !! cannot fire for a missing key, because getString returns the non-null default ""
        // instead; an empty result means nothing was stored.
        return storage.getString(SHARED_NAME_REMEMBER, "")!!
    }
    fun savePasswordRemember(password: String) {
        storage.edit().putString(SHARED_PASSWORD_REMEMBER, password).apply()
    }
    /**
     * Stored as an Int. For example, save 125, then deleteTimeKeepWatching, and
     * getTimeKeepWatching returns the default 0.
     */
    fun saveTimeKeepWatching(time: Int) {
        storage.edit().putInt(SHARED_TIME_KEEP_WATCHING, time).apply()
    }
    fun deleteTimeKeepWatching() {
        storage.edit().remove(SHARED_TIME_KEEP_WATCHING).apply()
    }
    fun getTimeKeepWatching() : Int {
        return storage.getInt(SHARED_TIME_KEEP_WATCHING, 0)!!
    }

    fun deletePasswordRemember() {
        storage.edit().remove(SHARED_PASSWORD_REMEMBER).apply()
    }
    fun getPasswordRemember() : String {
        return storage.getString(SHARED_PASSWORD_REMEMBER, "")!!
    }

    fun deleteUserAgent() {
        storage.edit().remove(SHARED_USER_AGENT).apply()
    }

    fun getUserAgent() : String {
        return storage.getString(SHARED_USER_AGENT, "")!!
    }

    /**
     * One setter covers both cases: true marks the user as remembered, false clears the mark.
     * Neither case touches the remembered name and password, which only deleteNameRemember and
     * deletePasswordRemember remove.
     */
    fun saveAnnRemoveRememberUser(isRemember: Boolean) {
        storage.edit().putBoolean(SHARED_REMEMBER_USER, isRemember).apply()
    }

    fun saveUrlPubli(url: String) {
        storage.edit().putString(SHARED_URL_PUBLI, url).apply()
    }

    /**
     * Returns false until saveAnnRemoveRememberUser(true) has been called.
     */
    fun getRememberUser() : Boolean {
        return storage.getBoolean(SHARED_REMEMBER_USER, false)!!
    }

    fun saveIsKids(isKids: Boolean) {
        storage.edit().putBoolean(SHARED_IS_KIDS, isKids).apply()
    }

    fun saveFlagAmc(flagAMC: Boolean) {
        storage.edit().putBoolean(SHARED_FLAG_AMC, flagAMC).apply()
    }

    fun saveIsPrivate(isPrivate: Boolean) {
        storage.edit().putBoolean(SHARED_IS_PRIVATE, isPrivate).apply()
    }

    fun getIsKids() : Boolean {
        return storage.getBoolean(SHARED_IS_KIDS, false)!!
    }

    fun getFlagAMC() : Boolean {
        return storage.getBoolean(SHARED_FLAG_AMC, false)!!
    }

    fun getIsPrivate() : Boolean {
        return storage.getBoolean(SHARED_IS_PRIVATE, false)!!
    }

    fun getUrlPubli() : String {
        return storage.getString(SHARED_URL_PUBLI, "")!!
    }

    fun deletePassword() {
        storage.edit().remove(SHARED_PASSWORD).apply()
    }
    fun deleteLanguage() {
        storage.edit().remove(SHARED_LANGUAGE).apply()
    }
    fun deleteUrlPubli() {
        storage.edit().remove(SHARED_URL_PUBLI).apply()
    }

    fun getPassword() : String {
        return storage.getString(SHARED_PASSWORD, "")!!
    }
    fun getLanguage() : String {
        return storage.getString(SHARED_LANGUAGE, "")!!
    }
    fun getLanguageLogin() : String {
        // Unlike getLanguage, whose default is empty, the login language falls back to "es" when
        // it was never saved; this class has no delete method for this key.
        return storage.getString(SHARED_LANGUAGE_Login, "es")!!
    }
    fun getLastChangeChannel() : String {
        return storage.getString(SHARED_LAST_CHANGE_CHANNEL, "")!!
    }

    fun saveToken(token: String) {
        storage.edit().putString(SHARED_TOKEN, token).apply()
    }

    /**
     * Read back by getIsLastChannelBlocked and cleared by deleteIsLastChannelBlocked, after which
     * it reads as false.
     */
    fun saveIsLastChannelBlocked(isBlocked: Boolean) {
        storage.edit().putBoolean(SHARED_IS_LAST_CHANNEL_BLOCKED, isBlocked).apply()
    }

    fun saveIdDispositivo(idDispositivo: String) {
        storage.edit().putString(SHARED_IDDISPOSITIVO, idDispositivo).apply()
    }

    fun saveIdPerfil(idPerfil: String) {
        storage.edit().putString(SHARED_IDPERFIL, idPerfil).apply()
    }

    /**
     * Kept under its own key, so changing the current profile with saveIdPerfil leaves this value
     * unchanged.
     */
    fun saveIdPerfilPrincipal(idPerfilPrincipal: String) {
        storage.edit().putString(SHARED_IDPERFILPRINCIPAL, idPerfilPrincipal).apply()
    }

    fun saveIdCanalActual(idCanalActual: String) {
        storage.edit().putString(SHARED_IDCANALACTUAL, idCanalActual).apply()
    }

    fun saveImgPerfilActual(imgPerfilActual: String) {
        storage.edit().putString(SHARED_IMGPERFILACTUAL, imgPerfilActual).apply()
    }

    fun saveImgCrearPerfil(imgCrearPerfil: String) {
        storage.edit().putString(SHARED_IMGCREARPERFIL, imgCrearPerfil).apply()
    }

    /**
     * This pin and the one stored by saveCpPin live under separate keys; neither save method reads
     * or changes the other.
     */
    fun savePin(pin: String) {
        storage.edit().putString(SHARED_PIN, pin).apply()
    }

    fun savePassword(password: String) {
        storage.edit().putString(SHARED_PASSWORD, password).apply()
    }

    fun deleteName() {
        storage.edit().remove(SHARED_USERNAME).apply()
    }

    fun deleteToken() {
        storage.edit().remove(SHARED_TOKEN).apply()
    }

    fun deleteIdPerfil(idPerfil: String) {
        storage.edit().remove(SHARED_IDPERFIL).apply()
    }

    fun deleteIdPerfilPrincipal(idPerfilPrincipal: String) {
        storage.edit().remove(SHARED_IDPERFILPRINCIPAL).apply()
    }

    fun deleteIdCanalActual(idCanalActual: String) {
        storage.edit().remove(SHARED_IDCANALACTUAL).apply()
    }

    fun deleteImgPerfilActual(imgPerfilActual: String) {
        storage.edit().remove(SHARED_IMGPERFILACTUAL).apply()
    }

    fun deleteImgCrearPerfil(imgCrearPerfil: String) {
        storage.edit().remove(SHARED_IMGCREARPERFIL).apply()
    }

    fun getIdDispositivo() : String {
        return storage.getString(SHARED_IDDISPOSITIVO, "")!!
    }

    fun getName() : String{
        return storage.getString(SHARED_USERNAME, "")!!
    }

    fun getToken(): String {
        return storage.getString(SHARED_TOKEN, "")!!
    }

    fun getIdPerfil(): String {
        return storage.getString(SHARED_IDPERFIL, "")!!
    }

    fun getPin(): String {
        return storage.getString(SHARED_PIN, "")!!
    }

    fun getIdPerfilPrincipal(): String {
        return storage.getString(SHARED_IDPERFILPRINCIPAL, "")!!
    }

    fun getIdCanalActual(): String {
        return storage.getString(SHARED_IDCANALACTUAL, "")!!
    }

    fun getImgPerfilActual(): String {
        return storage.getString(SHARED_IMGPERFILACTUAL, "")!!
    }

    fun getImgCrearPerfil(imgCrearPerfil: String) {
        storage.getString(SHARED_IMGCREARPERFIL, "")!!
    }

    fun saveCpPin(cpPin: String) {
        storage.edit().putString(SHARED_CP_PIN, cpPin).apply()
    }

    /**
     * The parameter name differs from the key, but the value goes to the isCPEnabled key that
     * getIsCPEnabled and the isCPEnabled property read.
     */
    fun saveIsCPEnabled(flagbloqueparental: Boolean) {
        storage.edit().putBoolean(SHARED_ISCP_ENABLED, flagbloqueparental).apply()
    }

    fun saveHasBlockedChannels(hasBlockedChannels: Boolean) {
        storage.edit().putBoolean(SHARED_HAS_BLOCKED_CHANNELS, hasBlockedChannels).apply()
    }

    fun saveVodNeedsUpdate(vodNeedsUpdate: Boolean) {
        storage.edit().putBoolean(SHARED_VOD_NEEDS_UPDATE, vodNeedsUpdate).apply()
    }

    fun saveMyListNeedsUpdate(myListNeedsUpdate: Boolean) {
        storage.edit().putBoolean(SHARED_MY_LIST_NEEDS_UPDATE, myListNeedsUpdate).apply()
    }

    fun saveEpgNeedsUpdate(epgNeedsUpdate: Boolean) {
        storage.edit().putBoolean(SHARED_EPG_NEEDS_UPDATE, epgNeedsUpdate).apply()
    }

    /**
     * Together with saveImgPerfilActual and saveIdPerfil, this feeds profileTV. Updating only some
     * of the three leaves profileTV mixing old and new profile values.
     */
    fun saveNameCurrentProfile(name: String) {
        storage.edit().putString(SHARED_NOMBREPERFILACTUAL, name).apply()
    }

    fun deleteNameCurrentProfile() {
        storage.edit().remove(SHARED_NOMBREPERFILACTUAL).apply()
    }

    fun deleteIsCPEnabled() {
        storage.edit().remove(SHARED_ISCP_ENABLED).apply()
    }

    fun deleteHasBlockedChannels() {
        storage.edit().remove(SHARED_HAS_BLOCKED_CHANNELS).apply()
    }

    fun deleteVodNeedsUpdate() {
        storage.edit().remove(SHARED_VOD_NEEDS_UPDATE).apply()
    }

    fun deleteMyListNeedsUpdate() {
        storage.edit().remove(SHARED_MY_LIST_NEEDS_UPDATE).apply()
    }

    fun deleteEpgNeedsUpdate() {
        storage.edit().remove(SHARED_EPG_NEEDS_UPDATE).apply()
    }

    fun deleteIsLastChannelBlocked() {
        storage.edit().remove(SHARED_IS_LAST_CHANNEL_BLOCKED).apply()
    }

    fun deleteCpPin() {
        storage.edit().remove(SHARED_CP_PIN).apply()
    }

    /**
     * getBoolean returns a primitive, so no !! is used here; an absent key gives false.
     */
    fun getIsCPEnabled() : Boolean {
        return storage.getBoolean(SHARED_ISCP_ENABLED, false)
    }

    fun getHasBlockedChannels() : Boolean {
        return storage.getBoolean(SHARED_HAS_BLOCKED_CHANNELS, false)
    }

    fun getVodNeedsUpdate() : Boolean {
        return storage.getBoolean(SHARED_VOD_NEEDS_UPDATE, false)
    }

    fun getMyListNeedsUpdate() : Boolean {
        return storage.getBoolean(SHARED_MY_LIST_NEEDS_UPDATE, false)
    }

    fun getEpgNeedsUpdate() : Boolean {
        return storage.getBoolean(SHARED_EPG_NEEDS_UPDATE, false)
    }

    fun getCpPin() : String {
        return storage.getString(SHARED_CP_PIN, "")!!
    }

    fun getNameCurrentProfile() : String {
        return storage.getString(SHARED_NOMBREPERFILACTUAL, "")!!
    }

    fun getImgCrearPerfil() : String {
        return storage.getString(SHARED_IMGCREARPERFIL, "")!!
    }

    fun getIsLastChannelBlocked() : Boolean {
        return storage.getBoolean(SHARED_IS_LAST_CHANNEL_BLOCKED, false)
    }

    // Property form of the getters above (callers use both); JvmName keeps them apart from getX().
    @get:JvmName("userAgent") val userAgent get() = getUserAgent()
    /**
     * None of these properties has a backing field. Reading one calls its getter, which reads
     * storage again, so a later save shows up on the next access.
     */
    @get:JvmName("language") val language get() = getLanguage()
    @get:JvmName("languageLogin") val languageLogin get() = getLanguageLogin()
    @get:JvmName("name") val name get() = getName()
    @get:JvmName("token") val token get() = getToken()
    @get:JvmName("idPerfil") val idPerfil get() = getIdPerfil()
    @get:JvmName("idPerfilPrincipal") val idPerfilPrincipal get() = getIdPerfilPrincipal()
    @get:JvmName("idCanalActual") val idCanalActual get() = getIdCanalActual()
    @get:JvmName("imgPerfilActual") val imgPerfilActual get() = getImgPerfilActual()
    /**
     * Resolves to the no-argument getImgCrearPerfil overload, the one that returns a String.
     */
    @get:JvmName("imgCrearPerfil") val imgCrearPerfil get() = getImgCrearPerfil()
    @get:JvmName("nameCurrentProfile") val nameCurrentProfile get() = getNameCurrentProfile()
    @get:JvmName("nameRemember") val nameRemember get() = getNameRemember()
    @get:JvmName("passwordRemember") val passwordRemember get() = getPasswordRemember()
    @get:JvmName("password") val password get() = getPassword()
    @get:JvmName("urlPubli") val urlPubli get() = getUrlPubli()
    @get:JvmName("lastChangeChannel") val lastChangeChannel get() = getLastChangeChannel()
    /**
     * Same default as getTimeKeepWatching: 0 when nothing is stored.
     */
    @get:JvmName("timeKeepWatching") val timeKeepWatching get() = getTimeKeepWatching()
    @get:JvmName("rememberUser") val rememberUser get() = getRememberUser()
    @get:JvmName("flagAMC") val flagAMC get() = getFlagAMC()
    @get:JvmName("vodNeedsUpdate") val vodNeedsUpdate get() = getVodNeedsUpdate()
    @get:JvmName("myListNeedsUpdate") val myListNeedsUpdate get() = getMyListNeedsUpdate()
    @get:JvmName("epgNeedsUpdate") val epgNeedsUpdate get() = getEpgNeedsUpdate()
    /**
     * A property named isX gets the JVM getter isX(), which does not clash with getIsCPEnabled(),
     * so no JvmName is needed for this one or for isKids.
     */
    val isCPEnabled get() = getIsCPEnabled()
    val isKids get() = getIsKids()
    // The profile in use, as the profile list gives it: its request is the profile id.
    val profileTV get() = OpcionPerfiles(icon = getImgPerfilActual(), title = getNameCurrentProfile(), request = getIdPerfil())
}
