package com.beltador.ezwash.data.models

/**
 * BaseResponse subclass whose User sits one level deeper, inside ProfileCover.customer.
 */
class ProfileUpdate(val data: ProfileCover) : BaseResponse()
