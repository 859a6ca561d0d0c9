/*
 * Holds the settings-init reply. The JSON key content fills initSetting, while error, fatalError
 * and message keep their own key names.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.InitSetting
import com.google.gson.annotations.SerializedName

data class SettingInitResponse(
    @SerializedName("content") var initSetting: InitSetting = InitSetting(),
    @SerializedName("error") var error: Boolean = false,
    @SerializedName("fatalError") var fatalError: Boolean = false,
    @SerializedName("message") var message: String = ""
)
