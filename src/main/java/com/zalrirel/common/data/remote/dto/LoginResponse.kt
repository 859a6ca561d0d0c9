/*
 * Carries a login reply: user data under "login", a format object under "formato", error and
 * fatal-error flags, a message and a showError flag.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Formato
import com.zalrirel.common.domain.model.Login
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val message: String = "",
    var error: Boolean = false,
    val fatalError: Boolean = false,
    @SerializedName("login")
    val login: Login = Login(),
    @SerializedName("formato")
    val formato: Formato = Formato(),
    val showError: Boolean = false
)
