/*
 * Pairs a tag with a message; either stays null when its JSON key is absent.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class ErrorTags (

    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("message")
    var message: String? = null

)
