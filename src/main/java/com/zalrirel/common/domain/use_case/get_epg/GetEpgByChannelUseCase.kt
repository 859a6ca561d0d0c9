/*
 * Fetches a channel's programme guide as a cold Flow of Resource states. Each collection emits
 * Loading, calls the repository's epgMobil with the caller's arguments, decodes the content
 * through Desirialize and maps the result with Gson to EpgByChannelResponse before emitting
 * Success. Network and HTTP failures end the flow with one Error emission.
 */
package com.zalrirel.common.domain.use_case.get_epg

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.EpgByChannelResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetEpgByChannelUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<EpgByChannelResponse>> = flow {

        try {
            // Loading is emitted before the repository call, so collectors can show progress while
            // the request runs.
            emit(Resource.Loading())
            val response = repository.epgMobil(sq, content, userAgent)
            Log.i("epgByChannelResponse", response.content)

            val values = Desirialize.desirialize(response.content)
            val epgByChannelResponse: EpgByChannelResponse = Gson().fromJson(values, EpgByChannelResponse::class.java)

            emit(Resource.Success(epgByChannelResponse)) // Emitir el resultado si es exitoso

        } catch (e: HttpException) {
            // A null localizedMessage falls back to a generic text, while an IOException always
            // gets the fixed connectivity message.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
