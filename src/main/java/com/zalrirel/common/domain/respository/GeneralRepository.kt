/*
 * Lists every server operation the domain layer can request, one suspending method per operation,
 * all taking sq, content and userAgent and all returning GeneralResponse. Because the signatures
 * are identical, only the method name tells operations apart here. Callers must run these methods
 * inside a coroutine, as GetFSUseCase does within its flow builder when it calls profile and
 * decodes the reply.
 */
package com.zalrirel.common.domain.respository

import com.zalrirel.common.data.remote.dto.GeneralResponse

/**
 * Every call takes the same three arguments and returns a GeneralResponse wrapper whose content
 * still has to be passed through Desirialize and parsed into the real response type by the caller.
 * The sq value, content and user agent go to the server as given; content and userAgent are
 * non-null here, as GeneralApiClient and every use case have them.
 */
interface GeneralRepository {
    suspend fun getInitId(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun login(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun newPassword(sq:Int,
                      content: String,
                      userAgent: String): GeneralResponse
    suspend fun recoverPass(sq:Int,
                            content: String,
                            userAgent: String): GeneralResponse
    suspend fun closeSession(sq:Int,
                             content: String,
                             userAgent: String): GeneralResponse
    suspend fun initSettings(sq:Int,
                             content: String,
                             userAgent: String): GeneralResponse
    suspend fun vodPage(sq:Int,
                             content: String,
                             userAgent: String): GeneralResponse
    suspend fun updateVod(sq:Int,
                        content: String,
                        userAgent: String): GeneralResponse
    suspend fun getGenreList(sq:Int,
                             content: String,
                             userAgent: String): GeneralResponse

    /**
     * Shares its signature with getGenreList just above, so the two are separate operations that
     * only their names distinguish.
     */
    suspend fun getGenres(sq:Int,
                             content: String,
                             userAgent: String): GeneralResponse
    suspend fun getExtendedInfo(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun setStatus(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun search(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun epg(sq:Int,
                       content: String,
                       userAgent: String): GeneralResponse
    /**
     * Has the same signature as epg, so the compiler cannot catch a call to one where the other
     * was meant.
     */
    suspend fun epgMobil(sq:Int,
                       content: String,
                       userAgent: String): GeneralResponse
    suspend fun player(sq:Int,
                    content: String,
                    userAgent: String): GeneralResponse
    suspend fun live(sq:Int,
                       content: String,
                       userAgent: String): GeneralResponse
    suspend fun getVod(sq:Int,
                       content: String,
                       userAgent: String): GeneralResponse
    suspend fun recording(sq:Int,
                      content: String,
                      userAgent: String): GeneralResponse
    suspend fun getMyList(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun favorites(sq:Int,
                          content: String,
                          userAgent: String): GeneralResponse
    suspend fun manageChannelsProfiles(sq:Int,
                                       content: String,
                                       userAgent: String): GeneralResponse
    suspend fun channelOrder(sq:Int,
                                       content: String,
                                       userAgent: String): GeneralResponse
    /**
     * Separate from profile, the method GetFSUseCase calls; the two accept and return the same
     * types, so either compiles in the other's place.
     */
    suspend fun loadProfile(sq: Int, content: String, userAgent: String): GeneralResponse
    /**
     * GetFSUseCase sends its three arguments here unchanged, logs the returned content, runs it
     * through Desirialize and parses the result with Gson as FSResponse.
     */
    suspend fun profile(sq: Int, content: String, userAgent: String): GeneralResponse
    suspend fun parentalControl(sq: Int, content: String, userAgent: String): GeneralResponse
    /**
     * Mirrors parentalControl with an identical signature, so only the name decides which one a
     * caller picks.
     */
    suspend fun parentalControlMobil(sq:Int,content: String,userAgent: String): GeneralResponse
    /**
     * Shares its signature with login, so, as with the other Mobil variants, the types do not keep
     * the two apart.
     */
    suspend fun loginMobil(sq:Int,content: String,userAgent: String): GeneralResponse


}
