/*
 * Carries one OrderData page along with BaseResponse's inherited members.
 */
package com.beltador.ezwash.data.models

data class OrderResponse(val data: OrderData): BaseResponse()
