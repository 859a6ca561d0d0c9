/*
 * Turns one repository favorites call into a cold Flow that reports progress, the parsed result or
 * an error message. Each collection emits Loading, calls the repository, runs the response content
 * through Desirialize and parses that output with Gson into FavoritesResponse, then emits Success.
 * HTTP and I/O failures are emitted as Error values, so collectors never see those exceptions.
 */
package com.zalrirel.common.domain.use_case.get_Live

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.FavoritesResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetToggleFavoritesUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<FavoritesResponse>> = flow {

        try {
            emit(Resource.Loading())
            val response = repository.favorites(sq, content, "PERApiService-ATV")
            Log.i("getFavoritesResponse", response.content)

            // Gson parses the output of Desirialize, not response.content itself, so these two
            // steps must stay in this order.
            val values = Desirialize.desirialize(response.content)
            val favoritesResponse: FavoritesResponse = Gson().fromJson(values, FavoritesResponse::class.java)

            emit(Resource.Success(favoritesResponse)) // Emitir el resultado si es exitoso

        } catch (e: HttpException) {
            // Only HttpException and IOException are caught, so an exception thrown by Desirialize
            // or Gson still escapes to the collector.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
