/*
 * Snapshot of the settings init load: error text, response defaulting to an empty instance,
 * loading flag.
 */
package com.zalrirel.jetpackperseotv.ui.screens.setting

import com.zalrirel.common.data.remote.dto.SettingInitResponse

data class SettingInitState(
    val error:String = "",
    val settingInitResponse: SettingInitResponse = SettingInitResponse(),
    val isLoading:Boolean =false
)
