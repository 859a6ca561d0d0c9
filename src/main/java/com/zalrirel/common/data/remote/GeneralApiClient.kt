/*
 * Declares the app's remote calls through Retrofit. Every call is a suspending POST that sends one
 * form-encoded field named content, an integer sq as a query parameter and a User-Agent header
 * chosen by the caller, and returns a GeneralResponse. A caller gets an implementation from a
 * Retrofit instance, which resolves each relative path against its base URL, and invokes the
 * methods from a coroutine. The calls differ only in endpoint path and, for live, in the fixed
 * headers, so what a request asks for is carried by the content string the caller builds rather
 * than by the method signature.
 */
package com.zalrirel.common.data.remote

import com.zalrirel.common.data.remote.dto.GeneralResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime from these annotations, so a new endpoint needs
 * only another method of the same shape. The paths have no leading slash, so they resolve relative
 * to the base URL's path instead of replacing it. Because the methods suspend and return the body
 * type directly, a non-2xx status reaches the caller as an HttpException and a network failure as
 * an IOException.
 */
interface GeneralApiClient {
    /**
     * Retrofit URL-encodes content before writing the form body, so the caller passes plain text:
     * content "a b&c" with sq 3 goes out as the body content=a+b%26c to Init.php?sq=3.
     */
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @FormUrlEncoded
    @POST("ws/Init.php")
    suspend fun getInitId (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/Login.php")
    suspend fun login (@Query("sq") sq : Int,
                       @Field("content") content : String,
                       @Header("User-Agent") userAgent : String): GeneralResponse

    /**
     * Same inputs and result as login but under the ws/mobil/ prefix, so changing one login path
     * leaves the other untouched.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/mobil/Login.php")
    suspend fun loginMobil (@Query("sq") sq : Int,
                            @Field("content") content : String,
                            @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/GestionPerfiles.php")
    suspend fun profile (@Query("sq")sq : Int,
                         @Field("content") content : String,
                         @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * sq is an Int that Retrofit turns into text, so sq = 0 is still sent as sq=0 rather than left
     * out.
     */
    @POST("ws/SetStatus.php")
    suspend fun setStatus (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/SettingsAccount.php")
    suspend fun settingsAccount (@Query("sq") sq : Int,
                                 @Field("content") content : String,
                                 @Header("User-Agent") userAgent : String): GeneralResponse

    /**
     * Unlike the other calls, live declares no fixed User-Agent, so only the userAgent argument
     * sets that header for this request.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("ws/GestionCanales.php")
    suspend fun live (@Query("sq") sq : Int,
                      @Field("content") content : String,
                      @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/mobil/GestionOrdenCanales.php")
    suspend fun channelOrder (@Query("sq") sq : Int,
                              @Field("content") content : String,
                              @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * ws_/ is a different path segment from ws/, so search and the other ws_/ calls reach
     * different server paths from the ws/ ones.
     */
    @POST("ws_/SearchContent.php")
    suspend fun search (@Query("sq") sq : Int,
                        @Field("content") content : String,
                        @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws_/GetGenresOTT.php")
    suspend fun getGenres (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws_/ManagePlayContent.php")
    suspend fun managePlayer (@Query("sq") sq : Int,
                              @Field("content") content : String,
                              @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * vod sits under ws_/, while updateVod below uses ws/, so the two calls share no path prefix.
     */
    @POST("ws_/ManageVOD.php")
    suspend fun vod (@Query("sq") sq : Int,
                     @Field("content") content : String,
                     @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/UpdateVoD.php")
    suspend fun updateVod (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws_/ManageExtendedInfo.php")
    suspend fun extendedInfo (@Query("sq") sq : Int,
                              @Field("content") content : String,
                              @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/GetEPG.php")
    suspend fun epg (@Query("sq") sq : Int,
                     @Field("content") content : String,
                     @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * This path differs from epg's by its prefix and by letter case, and URL paths are
     * case-sensitive, so the case is sent exactly as written.
     */
    @POST("ws/mobil/GetEpg.php")
    suspend fun epgMobil (@Query("sq") sq : Int,
                          @Field("content") content : String,
                          @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/NewPassword.php")
    suspend fun newPassword (@Query("sq") sq : Int,
                             @Field("content") content : String,
                             @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/GestionControlParental.php")
    suspend fun parentalControl (@Query("sq") sq : Int,
                                 @Field("content") content : String,
                                 @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * Counterpart of parentalControl with the same inputs and result type, differing only by the
     * ws/mobil/ prefix.
     */
    @POST("ws/mobil/GestionControlParental.php")
    suspend fun parentalControlMobil (@Query("sq") sq : Int,
                                      @Field("content") content : String,
                                      @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/CerrarSesion.php")
    suspend fun closeSession (@Query("sq") sq : Int,
                              @Field("content") content : String,
                              @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/GestionFavoritos.php")
    suspend fun favorites (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/mobil/Recording.php")
    suspend fun recording (@Query("sq") sq : Int,
                           @Field("content") content : String,
                           @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    @POST("ws/RecoverPass.php")
    suspend fun recoverPass (@Query("sq") sq : Int,
                             @Field("content") content : String,
                             @Header("User-Agent") userAgent : String): GeneralResponse

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded",
        "User-Agent: PERApiService-ATV")
    /**
     * Like every method here it returns GeneralResponse, so reading a response does not depend on
     * which endpoint was called.
     */
    @POST("ws_/ManageChannelsProfiles.php")
    suspend fun manageChannelsProfiles (@Query("sq") sq : Int,
                                        @Field("content") content : String,
                                        @Header("User-Agent") userAgent : String): GeneralResponse

}
