/*
 * Wraps a single Orders value under the field order.
 */
package com.beltador.ezwash.data.models

class OrderBase(
    val order: Orders
)
