/*
 * Maps a JSON object whose keys name separate sections onto seventeen nullable, reassignable
 * properties, each read from the key given in its SerializedName annotation. Every section starts
 * as a freshly built default instance, so a response that leaves out a key still yields a non-null
 * object for that section.
 */
package com.zalrirel.common.data.remote.dto

import com.zalrirel.common.domain.model.App
import com.zalrirel.common.domain.model.ChangePass
import com.zalrirel.common.domain.model.Core
import com.zalrirel.common.domain.model.CreatePerfil
import com.zalrirel.common.domain.model.Epg
import com.zalrirel.common.domain.model.Init
import com.zalrirel.common.domain.model.Live
import com.zalrirel.common.domain.model.LoginInit
import com.zalrirel.common.domain.model.ManageProfile
import com.zalrirel.common.domain.model.Modal
import com.zalrirel.common.domain.model.OnBoarding
import com.zalrirel.common.domain.model.Profiles
import com.zalrirel.common.domain.model.RecoverPass
import com.zalrirel.common.domain.model.Search
import com.zalrirel.common.domain.model.Settings
import com.zalrirel.common.domain.model.Vod
import com.google.gson.annotations.SerializedName

data class LanguageResponse @JvmOverloads constructor(

    @SerializedName("app")
    var app : App? = App(),

    @SerializedName("onBoarding")
    var onBoarding : OnBoarding? = OnBoarding(),

    @SerializedName("init")
    var init : Init? = Init(),

    @SerializedName("profiles")
    var profiles : Profiles? = Profiles(),

    @SerializedName("live")
    var live : Live? = Live(),

    @SerializedName("vod")
    var vod : Vod? = Vod(),

    @SerializedName("epg")
    var epg : Epg? = Epg(),

    @SerializedName("search")
    var search : Search? = Search(),

    @SerializedName("settings")
    var settings : Settings? = Settings(),

    @SerializedName("recoverPass")
    var recoverPass : RecoverPass? = RecoverPass(),

    @SerializedName("manageProfile")
    var manageProfile : ManageProfile? = ManageProfile(),

    @SerializedName("changePass")
    var changePass : ChangePass? = ChangePass(),

    @SerializedName("core")
    var core : Core? = Core(),

    @SerializedName("login")
    var login : LoginInit? = LoginInit(),

    @SerializedName("forgotPassword")
    var forgotPassword : ForgotPassword? = ForgotPassword(),

    @SerializedName("createPerfil")
    var createPerfil : CreatePerfil? = CreatePerfil(),

    @SerializedName("modal")
    var modal : Modal? = Modal()
)
