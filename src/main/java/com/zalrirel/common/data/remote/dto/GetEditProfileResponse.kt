/*
 * Holds a reply carrying one Perfiles object, not a list, plus error, fatalError and message under
 * same-named JSON keys.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Perfiles
import com.google.gson.annotations.SerializedName

data class GetEditProfileResponse(
    @SerializedName("perfiles") var perfiles: Perfiles = Perfiles(),
    @SerializedName("error") var error: Boolean = false,
    @SerializedName("fatalError") var fatalError: Boolean = false,
    @SerializedName("message") var message: String = ""
)
