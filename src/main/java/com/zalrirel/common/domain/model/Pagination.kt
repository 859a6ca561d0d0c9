/*
 * Holds a page number and a total, both zero when not given.
 */
package com.zalrirel.common.domain.model

data class Pagination(
    val page: Int = 0,
    val total: Int = 0
)
