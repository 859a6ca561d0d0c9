/*
 * Snapshot of a VOD page load holding error text, page response and loading flag, with defaults.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.data.remote.dto.VodPageResponse

data class VodPageState(
	val error: String = "",
	val vodPageResponse: VodPageResponse = VodPageResponse(),
	val isLoading: Boolean = false
)
