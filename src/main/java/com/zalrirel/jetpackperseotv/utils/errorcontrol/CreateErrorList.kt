package com.zalrirel.jetpackperseotv.utils.errorcontrol

import com.zalrirel.common.domain.model.ErrorTags
import com.zalrirel.jetpackperseotv.application.JetpackPerseoTV

object CreateErrorList {

    /**
     * Keeps the language file's error texts (core.tags, one {tag, message} per code) for SetError.
     */
    fun createErrorList(tags: List<ErrorTags>) {
        // Replaces any earlier list outright; SetError reads whichever list is stored when it
        // runs.
        JetpackPerseoTV.errorList = tags
    }
}
