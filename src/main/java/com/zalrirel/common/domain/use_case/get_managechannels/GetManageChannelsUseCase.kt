/*
 * Wraps one call to the repository's manageChannelsProfiles in a cold Flow of Resource values.
 * Each collection emits Loading, fetches the response, runs its content string through
 * Desirialize.desirialize, parses that with Gson into GetManageChannelsResponse and emits Success.
 */
package com.zalrirel.common.domain.use_case.get_managechannels

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GetManageChannelsResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetManageChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * Nothing runs until the returned flow is collected, and each new collection sends the request
     * again.
     */
    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<GetManageChannelsResponse>> = flow {
        try {
            emit(Resource.Loading<GetManageChannelsResponse>())
            val response = repository.manageChannelsProfiles(sq, content, userAgent)
            val loginHash = response.content
            Log.i("getManageChannelResponse", loginHash)
            val result = Gson().fromJson( Desirialize.desirialize(loginHash), GetManageChannelsResponse::class.java)
            emit(Resource.Success<GetManageChannelsResponse>(result))

        } catch (e: HttpException) {
            // Only HTTP and I/O failures become Error; any other exception, such as a Gson parse
            // failure, ends the flow and reaches the collector.
            emit(Resource.Error<GetManageChannelsResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error<GetManageChannelsResponse>("Couldn't reach server. Check your internet connection"))
        }
    }

}
