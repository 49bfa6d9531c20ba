package com.beltador.ezwash.data.models

/**
 * BaseResponse subclass carrying a single OrderBase in its data field.
 */
class SingleOrderResponse(val data: OrderBase) : BaseResponse()
