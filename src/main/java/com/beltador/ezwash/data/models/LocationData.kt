/*
 * Only distance is required; trackable defaults to false and each point defaults to null.
 */
package com.beltador.ezwash.data.models

data class LocationData(
    val trackable: Boolean = false,
    val pickup_point: PickUpPoint? = null,
    val delivery_point: DeliveryPoint? = null,
    val current_location: CurrentLocation? = null,
    val distance: Double
)
