/*
 * Requests VOD data through the repository's getVod call and exposes the outcome as a cold Flow of
 * Resource values. It emits Loading, then either Success with the body decoded by
 * Desirialize.desirialize and parsed by Gson into VodResponse, or Error.
 */
package com.zalrirel.common.domain.use_case.get_vod

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.VodResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetVodUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke(sq: Int, content:String,userAgent:String): Flow<Resource<VodResponse>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.getVod(sq,content, userAgent)

            Log.i("getVodResponse", response.content)

            // Gson parses the decoded text rather than response.content, so the body logged above
            // is the form before decoding.
            val json = Desirialize.desirialize(response.content)
            val gsonList = Gson().fromJson(json, VodResponse::class.java)

            emit(Resource.Success(gsonList))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
