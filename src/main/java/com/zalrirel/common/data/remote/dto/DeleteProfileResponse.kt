/*
 * Carries a profile-deletion reply; only error is mutable, the rest read-only.
 */
package com.zalrirel.common.data.remote.dto

data class DeleteProfileResponse(
    var error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false
)
