/*
 * Holds a my-list reply with error flags, a message and the list section.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.MyListSection

data class MyListResponse(
    val error: Boolean = false,
    val message: String = "",
    val fatalError: Boolean = false,
    val data: MyListSection = MyListSection()
)
