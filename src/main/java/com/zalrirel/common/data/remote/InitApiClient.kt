/*
 * Downloads a JSON file named after idioma, so "es" requests es.json relative to the base URL,
 * parsed as LanguageResponse.
 */
package com.zalrirel.common.data.remote

import com.zalrirel.common.data.remote.dto.LanguageResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface InitApiClient {

    @GET("{idioma}.json")
    suspend fun getInit (@Path("idioma") idioma : String) : LanguageResponse

}
