package com.beltador.ezwash.data.models

/**
 * BaseResponse subclass carrying a LocationData payload in its data field.
 */
class TrackResponse(val data: LocationData) : BaseResponse()
