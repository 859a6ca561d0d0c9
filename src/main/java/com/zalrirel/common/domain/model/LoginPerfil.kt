/*
 * Gson model that holds the "accesos" JSON object, which defaults to an empty LoginAccesos.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class LoginPerfil(
    @SerializedName("accesos")
    val accesos: LoginAccesos = LoginAccesos()
)
