/*
 * Groups the notification, settings, profile and logout configurations so they deserialize from
 * JSON and travel between Android components as one Parcelable.
 */
package com.zalrirel.common.domain.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Functions(
    @SerializedName("notifications") var notifications: Notifications = Notifications(),
    @SerializedName("settings") var settings: SettingsLookAndFeel = SettingsLookAndFeel(),
    @SerializedName("profiles") var profiles: ProfilesLookAndFeel = ProfilesLookAndFeel(),
    @SerializedName("logout") var logout: Logout = Logout()
): Parcelable
