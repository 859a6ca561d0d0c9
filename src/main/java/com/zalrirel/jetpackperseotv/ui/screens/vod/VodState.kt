/*
 * Holds a VOD load's error text, VodResponse and loading flag, with defaults.
 */
package com.zalrirel.jetpackperseotv.ui.screens.vod

import com.zalrirel.common.data.remote.dto.VodResponse

data class VodState(
	val error: String = "",
	val vodResponse: VodResponse = VodResponse(),
	val isLoading: Boolean = false
)
