/*
 * Fetches language data for the given idioma code through InitApiClient and returns the
 * LanguageResponse unchanged. Errors from the call reach the caller.
 */
package com.zalrirel.common.data.repository

import com.zalrirel.common.data.remote.InitApiClient
import com.zalrirel.common.data.remote.dto.LanguageResponse
import com.zalrirel.common.domain.respository.InitRepositoryInterface
import javax.inject.Inject

class InitRepository @Inject constructor(private val api: InitApiClient) : InitRepositoryInterface {
	override suspend fun init(idioma:String) : LanguageResponse=
		 api.getInit(idioma)
}
