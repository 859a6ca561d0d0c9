/*
 * Wraps the profile call in a cold Flow that emits Loading first. It then emits Success with an
 * FSResponse decoded through Desirialize and Gson, or Error on an HTTP or I/O failure. Nothing
 * runs until the flow is collected.
 */
package com.zalrirel.common.domain.use_case.get_FS

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.FSResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetFSUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq:Int,content: String,userAgent: String ): Flow<Resource<FSResponse>> = flow {
        try {
            emit(Resource.Loading())
            val getFSResponse = repository.profile(sq,content,userAgent)
            // This local shadows the content parameter, so from here on content means the server's
            // reply, not the request body.
            val content = getFSResponse.content
            Log.i("getFSResponse",content)
            val translateContent = Desirialize.desirialize(content)
            // Exceptions other than HttpException and IOException, such as a Gson parse failure,
            // are not caught and end the flow with that exception.
            val getRealFSResponse = Gson().fromJson(translateContent, FSResponse::class.java)
            emit(Resource.Success(getRealFSResponse))
        }catch (e: HttpException){
            emit(Resource.Error(message = e.localizedMessage?: "An unexpected error ocurred"))
        }catch (e: IOException){
            emit(Resource.Error(message = "Couldn't reach server. Check your internet connection"))
        }
    }

}
