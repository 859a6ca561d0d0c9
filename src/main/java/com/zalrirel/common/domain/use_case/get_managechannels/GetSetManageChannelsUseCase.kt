/*
 * Sends the same manageChannelsProfiles request as the other use cases here, but reads the reply
 * as a SetManageChannelResponse. Collecting the flow emits Loading first, then Success with the
 * parsed object, or Error if the call fails with an HTTP or I/O exception.
 */
package com.zalrirel.common.domain.use_case.get_managechannels

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.SetManageChannelResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetSetManageChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * The three arguments go to the repository unchanged, and the request is sent again on every
     * collection.
     */
    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<SetManageChannelResponse>> = flow {
        try {
            emit(Resource.Loading<SetManageChannelResponse>())
            val response = repository.manageChannelsProfiles(sq, content, userAgent)
            val loginHash = response.content
            Log.i("getSetManageChannelResponse", loginHash)
            val result = Gson().fromJson( Desirialize.desirialize(loginHash), SetManageChannelResponse::class.java)
            emit(Resource.Success<SetManageChannelResponse>(result))

        } catch (e: HttpException) {
            // If the exception has no localized message, the fixed fallback text is used instead;
            // a Gson parse failure is not caught here and reaches the collector.
            emit(Resource.Error<SetManageChannelResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error<SetManageChannelResponse>("Couldn't reach server. Check your internet connection"))
        }
    }

}
