/*
 * Builds the same Loading-then-result Flow of LoginResponse, but sends the request through the
 * repository's login method and logs under its own tag.
 */
package com.zalrirel.common.domain.use_case.get_login

import android.util.Log

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.LoginResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class GetLoginWithCodeUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(sq: Int, content:String, userAgent:String): Flow<Resource<LoginResponse>> = flow {
        try {
            emit(Resource.Loading())
            val data = repository.login(sq, content, userAgent)
            Log.i("LoginWithCodeResponse", data.content)
            // The response content is decoded first, and Gson then maps the decoded text onto
            // LoginResponse.
            val Desirializa = Desirialize.desirialize(data.content)
            val resp = Gson().fromJson(Desirializa, LoginResponse::class.java)
            emit(Resource.Success(resp))
        } catch(e: HttpException) {
            // If the HttpException has no localized message, this fixed text is emitted instead.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            // Every IOException gives the same connectivity message, and the exception's own
            // detail is dropped.
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
