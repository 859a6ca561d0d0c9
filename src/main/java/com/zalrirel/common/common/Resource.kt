package com.zalrirel.common.common

/**
 * Result of a use case flow: Loading first, then one Success with the parsed data or one Error
 * with a message.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    /**
     * data is never null here, unlike in Error and Loading.
     */
    class Success<T>(data: T) : Resource<T>(data)
    /**
     * message is set only by Error; Success and Loading leave it null.
     */
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
