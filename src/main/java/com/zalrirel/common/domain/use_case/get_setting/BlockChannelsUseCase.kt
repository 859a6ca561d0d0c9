/*
 * Sends a parental-control request through GeneralRepository.parentalControlMobil and reports
 * progress as a cold Flow of Resource values. The flow emits Loading, then Success with a
 * BlockChannelResponse parsed from the reply, or Error for HTTP and I/O failures.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.BlockChannelResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class BlockChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * Each collection of the returned flow makes one new repository call with these three values.
     */
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<BlockChannelResponse>> = flow {
        try {
            emit(Resource.Loading<BlockChannelResponse>())
            val response = repository.parentalControlMobil(sq, content, userAgent)
            Log.i("blockChannelResponse", response.content)
            // The raw reply is logged before it is converted. Only the converted text is parsed
            // into BlockChannelResponse.
            var decrip = Desirialize.desirialize(response.content)

            var gson = Gson()
            var blockChannelResponse: BlockChannelResponse = gson.fromJson(
                decrip,
                BlockChannelResponse::class.java
            )
            emit(Resource.Success<BlockChannelResponse>(blockChannelResponse))
        } catch (e: HttpException) {
            emit(
                Resource.Error<BlockChannelResponse>(
                    e.localizedMessage ?: "An unexpected error ocurred"
                )
            )
        } catch (e: IOException){
            emit(Resource.Error<BlockChannelResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
