/*
 * Wraps one repository profile call in a cold Flow that, when collected, emits Loading, then
 * either Success with a GetEditProfileResponse or Error. The response's content string is passed
 * through Desirialize.desirialize and the result is parsed with Gson. Only HTTP and IO failures
 * become Error values.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.GetEditProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetEditProfile1UseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent: String) : Flow<Resource<GetEditProfileResponse>> = flow {
        try {
            // Emitted before the request so collectors can show progress; nothing runs until the
            // flow is collected.
            emit(Resource.Loading())
            val getEditProfileResponse = repository.profile(sq, content, userAgent)
            val contentDecripted: String = getEditProfileResponse.content
            Log.i("getEditProfileResponse", contentDecripted)
            val contentDesirialized = Desirialize.desirialize(contentDecripted)
            val returnValue: GetEditProfileResponse = Gson().fromJson(contentDesirialized, GetEditProfileResponse::class.java)
            emit(Resource.Success(returnValue))
        }catch (e: HttpException){
            // Falls back to a fixed message when the exception carries no localized message.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
