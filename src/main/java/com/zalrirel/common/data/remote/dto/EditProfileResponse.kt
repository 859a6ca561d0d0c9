/*
 * Carries a profile-edit reply, each field defaulting to false or empty text.
 */
package com.zalrirel.common.data.remote.dto

data class EditProfileResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
