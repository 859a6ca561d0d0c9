/*
 * Sends a profile request and reports it as a cold flow of Resource values: first Loading, then
 * either Success holding a DeleteProfileResponse or Error with a message. Nothing runs until the
 * flow is collected, and each collection repeats the request.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.DeleteProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class DeleteProfileUseCase @Inject constructor(
    private val repository: GeneralRepository
){
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<DeleteProfileResponse>> = flow {
        try{
            emit(Resource.Loading())
            val data = repository.profile(sq,content,userAgent)
            val responseJson = data.content
            Log.i("deleteProfileResponse",responseJson)
            // The logged content is not parsed directly; Gson reads the string that Desirialize
            // returns.
            val deserializedJson = Desirialize.desirialize(responseJson)
            val deleteProfileResponse =Gson().fromJson(deserializedJson, DeleteProfileResponse::class.java)
            emit(Resource.Success(deleteProfileResponse))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
