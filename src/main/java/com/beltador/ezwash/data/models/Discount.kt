/*
 * Holds discount details; all five fields are non-null Strings, including expiry_date.
 */
package com.beltador.ezwash.data.models

data class Discount(
    val value: String,
    val message: String,
    val expiry_date: String,
    val spendingRequirement: String,
    val actualOffer:String
)
