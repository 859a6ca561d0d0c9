/*
 * Plain holder for an item's id, title, images and platform id.
 */
package com.zalrirel.common.domain.model

data class ProgramaDetail(
    val id:String = "",
    val title: String = "",
    val banner: String = "",
    val poster: String = "",
    val idPlataforma: String = ""
)
