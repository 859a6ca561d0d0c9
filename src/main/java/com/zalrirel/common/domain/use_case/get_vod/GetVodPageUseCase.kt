/*
 * Fetches a VOD page through the repository's vodPage call inside a cold Flow, emitting Loading
 * first and then one Success or Error resource. The raw body text is logged, run through
 * Desirialize.desirialize, and parsed by Gson into VodPageResponse. Collecting the flow again
 * sends a fresh request.
 */
package com.zalrirel.common.domain.use_case.get_vod

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.VodPageResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetVodPageUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke(sq: Int, content:String,userAgent:String): Flow<Resource<VodPageResponse>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.vodPage(sq,content, userAgent)

            Log.i("vodPageResponse", response.content)

            val json = Desirialize.desirialize(response.content)
            val gsonList = Gson().fromJson(json, VodPageResponse::class.java)

            emit(Resource.Success(gsonList))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
