/*
 * Holds day, month and weekday label strings plus texts such as title and exit; Gson fills each
 * property from the JSON key of the same name.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, a no-argument constructor exists, so keys absent from the
 * JSON leave the strings null and the three lists empty.
 */
data class Epg (

    @SerializedName("noEpg")
    var noEpg: String? = null,
    @SerializedName("setDay")
    var setDay: String? = null,
    @SerializedName("selectDay")
    var selectDay: String? = null,
    @SerializedName("yesterday")
    var yesterday: String? = null,
    @SerializedName("today")
    var today: String? = null,
    @SerializedName("tomorrow")
    var tomorrow: String? = null,
    @SerializedName("days")
    var days: String? = null,
    @SerializedName("enteringEpg")
    var enteringEpg: String? = null,
    @SerializedName("dateNotAvailable")
    var dateNotAvailable: String? = null,
    @SerializedName("exit")
    var exit: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("months")
    var months: ArrayList<String> = arrayListOf(),
    @SerializedName("weekDaysLong")
    var weekDaysLong: ArrayList<String> = arrayListOf(),
    @SerializedName("weekDaysSort")
    var weekDaysSort: ArrayList<String> = arrayListOf()
)
