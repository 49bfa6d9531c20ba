package com.beltador.ezwash.data

/**
 * Pairs a Status with optional data and message. The factories below fix which fields each status
 * carries.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {

    companion object {
        /**
         * [success] wraps [data] and [msg] in a resource with [Status.SUCCESS]
         */
        fun <T> success(data: T?, msg: String?): Resource<T> {
            return Resource(Status.SUCCESS, data, msg)
        }

        /**
         * [error] wraps [msg] as error message in a resource with [Status.ERROR]
         * it takes [data] as an optional parameter
         */
        fun <T> error(msg: String?, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        /**
         * [loading] returns a resource with [Status.LOADING] and no message
         * it takes [data] as an optional parameter
         */
        fun <T> loading(data: T? = null): Resource<T> {
            // A loading resource never carries a message, only optional partial data.
            return Resource(Status.LOADING, data, null)
        }
    }
}
