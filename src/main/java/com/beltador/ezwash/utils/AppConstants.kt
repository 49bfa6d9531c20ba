/*
 * Declares two top-level string constants that other code can use by name.
 */
package com.beltador.ezwash.utils

const val channel = "customer_app"
const val deactivated = "Deactivated"
