/*
 * Describes a flat JSON object whose members are all read as strings, so Gson can fill a Live
 * instance key by key and callers read each value as a nullable String.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class Live(

    @SerializedName("futureContentStartIn")
    var futureContentStartIn: String? = null,

    @SerializedName("futureContent")
    var futureContent: String? = null,

    @SerializedName("futureContentStarted")
    var futureContentStarted: String? = null,

    @SerializedName("programList")
    var programList: String? = null,

    @SerializedName("gobackList")
    var gobackList: String? = null,

    @SerializedName("live")
    var live: String? = null,

    @SerializedName("goback")
    var goback: String? = null,

    @SerializedName("startStop")
    var startStop: String? = null,

    @SerializedName("favorites")
    var favorites: String? = null,

    @SerializedName("myList")
    var myList: String? = null,

    @SerializedName("actualChannel")
    var actualChannel: String? = null,

    @SerializedName("lockedChannel")
    var lockedChannel: String? = null,

    @SerializedName("enterGoBack")
    var enterGoBack: String? = null,

    @SerializedName("returnToLive")
    var returnToLive: String? = null,

    @SerializedName("lastChannelViewed")
    var lastChannelViewed: String? = null,

    @SerializedName("seeActualProgram")
    var seeActualProgram: String? = null,

    @SerializedName("ago")
    var ago: String? = null,

    @SerializedName("errorPlayChannel")
    var errorPlayChannel: String? = null,

    @SerializedName("leyendGoBack")
    var leyendGoBack: String? = null,

    @SerializedName("channelsList")
    var channelsList: String? = null,

    @SerializedName("program")
    var program: String? = null,

    @SerializedName("playable")
    var playable: String? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("stop")
    var stop: String? = null,

    @SerializedName("continue")
    var continue1: String? = null,

    @SerializedName("replay")
    var replay: String? = null

)
