/*
 * Builds a cold Flow around the repository's closeSession call that emits Loading, then either
 * Success holding a CloseSessionResponse or Error. The content string of the reply passes through
 * Desirialize.desirialize before Gson maps it, and every collection sends a fresh request.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CloseSessionResponse
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CloseSessionUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<CloseSessionResponse>> = flow {

        try {
            // Loading is emitted inside the try, so a collector sees it before any Success or
            // Error.
            emit(Resource.Loading<CloseSessionResponse>())

            val closeSessionResponse: GeneralResponse = repository.closeSession(sq, content, userAgent)
            val respContent = closeSessionResponse.content
            Log.i("closeSessionResponse", respContent)

            val response: CloseSessionResponse = Gson().fromJson(Desirialize.desirialize(respContent), CloseSessionResponse::class.java)

            emit(Resource.Success(response))

        } catch(e: HttpException) {
            // An HTTP failure uses the exception's own message, and the fixed text only when that
            // message is null.
            emit(Resource.Error<CloseSessionResponse>(e.localizedMessage ?: "An unexpected error ocurred"))

        } catch(e: IOException) {
            emit(Resource.Error<CloseSessionResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
