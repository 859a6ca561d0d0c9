/*
 * Holds four read-only strings, with no Gson key annotations.
 */
package com.zalrirel.common.domain.model

data class RelatedContent(
    val id : String = "",
    val banner : String = "",
    val poster : String = "",
    val title : String = ""
)
