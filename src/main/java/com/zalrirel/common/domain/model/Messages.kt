package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Texts of the language file for the codes the web service answers with (M007, E029, ...).
 */
data class Messages(
    @SerializedName("c201") var c201: String? = null,
    @SerializedName("e017") var e017: String? = null,
    @SerializedName("e029") var e029: String? = null,
    @SerializedName("e110") var e110: String? = null,
    @SerializedName("e1101") var e1101: String? = null,
    @SerializedName("e502") var e502: String? = null,
    @SerializedName("e510") var e510: String? = null,
    @SerializedName("m000") var m000: String? = null,
    @SerializedName("m001") var m001: String? = null,
    @SerializedName("m006") var m006: String? = null,
    @SerializedName("m007") var m007: String? = null,
    @SerializedName("m009") var m009: String? = null,
    @SerializedName("m012") var m012: String? = null,
    @SerializedName("m017") var m017: String? = null,
    @SerializedName("m022") var m022: String? = null,
    @SerializedName("m023") var m023: String? = null,
    @SerializedName("m703") var m703: String? = null,
    @SerializedName("m704") var m704: String? = null,
)
