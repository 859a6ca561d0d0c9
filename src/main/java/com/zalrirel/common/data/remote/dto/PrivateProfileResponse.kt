/*
 * Private-profile reply that holds only error flags and a message.
 */
package com.zalrirel.common.data.remote.dto

data class PrivateProfileResponse (
    var error:Boolean = false,
    val fatalError:Boolean = false,
    val message: String =""
)
