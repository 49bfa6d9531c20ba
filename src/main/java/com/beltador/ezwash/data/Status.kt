package com.beltador.ezwash.data

/**
 * [Status] enum class is for all status in application which are
 * [SUCCESS] = which is for all success operations on the app
 * [ERROR] = which is for failure operations
 * [LOADING] = which is for operations in progress
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
