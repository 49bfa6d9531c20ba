/*
 * Adds non-null EstimatedData, an amount and temp_delivery_request_id, to BaseResponse.
 */
package com.beltador.ezwash.data.models

class DeliveryEstimate( val data: EstimatedData) : BaseResponse() {
}
