package com.beltador.ezwash.data.models

/**
 * The defaults apply only to objects built in code; Gson fills message and status from the
 * response JSON.
 */
open class BaseResponse(val message: String = "", val status: Boolean = false) {
}
