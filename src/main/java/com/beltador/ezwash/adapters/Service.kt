/*
 * Holds a service's name, price and quantity as strings, with defaults.
 */
package com.beltador.ezwash.adapters

class Service(
    val name: String = "Drop off",
    val price: String = "2000",
    val quantity: String = "2"
)
