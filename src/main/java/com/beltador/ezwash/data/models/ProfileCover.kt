package com.beltador.ezwash.data.models

/**
 * Wraps one User under customer; ProfileUpdate uses it as its payload.
 */
class ProfileCover(val customer: User)
