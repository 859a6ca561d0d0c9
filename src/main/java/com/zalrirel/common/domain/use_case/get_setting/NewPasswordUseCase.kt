/*
 * Runs a new-password request as a cold flow, so nothing is sent until it is collected, and each
 * collection calls the repository again. A collector sees Loading first, then exactly one Success
 * or Error. On success the raw reply text is logged, passed through Desirialize, and parsed by
 * Gson into NewPasswordResponse.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.NewPasswordResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class NewPasswordUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<NewPasswordResponse>> = flow {
        try {
            emit(Resource.Loading<NewPasswordResponse>())

            val response = repository.newPassword(sq, content, userAgent)
            val newPasswordResponse = response.content

            Log.i("newPasswordResponse", newPasswordResponse)

            // Gson parse failures are runtime exceptions that neither catch below handles, so they
            // end the flow with an exception instead of an Error.
            val newPasswordObjectResponse = Gson().fromJson(Desirialize.desirialize(newPasswordResponse), NewPasswordResponse::class.java)

            emit(Resource.Success<NewPasswordResponse>(newPasswordObjectResponse))
        } catch (e: HttpException) {
            // Retrofit's message is the HTTP status line, for example "HTTP 404 Not Found", so the
            // fallback text appears only when that message is null.
            emit(Resource.Error<NewPasswordResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error<NewPasswordResponse>("Couldn't reach server. Check your internet connection."))
        }
    }
}
