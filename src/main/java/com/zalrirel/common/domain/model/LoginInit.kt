/*
 * Access and rememberMe strings; Gson leaves either null when its key is absent.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class LoginInit(
    @SerializedName("access")
    var access: String? = null,
    @SerializedName("rememberMe")
    var rememberMe: String? = null
)
