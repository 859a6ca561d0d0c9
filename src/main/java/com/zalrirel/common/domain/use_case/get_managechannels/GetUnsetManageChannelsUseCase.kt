/*
 * Turns one manageChannelsProfiles request into a cold Flow whose reply is parsed as an
 * UnsetManageChannelResponse. On each collection it emits Loading, sends sq, content and
 * userAgent, runs the reply's content through Desirialize.desirialize, parses it with Gson and
 * emits Success.
 */
package com.zalrirel.common.domain.use_case.get_managechannels

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.UnsetManageChannelResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetUnsetManageChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<UnsetManageChannelResponse>> = flow {
        try {
            emit(Resource.Loading<UnsetManageChannelResponse>())
            val response = repository.manageChannelsProfiles(sq, content, userAgent)
            // The raw content string is logged before it is converted.
            val loginHash = response.content
            Log.i("getUnsetManageChannelResponse", loginHash)
            val result = Gson().fromJson( Desirialize.desirialize(loginHash), UnsetManageChannelResponse::class.java)
            emit(Resource.Success<UnsetManageChannelResponse>(result))

        } catch (e: HttpException) {
            // HTTP failures carry the exception's own message and I/O failures carry a fixed
            // connection message; any other exception ends the flow at the collector.
            emit(Resource.Error<UnsetManageChannelResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error<UnsetManageChannelResponse>("Couldn't reach server. Check your internet connection"))
        }
    }

}
