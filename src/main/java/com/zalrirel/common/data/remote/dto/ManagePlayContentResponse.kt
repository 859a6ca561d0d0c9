/*
 * Wraps a play-content reply with error flags, a message and the content payload in data.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.ManagePlayContent

data class ManagePlayContentResponse (
    var error:Boolean = false,
    val message: String ="",
    val fatalError:Boolean = false,
    val data: ManagePlayContent = ManagePlayContent()
)
