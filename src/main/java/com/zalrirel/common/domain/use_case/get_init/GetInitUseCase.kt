/*
 * Requests an init id from GeneralRepository inside a cold Flow, converts the returned content
 * string through Desirialize.desirialize and Gson into an InitResponse, and emits Loading, then
 * Success or Error as Resource values. An HttpException yields its localized message, or a fixed
 * fallback when that is null, and an IOException yields a connection message.
 */
package com.zalrirel.common.domain.use_case.get_init

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.InitResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetInitUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<InitResponse>> = flow {
        try {
            emit(Resource.Loading())
            val getInitResponse = repository.getInitId(sq, content, userAgent)
            // From here on, content means the response body, not the parameter.
            val content = getInitResponse.content
            Log.i("InitResponse", content)
            val init = Gson().fromJson(Desirialize.desirialize(content), InitResponse::class.java)
            emit(Resource.Success(init))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Couldn't reach server. Check your internet connection."))
        }
    }

}
