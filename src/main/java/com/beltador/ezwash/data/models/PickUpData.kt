package com.beltador.ezwash.data.models

/**
 * Mutable pickup request state; accepted defaults to true, the id and token may be null.
 */
data class PickUpData(
    var accepted: Boolean = true,
    var temp_pickup_request_id: Int?,
    var token: String?
)
