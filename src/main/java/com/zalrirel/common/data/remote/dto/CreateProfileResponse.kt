/*
 * Carries a profile-creation reply; only error can change after construction.
 */
package com.zalrirel.common.data.remote.dto

data class CreateProfileResponse(
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
