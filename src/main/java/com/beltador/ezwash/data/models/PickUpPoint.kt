package com.beltador.ezwash.data.models

/**
 * Latitude and longitude pair, compared by value because it is a data class.
 */
data class PickUpPoint(
    val latitude: Double,
    val longitude: Double
)
