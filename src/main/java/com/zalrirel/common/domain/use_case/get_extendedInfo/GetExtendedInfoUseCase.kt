/*
 * Turns one repository request into a cold Flow of Resource values: Loading first, then Success
 * carrying an ExtendedInfoResponse, or Error with a message. The reply's content string is passed
 * through Desirialize.desirialize and the result is parsed by Gson. Nothing runs until the flow is
 * collected, and each new collection repeats the repository call.
 */
package com.zalrirel.common.domain.use_case.get_extendedInfo

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ExtendedInfoResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetExtendedInfoUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq:Int, content:String, userAgent:String): Flow<Resource<ExtendedInfoResponse>> = flow {
        try {
            emit(Resource.Loading())
            // The three arguments go to the repository unchanged, and only the content field of
            // its reply is kept.
            val response = repository.getExtendedInfo(sq, content, userAgent).content
            Log.i("getExtendedInfoResponse", response)
            val extendedInfoResponse = Gson().fromJson(
                Desirialize.desirialize(response),
                ExtendedInfoResponse::class.java
            )
            emit(Resource.Success<ExtendedInfoResponse>(extendedInfoResponse))
        } catch (e: HttpException) {
            // HTTP failures use the exception's localized message, or the fixed text when that is
            // null.
            emit(
                Resource.Error(
                    e.localizedMessage  ?: "An unexpected error ocurred"
                )
            )
        }
        catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
