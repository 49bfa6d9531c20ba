package com.beltador.ezwash.data.models

/**
 * BaseResponse subclass carrying a User directly in its data field.
 */
class ProfileData(val data: User) : BaseResponse()
