/*
 * Runs the same Loading, call, Desirialize and Gson sequence as PrivateProfileUseCase, but with
 * repository.search and a SearchFilterResponse. It is a cold Flow, so each collection sends the
 * request again.
 */
package com.zalrirel.common.domain.use_case.get_search

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.SearchFilterResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Searches the catalogue (request s_S: by filter, genre, year or text) on ws_/SearchContent.php.
 */
class GetSearchUseCase @Inject constructor(private val repository: GeneralRepository) {
    operator fun invoke(sq: Int, content: String, appUserAgent: String): Flow<Resource<SearchFilterResponse>> = flow {
        try {
            emit(Resource.Loading())
            val response = repository.search(sq, content, appUserAgent)

            // The whole raw content is written to the info log before any parsing.
            Log.i("searchResponse", response.content)

            val json = Desirialize.desirialize(response.content)
            val searchResponse = Gson().fromJson(json, SearchFilterResponse::class.java)

            emit(Resource.Success(searchResponse))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
