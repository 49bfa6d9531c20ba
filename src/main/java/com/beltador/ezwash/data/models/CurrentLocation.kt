/*
 * Pairs a latitude and longitude as Doubles; LocationData holds it optionally.
 */
package com.beltador.ezwash.data.models

data class CurrentLocation (
    val latitude: Double,
    val longitude: Double
)
