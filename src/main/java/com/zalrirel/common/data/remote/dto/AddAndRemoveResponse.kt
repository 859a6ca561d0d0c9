/*
 * Result that defaults to no error, an empty message and a default InfoRecording; only error can
 * be reassigned.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.InfoRecording

data class AddAndRemoveResponse(
    val infoRecording: InfoRecording = InfoRecording(),
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
