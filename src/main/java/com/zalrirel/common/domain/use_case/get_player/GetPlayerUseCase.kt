/*
 * Turns one repository player request into a cold Flow of Resource states: Loading, then either
 * Success with a parsed ManagePlayContentResponse or Error with a message. The response content
 * goes through Desirialize.desirialize, and Gson parses the result before Success is emitted.
 */
package com.zalrirel.common.domain.use_case.get_player

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ManagePlayContentResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetPlayerUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    /**
     * Nothing runs until the flow is collected, and each collection makes a new repository call.
     */
    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<ManagePlayContentResponse>> = flow {

        // Only HttpException and IOException become Error emissions; any other exception,
        // including one from Desirialize or Gson, reaches the collector after Loading.
        try {
            emit(Resource.Loading())
            val playerVodResponse = repository.player(
                sq = sq,
                content = content,
                userAgent = userAgent
            )

            Log.i("playerVodResponse", playerVodResponse.content)

            val playerVodResponse2 = Desirialize.desirialize(playerVodResponse.content)
            val playerVodResponse3 = Gson().fromJson(playerVodResponse2, ManagePlayContentResponse::class.java)
            emit(Resource.Success(playerVodResponse3))


        } catch (exception: HttpException) {
            emit(Resource.Error(exception.localizedMessage ?: "An unexpected error ocurred"))

        } catch (exception: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
