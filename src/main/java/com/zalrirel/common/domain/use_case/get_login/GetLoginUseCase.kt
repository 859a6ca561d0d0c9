/*
 * Wraps the repository's loginMobil call in a cold Flow, so each collection runs one login
 * request. The Flow emits Loading, then either Success holding a LoginResponse or one Error. The
 * repository's content string goes through Desirialize.desirialize before Gson maps it onto
 * LoginResponse.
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

class GetLoginUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content:String, userAgent:String): Flow<Resource<LoginResponse>> = flow {
        try {
            emit(Resource.Loading())
            val data = repository.loginMobil(sq, content, userAgent)
            Log.i("LoginResponse", data.content)
            // Gson parses the output of Desirialize.desirialize, not the raw content logged above.
            val Desirializa = Desirialize.desirialize(data.content)
            val resp = Gson().fromJson(Desirializa, LoginResponse::class.java)
            emit(Resource.Success(resp))
        } catch(e: HttpException) {
            // Only HttpException and IOException become Error here; any other exception, such as a
            // Gson parse failure, reaches the collector.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
