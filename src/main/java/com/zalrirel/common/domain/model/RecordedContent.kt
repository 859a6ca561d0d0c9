/*
 * Pairs a content id with its metadata id; both required.
 */
package com.zalrirel.common.domain.model

data class RecordedContent(
    val idContent: String,
    val metadataId: String
)
