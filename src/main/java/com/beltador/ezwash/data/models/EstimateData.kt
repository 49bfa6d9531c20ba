/*
 * Plain class, not a data class: amount and temp_pickup_request_id are Ints compared by identity.
 */
package com.beltador.ezwash.data.models

class EstimateData(
    val amount: Int,
    val temp_pickup_request_id: Int
)
