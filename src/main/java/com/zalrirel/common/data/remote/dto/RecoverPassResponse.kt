/*
 * Password-recovery reply with just error flags and a message, all defaulted.
 */
package com.zalrirel.common.data.remote.dto

data class RecoverPassResponse (
    var error:Boolean = false,
    val fatalError:Boolean = false,
    val message: String =""
)
