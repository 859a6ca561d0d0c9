/*
 * Sends one parental-control request through GeneralRepository.parentalControlMobil and turns the
 * reply into a cold Flow of Resource states. Each collection emits Loading first, then Success
 * with the parsed BlockAllChannelsResponse, or Error when an HttpException or IOException is
 * thrown.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.BlockAllChannelsResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class BlockAllChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * The arguments go to the repository unchanged. Nothing runs until the flow is collected, and
     * each new collector repeats the request.
     */
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<BlockAllChannelsResponse>> = flow {
        try {
            emit(Resource.Loading<BlockAllChannelsResponse>())
            val response = repository.parentalControlMobil(sq, content, userAgent)
            Log.i("blockAllChannelsResponse", response.content)
            // Gson reads the text that Desirialize.desirialize returns, not the raw content, so
            // the DTO fields must match that returned text.
            var decrip = Desirialize.desirialize(response.content)

            var gson = Gson()
            var blockAllChannelsResponse: BlockAllChannelsResponse = gson.fromJson(
                decrip,
                BlockAllChannelsResponse::class.java
            )
            emit(Resource.Success<BlockAllChannelsResponse>(blockAllChannelsResponse))
        } catch (e: HttpException) {
            // Uses a fixed message when the HTTP exception has no localized message.
            emit(
                Resource.Error<BlockAllChannelsResponse>(
                    e.localizedMessage ?: "An unexpected error ocurred"
                )
            )
        } catch (e: IOException){
            emit(Resource.Error<BlockAllChannelsResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
