/*
 * Holds ten nullable string values that Gson fills from JSON keys of the same names; a key absent
 * from the JSON leaves its property null.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and all
 * properties are var so they can be reassigned after parsing.
 */
data class RecoverPass(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("upperTitle")
    var upperTitle: String? = null,
    @SerializedName("hintPassword")
    var hintPassword: String? = null,
    @SerializedName("inputUser")
    var inputUser: String? = null,
    @SerializedName("inputEmail")
    var inputEmail: String? = null,
    @SerializedName("inputPassword")
    var inputPassword: String? = null,
    @SerializedName("inputRepeatPassword")
    var inputRepeatPassword: String? = null,
    @SerializedName("changePassword")
    var changePassword: String? = null,
    @SerializedName("setPassword")
    var setPassword: String? = null,
)
