/*
 * Issues a profile request through the repository and exposes the outcome as a cold flow: Loading,
 * then Success with a CreateProfileResponse or Error with a message. Collecting it again sends
 * another request.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.CreateProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetCreateProfileUseCase @Inject constructor(
    private val repository: GeneralRepository
){
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<CreateProfileResponse>> = flow {
        try{
            emit(Resource.Loading())
            val data = repository.profile(sq,content,userAgent)
            val responseJson = data.content
            // The content is logged as received, before Desirialize runs on it.
            Log.i("CreateProfileResponse",responseJson)
            val deserializedJson = Desirialize.desirialize(responseJson)
            val createProfileResponse =Gson().fromJson(deserializedJson, CreateProfileResponse::class.java)
            emit(Resource.Success(createProfileResponse))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
