package com.beltador.ezwash.data.models

/**
 * Subclasses pass no arguments, so message and status keep these defaults.
 */
open class BaseResponse(val message: String = "", val status: Boolean = false) {
}
