/*
 * Sends a PIN-change request through GeneralRepository.parentalControl and exposes the outcome as
 * a cold Flow of Resource values. A collector sees Loading, then Success carrying the parsed
 * ChangeCPPinResponse, or Error carrying a message for HTTP or connectivity failures.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChangeCPPinResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ChangeCPPinUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<ChangeCPPinResponse>> = flow {
        try {
            emit(Resource.Loading<ChangeCPPinResponse>())
            // This is the repository's parentalControl call, not the parentalControlMobil call
            // used by the channel-blocking use cases.
            val response = repository.parentalControl(sq, content, userAgent)
            Log.i("ChangeCPPinResponse", response.content)
            var decrip = Desirialize.desirialize(response.content)

            var gson = Gson()
            // Parses the output of Desirialize.desirialize, not the raw response content.
            var changeCPPinResponse: ChangeCPPinResponse = gson.fromJson(
                decrip,
                ChangeCPPinResponse::class.java
            )
            emit(Resource.Success<ChangeCPPinResponse>(changeCPPinResponse))
        } catch (e: HttpException) {
            emit(
                Resource.Error<ChangeCPPinResponse>(
                    e.localizedMessage ?: "An unexpected error ocurred"
                )
            )
        } catch (e: IOException){
            // Every IOException produces this same fixed message, whatever its actual cause.
            emit(Resource.Error<ChangeCPPinResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
