/*
 * Adds a non-null OrderCover data field to BaseResponse's message and status.
 */
package com.beltador.ezwash.data.models

class CustomerOrders (val data: OrderCover) : BaseResponse() {
}
