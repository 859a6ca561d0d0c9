/*
 * Gson branding model in which the JSON keys "logo" and "img" map to renamed properties, alongside
 * a nested SideBar.
 */
package com.zalrirel.common.domain.model

import com.google.gson.annotations.SerializedName

data class LookAndFeel(
    @SerializedName("logo")
    val platformLogo: String = "",
    @SerializedName("img")
    val platformIcon: String = "",
    @SerializedName("sideBar")
    val sideBar: SideBar = SideBar()
)
