/*
 * Loads the channel list as a cold flow of Resource states: Loading first, then Success with a
 * ChannelListResponse or an Error. It makes the same repository.live call, with the same
 * arguments, as GetChangeChannelUseCase and differs only in the type that Gson parses the
 * deserialized content into.
 */
package com.zalrirel.common.domain.use_case.get_Live

import android.util.Log
import com.zalrirel.common.common.Resource
import com.zalrirel.common.data.remote.dto.ChannelListResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import com.zalrirel.common.utils.Desirialize
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetChannelListUseCase @Inject constructor(
    private val repository: GeneralRepository
) {
    operator fun invoke(sq: Int, content: String, userAgent:String): Flow<Resource<ChannelListResponse>> = flow {
        try {
            emit(Resource.Loading<ChannelListResponse>())
            val channelListResponse= repository.live(sq,content,userAgent)
            Log.i("getChannelListResponse",channelListResponse.content)
            val getChannelListDeserialize=Desirialize.desirialize(channelListResponse.content)
            val channelListGson = Gson().fromJson(getChannelListDeserialize, ChannelListResponse::class.java)
            emit(Resource.Success<ChannelListResponse>((channelListGson)))
        } catch(e: HttpException) {
            // A null localizedMessage on the HttpException falls back to the generic text, so this
            // Error always carries a message.
            emit(Resource.Error<ChannelListResponse>(e.localizedMessage ?: "An unexpected error ocurred"))
        } catch(e: IOException) {
            // The IOException's own message is dropped and a fixed connectivity message is emitted
            // instead.
            emit(Resource.Error<ChannelListResponse>("Couldn't reach server. Check your internet connection"))
        }
    }
}
