/*
 * Wraps the repository's parentalControl call in a cold Flow that emits Loading, then either
 * Success with a parsed CheckCpPinResponse or Error. The reply's content string goes through
 * Desirialize.desirialize before Gson maps it. Nothing runs until the flow is collected, and each
 * collection makes the call again.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CheckCpPinResponse
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class CheckCpPinUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<CheckCpPinResponse>> = flow {

        try {
            emit(Resource.Loading<CheckCpPinResponse>())

            val pinResponse: GeneralResponse = repository.parentalControl(sq, content, userAgent)
            val respContent = pinResponse.content

            Log.i("CheckCPPINResponse", respContent)

            // An exception thrown while decoding or parsing is not caught below, so it reaches the
            // collector instead of becoming an Error.
            val cpPinResponse: CheckCpPinResponse = Gson().fromJson(Desirialize.desirialize(respContent), CheckCpPinResponse::class.java)

            emit(Resource.Success(cpPinResponse))

        } catch(e: HttpException) {
            emit(Resource.Error<CheckCpPinResponse>(e.localizedMessage ?: "An unexpected error ocurred"))

        } catch(e: IOException) {
            emit(Resource.Error<CheckCpPinResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
