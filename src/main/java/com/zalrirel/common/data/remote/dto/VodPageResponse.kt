/*
 * Holds a VOD page reply. Here error is read-only, and data defaults to VodSection().
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.VodSection

data class VodPageResponse(
    val error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false,
    val data: VodSection = VodSection()
)
