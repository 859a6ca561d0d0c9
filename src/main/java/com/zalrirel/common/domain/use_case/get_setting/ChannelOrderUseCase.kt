/*
 * Asks the repository's channelOrder for data and returns the outcome as a cold Flow of Resource.
 * The flow emits Loading, then Success with a ChannelOrderResponse or an Error message. The
 * reply's content is passed through Desirialize.desirialize and then parsed by Gson, and each
 * collection repeats the request.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChannelOrderResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ChannelOrderUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke( sq: Int, content: String, userAgent: String): Flow<Resource<ChannelOrderResponse>> = flow {
        try {
            emit(Resource.Loading())

            val initResponseSocket = repository.channelOrder(sq, content, userAgent)
            var responseDes = initResponseSocket.content
            // The raw content is logged before decoding, so it appears in the log even when
            // parsing later throws.
            Log.i("channelOrderResponse", responseDes)
            val initChannelOrderDetail = Gson().fromJson(
                Desirialize.desirialize(responseDes),
                ChannelOrderResponse::class.java
            )

            emit(Resource.Success(initChannelOrderDetail))

        } catch (e: HttpException) {
            // Network and HTTP failures end the flow with a single Error after Loading, and no
            // Success is emitted.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
