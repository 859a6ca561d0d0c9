/*
 * Decoded reply to a channel change, holding the channel details, error and fatal-error flags and
 * a message, each bound to its JSON key.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Canal
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class ChangeChannelResponse(
    @SerializedName("infoCanal")
    var infoCanal: Canal = Canal(),
    @SerializedName("error")
    var error: Boolean = false,
    @SerializedName("fatalError")
    var fatalError: Boolean = false,
    @SerializedName("message")
    var message: String = ""

)
