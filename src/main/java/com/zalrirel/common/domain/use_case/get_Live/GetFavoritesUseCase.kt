/*
 * Loads favorites through repository.favorites as a flow that emits Loading, then Success with a
 * FavoritesResponse or an Error. The response content is logged, passed through
 * Desirialize.desirialize and parsed with a new Gson instance; nothing runs until the flow is
 * collected, and each collection sends a new request.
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

class GetFavoritesUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent:String): Flow<Resource<FavoritesResponse>> = flow {
        try {
            emit(Resource.Loading<FavoritesResponse>())
            val favoritesResponse= repository.favorites(sq,content,userAgent)
            Log.i("getFavoritesResponse",favoritesResponse.content)
            val getFavoritesDeserialize=Desirialize.desirialize(favoritesResponse.content)
            val favoritesGson = Gson().fromJson(getFavoritesDeserialize, FavoritesResponse::class.java)
            emit(Resource.Success<FavoritesResponse>(favoritesGson))
        } catch(e: HttpException) {
            emit(Resource.Error<FavoritesResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            // Connection failures from the request arrive as IOException and are reported with a
            // fixed message; the exception's own text is not kept.
            emit(Resource.Error<FavoritesResponse>("Couldn't reach server. Check your internet connection."))
        }
    }
}
