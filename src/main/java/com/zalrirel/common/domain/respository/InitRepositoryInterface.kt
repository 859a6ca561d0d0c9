/*
 * Declares one suspending call that takes a language string and returns a LanguageResponse.
 */
package com.zalrirel.common.domain.respository

import com.zalrirel.common.data.remote.dto.LanguageResponse

interface InitRepositoryInterface {
    suspend fun init(idioma : String) : LanguageResponse

}
