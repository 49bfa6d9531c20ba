/*
 * Latitude and longitude pair with the same shape as CurrentLocation.
 */
package com.beltador.ezwash.data.models

data class DeliveryPoint(
    val latitude: Double,
    val longitude: Double
)
