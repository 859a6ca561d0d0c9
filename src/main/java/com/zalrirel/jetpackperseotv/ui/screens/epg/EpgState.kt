/*
 * Snapshot of EPG load state; every field has a default, so EpgState() starts out not loading.
 */
package com.zalrirel.jetpackperseotv.ui.screens.epg

import com.zalrirel.common.data.remote.dto.EpgResponse

public data class EpgState(
  public val error: String = "",
  public val epgResponse: EpgResponse = EpgResponse(),
  public val isLoading: Boolean = false
)
