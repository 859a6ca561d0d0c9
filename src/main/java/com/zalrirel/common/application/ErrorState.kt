/*
 * Immutable state holding a loading flag, an error model and a message.
 */
package com.zalrirel.common.application

import com.zalrirel.common.domain.model.Error

data class ErrorState(
    val isLoading: Boolean = false,
    val errorResponse: Error = Error(),
    val error: String = ""
)
