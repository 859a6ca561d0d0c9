/*
 * Maps an EPG reply for one channel: a single EpgModel, one LookAndFeelEpg and the error,
 * fatalError and message fields.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.EpgModel
import com.zalrirel.common.domain.model.LookAndFeelEpg
import com.google.gson.annotations.SerializedName

/**
 * Each property is a var with a default, and SerializedName pins its JSON key.
 */
data class EpgByChannelResponse(
    @SerializedName("epg")
    var epg: EpgModel = EpgModel(),
    @SerializedName("error")
    var error: Boolean = false,
    @SerializedName("fatalError")
    var fatalError: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("lookAndFeel")
    var lookAndFeel: LookAndFeelEpg = LookAndFeelEpg()
)
