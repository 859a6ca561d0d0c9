/*
 * Fetches the genre list as a cold Flow of Resource values: it emits Loading, requests the list
 * from the repository, passes the reply's content through Desirialize.desirialize and parses the
 * result with Gson into a GenreResponse for Success. HTTP and I/O failures end the flow with one
 * Error. Each collection makes a fresh request.
 */
package com.zalrirel.common.domain.use_case.get_genre

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GenreResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetGenreUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq:Int, content:String, userAgent:String): Flow<Resource<GenreResponse>> = flow {
        try {
            // Loading is emitted inside the try, before any network work, so a collector sees it
            // before the result or error.
            emit(Resource.Loading())
            val response = repository.getGenreList(sq, content, userAgent).content
            // The raw content is logged before it is passed to Desirialize.desirialize.
            Log.i("getGenreResponse", response)
            val genreResponse = Gson().fromJson(
                Desirialize.desirialize(response),
                GenreResponse::class.java
            )
            emit(Resource.Success<GenreResponse>(genreResponse))
        } catch (e: HttpException) {
            emit(
                Resource.Error(
                    e.localizedMessage ?: "An unexpected error ocurred"
                )
            )
        }
        catch (e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
