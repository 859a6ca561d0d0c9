/*
 * Fetches profile data through repository.loginMobil rather than repository.profile, then follows
 * the same pattern: emit Loading, pass the returned content through Desirialize.desirialize, parse
 * it with Gson into LoadProfileResponse and emit Success. HttpException and IOException become
 * Error results; the IO message here ends with a period, unlike the one in the edit-profile use
 * cases.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.LoadProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetLoadProfileUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent: String) : Flow<Resource<LoadProfileResponse>> = flow {
        try {
            emit(Resource.Loading())
            val generalResponse = repository.loginMobil(sq, content, userAgent)
            val contentDecripted: String = generalResponse.content
            // Logs the content string at info level under the LoadProfileResponse tag before it is
            // deserialized.
            Log.i("LoadProfileResponse", contentDecripted)
            val contentDesirialized = Desirialize.desirialize(contentDecripted)
            val returnValue: LoadProfileResponse = Gson().fromJson(contentDesirialized, LoadProfileResponse::class.java)
            emit(Resource.Success(returnValue))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
