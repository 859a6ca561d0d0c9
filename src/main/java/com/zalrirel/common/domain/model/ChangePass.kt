/*
 * Holds the texts of a password-change screen as parsed by Gson: the titles, two password inputs
 * and a hint.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null.
 */
data class ChangePass(
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("upperTitle") var upperTitle: String? = null,
    @SerializedName("inputPassword") var inputPassword: String? = null,
    @SerializedName("inputRepeatPassword") var inputRepeatPassword: String? = null,
    @SerializedName("hintPassword") var hintPassword: String? = null,
)
