/*
 * Holds one card's fields; id is an Int, every other field a String.
 */
package com.beltador.ezwash.data.models

data class Cards (
    val id: Int,
    val last_four: String,
    val card_type: String,
    val exp_month: String,
    val exp_year: String,
    val bank: String
)
