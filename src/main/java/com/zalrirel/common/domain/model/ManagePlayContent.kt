/*
 * Pairs play-content data with its look-and-feel settings, both defaulting to empty instances.
 */
package com.zalrirel.common.domain.model

data class ManagePlayContent(
    val playContent: ManagePlayContentInfo = ManagePlayContentInfo(),
    val lookAndFeel: LookAndFeelPC = LookAndFeelPC()
)
