/*
 * An offer's spending requirement and discount value, with start and end dates as strings.
 */
package com.beltador.ezwash.data.models

class Offer (
    val id: Int,
    val display_name: String,
    val spending_requirement: Int,
    val discount_value: Int,
    val start_date: String,
    val end_date: String
)
