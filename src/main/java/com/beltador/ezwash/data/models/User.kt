package com.beltador.ezwash.data.models

/**
 * User profile model; contact fields may be null, gender and timestamps may not, and only
 * user_discount can be reassigned.
 */
class User(
    val id: Int,
    val name: String?,
    val email: String?,
    val phone: String?,
    val gender: String,
    val profile_picture: String?,
    val is_active: Boolean,
    val location: String?,
    val created_at: String,
    val updated_at: String,
    var user_discount: UserDiscount?,
    val home_address: UserAddress?
)
