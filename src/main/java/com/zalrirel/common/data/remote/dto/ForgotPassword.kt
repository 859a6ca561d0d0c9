/*
 * Holds optional texts for a forgotten-password flow, each read from its same-named JSON key.
 */
package com.zalrirel.common.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Gson leaves any key missing from the JSON as null.
 */
data class ForgotPassword(
    @SerializedName("repeatNewPassword") var repeatNewPassword: String? = null,
    @SerializedName("setPassword") var setPassword: String? = null,
    @SerializedName("emailSent") var emailSent: String? = null,
    @SerializedName("checkEmail") var checkEmail: String? = null,
    @SerializedName("forgotEmail") var forgotEmail: String? = null,
    @SerializedName("contactOperator") var contactOperator: String? = null
)
