/*
 * Holds a reply listing Perfil entries plus error, fatalError and message status fields.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Perfil

data class FSResponse(
    val perfiles: List<Perfil> = emptyList(),
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
