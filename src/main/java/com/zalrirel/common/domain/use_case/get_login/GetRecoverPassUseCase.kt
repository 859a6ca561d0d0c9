/*
 * Runs one password-recovery request through the repository's recoverPass and exposes it as a cold
 * Flow. The Flow emits Loading, then either Success with a RecoverPassResponse or one Error.
 */
package com.zalrirel.common.domain.use_case.get_login

import android.util.Log

import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.RecoverPassResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class GetRecoverPassUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content:String, userAgent:String): Flow<Resource<RecoverPassResponse>> = flow {
        try {
            emit(Resource.Loading())
            val data = repository.recoverPass(sq, content, userAgent)
            Log.i("recoverPassResponse", data.content)
            val Desirializa = Desirialize.desirialize(data.content)
            // Uses the same decoding step as the login use cases, but the target type here is
            // RecoverPassResponse.
            val resp = Gson().fromJson(Desirializa, RecoverPassResponse::class.java)
            emit(Resource.Success(resp))
        } catch(e: HttpException) {
            // Other exception types, including parse failures, are not caught and surface to
            // whoever collects the Flow.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
