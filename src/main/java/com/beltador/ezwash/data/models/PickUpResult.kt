package com.beltador.ezwash.data.models

/**
 * BaseResponse subclass whose data payload is untyped and may be null.
 */
class PickUpResult(
    val data: Any?
) : BaseResponse()
