/*
 * Describes a menu option that carries its function and request strings with it; Gson maps it from
 * JSON, and Parcelize generates its Parcelable code.
 */
package com.zalrirel.common.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike OpcionPerfiles, it has isMain and isKids flags instead of device and lastLogin, and it
 * implements Parcelable.
 */
@Parcelize
data class Options(
    @SerializedName("icon")
    var icon: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("function")
    var function: String = "",

    @SerializedName("subtitle")
    var subtitle: String = "",

    @SerializedName("selected")
    var selected: Boolean = false,

    @SerializedName("request")
    var request: String = "",

    @SerializedName("private")
    var `private`: Boolean = false,

    @SerializedName("isMain")
    var isMain: Boolean = false,

    @SerializedName("isKids")
    var isKids: Boolean = false
    ) : Parcelable
