/*
 * Runs one profile request as a cold Flow. Every collection first emits Loading, then sends sq,
 * content and the user agent through repository.profile and logs the raw content. That content is
 * passed to Desirialize.desirialize, and Gson parses the result into a PrivateProfileResponse,
 * which is emitted as Success.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.PrivateProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Sets or clears a profile's PIN (request privatizar_perfil) through the same profile call as
 * delete, list and create.
 */
class PrivateProfileUseCase @Inject constructor(
    private val repository: GeneralRepository
){
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<PrivateProfileResponse>> = flow {
        // An HTTP error becomes Error with the exception's message, and an I/O failure becomes
        // Error with a fixed text. Any other exception, such as a Gson parse failure, is not
        // caught and ends the flow with it.
        try{
            emit(Resource.Loading())
            val data = repository.profile(sq,content,userAgent)
            val responseJson = data.content
            Log.i("privateProfileResponse",responseJson)
            val deserializedJson = Desirialize.desirialize(responseJson)
            val privateProfileResponse = Gson().fromJson(deserializedJson, PrivateProfileResponse::class.java)
            emit(Resource.Success(privateProfileResponse))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
