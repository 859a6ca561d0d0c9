/*
 * Holds a set of optional text values mapped from JSON with Gson, where each property is bound to
 * a JSON key by its SerializedName annotation. It also holds two nested objects, Debug and SayHi.
 * Every string property stays null until it is set, so code that reads them must handle a missing
 * value.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key continue maps to continue1 because continue is a Kotlin keyword. All properties are
 * var, so values can be replaced after parsing. Debug and SayHi default to new instances rather
 * than null, so an App built without arguments has non-null nested objects.
 */
data class App(
    @SerializedName("go")var go:String? = null,
    @SerializedName("postpone")var postpone:String? = null,
    @SerializedName("accept")var accept:String? = null,
    @SerializedName("cancel")var cancel:String? = null,
    @SerializedName("yes")var yes:String? = null,
    @SerializedName("no")var no:String? = null,
    @SerializedName("ready")var ready:String? = null,
    @SerializedName("others")var others:String? = null,
    @SerializedName("access")var access:String? = null,
    @SerializedName("goBack")var goBack:String? = null,
    @SerializedName("continue")var continue1:String? = null,
    @SerializedName("finalize")var finalize:String? = null,
    @SerializedName("send")var send:String? = null,
    @SerializedName("online")var online:String? = null,
    @SerializedName("closeSession")var closeSession:String? = null,
    @SerializedName("unexpectedErrorWS")var unexpectedErrorWS:String? = null,
    @SerializedName("noConnection")var noConnection:String? = null,
    @SerializedName("exitApp")var exitApp:String? = null,
    @SerializedName("failOpenApp")var failOpenApp:String? = null,
    @SerializedName("forceShutdown")var forceShutdown:String? = null,
    @SerializedName("lowConnection")var lowConnection:String? = null,
    @SerializedName("changeProfileMenu")var changeProfileMenu:String? = null,
    @SerializedName("loadingSection")var loadingSection:String? = null,
    @SerializedName("update")var update:String? = null,
    @SerializedName("changeProfile")var changeProfile:String? = null,
    @SerializedName("change")var change:String? = null,
    @SerializedName("debug")var debug: Debug? = Debug(),
    @SerializedName("sayHi")var sayHi: SayHi? = SayHi()
)
