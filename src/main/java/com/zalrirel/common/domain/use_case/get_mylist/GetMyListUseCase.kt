/*
 * Fetches the list through the repository's getMyList call inside a cold Flow: Loading comes
 * first, followed by a parsed MyListResponse or an Error message.
 */
package com.zalrirel.common.domain.use_case.get_mylist

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.data.remote.dto.MyListResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetMyListUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * Each collection sends a new request, and the content parameter is the payload passed to the
     * repository.
     */
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<MyListResponse>> = flow {
        try {
            emit(Resource.Loading())
            val generalResponse: GeneralResponse = repository.getMyList(sq, content, userAgent) as GeneralResponse
            // From here content refers to the response body, hiding the parameter of the same
            // name.
            val content =generalResponse.content
            Log.i("getMyListResponse",content)
            // Gson parses the output of Desirialize.desirialize, not the raw body.
            val jsonData =Gson().fromJson(Desirialize.desirialize((content)),MyListResponse::class.java)
            emit(Resource.Success(jsonData))

        } catch(e: HttpException) {
            // Uses the exception's localized message when present; failures other than HTTP and
            // I/O propagate uncaught.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
