/*
 * Sends a parental-control toggle request with the sequence number, content and user agent, and
 * reports progress as a cold flow of Resource values. Collection emits Loading, then either a
 * Success holding the ToggleCPResponse that Gson parses from the Desirialize output of the reply
 * text, or an Error built from a caught HTTP or I/O failure.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ToggleCPResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ToggleParentalControlUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<ToggleCPResponse>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.parentalControlMobil(
                sq,
                content,
                userAgent
            )

            val ToggleCPResponseString = response.content

            Log.i("ToggleCPResponse", ToggleCPResponseString)

            // A malformed reply makes Gson throw a runtime exception that neither catch handles,
            // so the collector receives that exception itself.
            val ToggleCPResponseObject = Gson().fromJson(Desirialize.desirialize(ToggleCPResponseString), ToggleCPResponse::class.java)

            emit(Resource.Success(ToggleCPResponseObject))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
