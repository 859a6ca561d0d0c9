/*
 * Wraps InitRepository.init in a cold Flow that emits Resource.Loading, then the LanguageResponse
 * as Success, or an Error message when the call throws an HttpException or IOException.
 */
package com.zalrirel.common.domain.use_case.get_init

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.data.repository.InitRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetInitLanguageUseCase @Inject constructor(
    private val repository: InitRepository
) {
    operator fun invoke(idioma: String): Flow<Resource<LanguageResponse>> = flow {
        try {
            emit(Resource.Loading())
            // The repository already returns a typed LanguageResponse here, so no Gson step
            // follows, unlike the other use cases.
            val photos = repository.init(idioma)
            Log.i("getInitResponse", photos.toString())
            emit(Resource.Success(photos))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "Couldn't reach server. Check your internet connection"))
        }
    }
}
