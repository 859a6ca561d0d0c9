/*
 * Fetches a channel change through the repository's live call as a cold flow that emits Loading,
 * then either Success with a parsed ChangeChannelResponse or an Error message. The raw content
 * string is logged, passed through Desirialize.desirialize and then parsed by Gson before being
 * wrapped, and each new collection of the flow repeats the whole request.
 */
package com.zalrirel.common.domain.use_case.get_Live

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChangeChannelResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetChangeChannelUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    /**
     * Loading is emitted inside the try before the request so collectors can show progress first;
     * exceptions other than HttpException and IOException, such as a Gson parse failure, are not
     * caught here and reach the collector.
     */
    operator fun invoke(sq: Int, content: String, userAgent:String): Flow<Resource<ChangeChannelResponse>> = flow {
        try {
            emit(Resource.Loading<ChangeChannelResponse>())
            val changeChannelResponse= repository.live(sq,content,userAgent)
            Log.i("changeChannelResponse",changeChannelResponse.content)
            val getZappingDeserialize=Desirialize.desirialize(changeChannelResponse.content)
            val zappingGson = Gson().fromJson(getZappingDeserialize, ChangeChannelResponse::class.java)
            emit(Resource.Success<ChangeChannelResponse>(zappingGson))
        } catch(e: HttpException) {
            emit(Resource.Error<ChangeChannelResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            emit(Resource.Error<ChangeChannelResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
