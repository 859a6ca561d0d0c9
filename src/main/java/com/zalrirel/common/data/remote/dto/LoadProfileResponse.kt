/*
 * Gson fills this class from a profile-load reply, with the profile under "login" beside error
 * flags and a message, all of them defaulted.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.LoadProfile
import com.google.gson.annotations.SerializedName

data class LoadProfileResponse(
    @SerializedName("login")
    var login: LoadProfile = LoadProfile(),
    @SerializedName("error")
    var error:Boolean = false,
    @SerializedName("fatalError")
    var fatalError:Boolean = false,
    @SerializedName("message")
    var message: String = ""
)
