package com.beltador.ezwash.data.models

/**
 * Value-compared entry pairing a position and boolean status with a display name.
 */
data class Timeline(
    val position: Int,
    val status: Boolean,
    val display_name: String
)
