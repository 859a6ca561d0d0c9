/*
 * Fetches the programme guide as a cold Flow of Resource states. Each collection emits Loading,
 * calls the repository's epgMobil with the caller's arguments, decodes the content through
 * Desirialize and parses it with Gson into EpgResponse, then emits Success. HTTP and I/O failures
 * become a single Error emission.
 */
package com.zalrirel.common.domain.use_case.get_epg

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.EpgResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetEpgUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<EpgResponse>> = flow {

        try {
            emit(Resource.Loading())
            // This is the same repository call as in GetEpgByChannelUseCase; only the Gson target
            // type below differs.
            val response = repository.epgMobil(sq, content, userAgent)
            Log.i("epgResponse", response.content)

            val values = Desirialize.desirialize(response.content)
            val epgResponse: EpgResponse = Gson().fromJson(values, EpgResponse::class.java)

            emit(Resource.Success(epgResponse)) // Emitir el resultado si es exitoso

        } catch (e: HttpException) {
            // Only these two exception types are handled, so an exception thrown while parsing
            // reaches the collector.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
