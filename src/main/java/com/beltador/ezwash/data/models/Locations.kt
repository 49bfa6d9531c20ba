/*
 * Describes a location; address and phone default to empty strings, coordinates to 0.0.
 */
package com.beltador.ezwash.data.models

class Locations(

    val id: Int,
    val name: String,
    val address: String = "",
    val phone: String = "",
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
  ) {
    /**
     * Converting a location to text yields only its name.
     */
    override fun toString(): String {
        return name
    }
}
