/*
 * Follows the same flow as GetEditProfile1UseCase and calls repository.profile with the same
 * arguments, but parses the deserialized content into EditProfileResponse. Collection yields
 * Loading first, then one Success or one Error.
 */
package com.zalrirel.common.domain.use_case.get_profile

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.EditProfileResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetEditProfile2UseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent: String) : Flow<Resource<EditProfileResponse>> = flow {
        try {
            emit(Resource.Loading())
            val generalResponse = repository.profile(sq, content, userAgent)
            val contentDecripted: String = generalResponse.content
            Log.i("editProfileResponse", contentDecripted)
            val contentDesirialized = Desirialize.desirialize(contentDecripted)
            // The requested class alone sets the result shape; the two edit-profile use cases
            // share the repository call and differ only here.
            val returnValue: EditProfileResponse = Gson().fromJson(contentDesirialized, EditProfileResponse::class.java)
            emit(Resource.Success(returnValue))
        }catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        }catch (e: IOException){
            // Reached on IO failures such as a lost connection, and gives a fixed connectivity
            // message.
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
