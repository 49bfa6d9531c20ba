/*
 * Singleton of process-wide mutable state; reading currentOrder before it is assigned throws.
 */
package com.beltador.ezwash.utils

import com.beltador.ezwash.data.models.Orders

object Store {
    lateinit var currentOrder: Orders
    @JvmField
    var setUp: Boolean = false
    @JvmField
    var token: String = ""
    @JvmField
    var query = ""
}
