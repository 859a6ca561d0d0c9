/*
 * Pairs the channel listing data with the same error flags and message the other replies carry.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.InfoCanal

data class ChannelListResponse(
    val infoCanal: InfoCanal = InfoCanal(),
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = ""
)
