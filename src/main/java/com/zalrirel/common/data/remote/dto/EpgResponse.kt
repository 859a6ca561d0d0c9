/*
 * Holds an EPG reply as an EpgModel list, empty by default, with one LookAndFeelEpg and status
 * flags; only error is mutable.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.EpgModel
import com.zalrirel.common.domain.model.LookAndFeelEpg

data class EpgResponse(
    val epg: List<EpgModel> = listOf(),
    var error: Boolean = false,
    val fatalError: Boolean = false,
    val message: String = "",
    val lookAndFeel: LookAndFeelEpg = LookAndFeelEpg()
)
