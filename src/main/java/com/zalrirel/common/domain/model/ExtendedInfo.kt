/*
 * Groups one detail object with two lists; any argument left out gives a default-constructed
 * detail or an empty list.
 */
package com.zalrirel.common.domain.model

data class ExtendedInfo(
    val extendedInfo: ExtendedInfoDetail = ExtendedInfoDetail(),
    val relatedContent: List<RelatedContent> = emptyList(),
    val programas: List<ProgramaDetail> = emptyList()
)
