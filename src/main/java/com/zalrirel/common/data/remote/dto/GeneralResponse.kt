package com.zalrirel.common.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of every GeneralApiClient reply: {"content": "<Base64 of the JSON answer>"}.
 */
data class GeneralResponse(
    @SerializedName("content")
    val content: String = ""
)
