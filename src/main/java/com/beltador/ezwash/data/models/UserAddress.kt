package com.beltador.ezwash.data.models

/**
 * Address text with coordinates and a flag marking it as the home address.
 */
class UserAddress(
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val is_home_address: Boolean
)
