/*
 * Data class over BaseResponse with an untyped Any? data, so equals compares data only.
 */
package com.beltador.ezwash.data.models

data class DeliveryResult(
    val data: Any?


) : BaseResponse()
