/*
 * Mutable fields; accepted defaults to true, while the request id and token are nullable.
 */
package com.beltador.ezwash.data.models

data class DeliveryData  (
    var accepted: Boolean = true,
    var temp_delivery_request_id: Int?,
    var token: String?
)
