/*
 * Wraps one repository setStatus call in a cold Flow. Collecting it emits Loading, then either
 * Success holding the response body parsed into Error, or an Error resource with a message. The
 * body text goes through Desirialize.desirialize before Gson reads it, and each new collection
 * repeats the call.
 */
package com.zalrirel.common.domain.use_case.get_status

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import com.zalrirel.common.domain.model.Error

class GetStatusUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke(sq: Int, content:String,userAgent:String): Flow<Resource<Error>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.setStatus(sq,content, userAgent)

            Log.i("StatusResponse", response.content)

            val json = Desirialize.desirialize(response.content)
            val statusResponse = Gson().fromJson(json, Error::class.java)

            Log.i("StatusModel", statusResponse.toString())

            emit(Resource.Success(statusResponse))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
