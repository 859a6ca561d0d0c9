/*
 * Requests profile data and reports it as a cold flow of Resource values: Loading, then Success
 * with an ElegirPerfilResponse or Error with a message. It follows the same request, log,
 * Desirialize and Gson steps as the other profile use cases and differs only in the target type.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ElegirPerfilResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetAllProfileUseCase @Inject constructor(
    private val repository: GeneralRepository
){
    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<ElegirPerfilResponse>> = flow {
        try{
            emit(Resource.Loading())
            val data = repository.profile(sq,content,userAgent)
            val responseJson = data.content
            Log.i("getAllProfileResponse",responseJson)
            val deserializedJson = Desirialize.desirialize(responseJson)
            val elegirPerfilResponse =Gson().fromJson(deserializedJson, ElegirPerfilResponse::class.java)
            emit(Resource.Success(elegirPerfilResponse))
        }catch (e: HttpException){
            // localizedMessage may be null, so a fixed text stands in; an IOException instead
            // always yields the connection message.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException){
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
