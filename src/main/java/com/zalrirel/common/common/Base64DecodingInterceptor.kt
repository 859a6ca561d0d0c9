package com.zalrirel.common.common

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes every response through unchanged: the Base64 in GeneralResponse.content is decoded by
 * Desirialize after Gson has read the body, so decoding here as well would decode it twice.
 */
class Base64DecodingInterceptor : Interceptor {
    /**
     * The response is returned exactly as the next step of the chain gives it, with no header or
     * body touched.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
