/*
 * Wraps a repository recording call in a cold Flow that emits Loading, then either the parsed
 * AddAndRemoveResponse or an Error message.
 */
package com.zalrirel.common.domain.use_case.get_mylist

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.AddAndRemoveResponse
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetAddAndRemoveUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the request.
     */
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<AddAndRemoveResponse>> = flow {
        try {
            emit(Resource.Loading())
            val generalResponse: GeneralResponse = repository.recording(sq, content, userAgent) as GeneralResponse
            // Shadows the content parameter, so from here on content means the response body.
            val content =generalResponse.content
            Log.i("addAndRemoveResponse",content)
            // The body passes through Desirialize.desirialize before Gson maps it to
            // AddAndRemoveResponse.
            val jsonData =Gson().fromJson(Desirialize.desirialize((content)),AddAndRemoveResponse::class.java)
            emit(Resource.Success(jsonData))

        } catch(e: HttpException) {
            // Only HTTP and I/O failures become Error emissions; any other exception, such as a
            // failed cast or parse, reaches the collector.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
