/*
 * Wraps one repository updateVod request in a cold Flow that emits Loading, then Success holding
 * an UpdateVodResponse or Error with a message. Success needs both steps to finish: the content
 * goes through Desirialize.desirialize, then Gson maps the result.
 */
package com.zalrirel.common.domain.use_case.get_player

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.UpdateVodResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class UpdateVodUseCase @Inject constructor(
    private val repository: GeneralRepository
) {

    /**
     * Each collection of the returned flow repeats the whole request and parse from the start.
     */
    operator fun invoke(
        sq: Int,
        content: String,
        userAgent: String
    ): Flow<Resource<UpdateVodResponse>> = flow {

        // Exceptions other than HttpException and IOException, including parse failures, are not
        // caught here and reach the collector.
        try {
            emit(Resource.Loading())

            val updateVodResponse = repository.updateVod(
                sq = sq,
                content = content,
                userAgent = userAgent
            )

            Log.i("updateVodResponse", updateVodResponse.content)

            val updateVodResponse2 = Desirialize.desirialize(updateVodResponse.content)
            val updateVodResponse3 = Gson().fromJson(updateVodResponse2, UpdateVodResponse::class.java)
            emit(Resource.Success(updateVodResponse3))


        } catch (exception: HttpException) {
            emit(Resource.Error(exception.localizedMessage ?: "An unexpected error ocurred"))

        } catch (exception: IOException) {
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }
    }
}
