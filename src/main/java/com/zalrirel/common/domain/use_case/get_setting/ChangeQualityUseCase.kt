/*
 * Runs the same sequence as ChangeLanguageUseCase, including the repository's initSettings call,
 * but Gson maps the decoded content to ChangeQualityResponse instead. The cold Flow emits Loading,
 * then Success or an Error message, and each collection sends the request again. Callers tell the
 * two use cases apart only by the content they pass and the type they get back.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChangeQualityResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ChangeQualityUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke( sq: Int, content: String, userAgent: String): Flow<Resource<ChangeQualityResponse>> = flow {
        try {
            emit(Resource.Loading())

            // The values sq, content and userAgent are passed to the repository unchanged, and
            // this use case does not check them.
            val contentStreamResponseSocket = repository.initSettings(sq, content, userAgent)
            var responseDes = contentStreamResponseSocket.content
            Log.i("ChangeQualityResponse", responseDes)
            val changeQualityResponse = Gson().fromJson(
                Desirialize.desirialize(responseDes),
                ChangeQualityResponse::class.java
            )

            emit(Resource.Success(changeQualityResponse))

        } catch (e: HttpException) {
            // If the HttpException has no localized message, a fixed fallback text is used, so
            // Error always carries a non-null string.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
