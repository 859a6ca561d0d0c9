/*
 * Turns the repository's initSettings call into a cold Flow of Resource states: Loading first,
 * then Success with a SettingInitResponse or Error. The reply's content string is logged, passed
 * through Desirialize.desirialize and parsed by Gson, and each collection makes a new request.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.data.remote.dto.SettingInitResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetSettingInitUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<SettingInitResponse>> = flow {

        try {
            emit(Resource.Loading<SettingInitResponse>())

            // The flow builder runs this in the collector's coroutine context, because flow does
            // not switch dispatchers itself.
            val initSettingResponse: GeneralResponse = repository.initSettings(sq, content, userAgent)
            val respContent = initSettingResponse.content
            Log.i("settingInitResponse", respContent)

            val initResponse: SettingInitResponse = Gson().fromJson(Desirialize.desirialize(respContent), SettingInitResponse::class.java)

            emit(Resource.Success(initResponse))

        } catch(e: HttpException) {
            emit(Resource.Error<SettingInitResponse>(e.localizedMessage ?: "An unexpected error ocurred"))

        } catch(e: IOException) {
            // An IOException, such as a lost connection, maps to this fixed message. Only
            // HttpException and IOException are turned into Error.
            emit(Resource.Error<SettingInitResponse>("Couldn't reach server. Check your internet connection."))
        }
    }
}
