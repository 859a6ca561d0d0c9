/*
 * Builds a cold Flow that fetches genres from GeneralRepository, turns the returned content string
 * into a GetGenresResponse, and reports progress as Resource values: Loading first, then Success
 * or Error. Nothing runs until the flow is collected, and each collection repeats the request.
 */
package com.zalrirel.common.domain.use_case.get_genre

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GetGenresResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetGenresUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<GetGenresResponse>> = flow {
        try {
            emit(Resource.Loading())
            val getGenresResponse = repository.getGenres(sq, content, userAgent)
            // This local shadows the content parameter, so the lines below use the response body
            // rather than the caller's argument.
            val content = getGenresResponse.content
            Log.i("getGenresResponse", content)
            // A Gson parse failure is neither an HttpException nor an IOException, so it is not
            // caught below and reaches the collector.
            val genres = Gson().fromJson(Desirialize.desirialize(content), GetGenresResponse::class.java)
            emit(Resource.Success(genres))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Couldn't reach server. Check your internet connection"))
        }
    }
}
