/*
 * Carries a reassignable list of Canal items, initially an empty ArrayList.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.Canal

data class GetManageChannelsResponse(
    var lista: List<Canal> = ArrayList(),
)
