/*
 * Wraps the look-and-feel settings under one JSON key.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A missing lookAndFeel key keeps the default instance rather than null.
 */
data class Formato(
    @SerializedName("lookAndFeel") val lookAndFeel: LookAndFeel = LookAndFeel()
)
