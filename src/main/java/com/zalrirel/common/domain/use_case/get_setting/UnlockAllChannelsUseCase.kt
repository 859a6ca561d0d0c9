/*
 * Requests that all channels be unlocked and streams the outcome as a cold flow, with Loading
 * first and then one Success or Error per collection. The reply body goes through Desirialize
 * before Gson maps it to UnlockAllChannelsResponse, and only HTTP and I/O failures become Error
 * values.
 */
package com.zalrirel.common.domain.use_case.get_setting

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.UnlockAllChannelsResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class UnlockAllChannelsUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    operator fun invoke(sq: Int, content: String, userAgent: String): Flow<Resource<UnlockAllChannelsResponse>> = flow {
        try {
            emit(Resource.Loading())
            // Uses parentalControlMobil, the same repository call as ToggleParentalControlUseCase;
            // in code, only the type the reply is parsed into differs.
            val response = repository.parentalControlMobil(
                sq,
                content,
                userAgent
            )

            val unlockAllChannelsResponseString = response.content

            Log.i("unlockAllChannelsResponse", unlockAllChannelsResponseString)

            val unlockAllChannelsResponse = Gson().fromJson(Desirialize.desirialize(unlockAllChannelsResponseString), UnlockAllChannelsResponse::class.java)

            emit(Resource.Success(unlockAllChannelsResponse))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch (e: IOException) {
            // With no network, for example, a collector sees Loading followed by this fixed
            // message, because there is no server reply to describe.
            emit(Resource.Error("Couldn't reach server. Check your internet connection"))
        }
    }
}
