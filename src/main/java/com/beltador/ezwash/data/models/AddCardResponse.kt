package com.beltador.ezwash.data.models

/**
 * Inherits message and status from BaseResponse; data carries a non-null UrlCover.
 */
class AddCardResponse( val data: UrlCover) : BaseResponse()
