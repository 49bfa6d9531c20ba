package com.beltador.ezwash.data.models

/**
 * Inherits message and status defaults; data carries a non-null UrlCover.
 */
class AddCardResponse( val data: UrlCover) : BaseResponse()
