/*
 * Wraps a non-null ArrayList of Locations with BaseResponse's message and status.
 */
package com.beltador.ezwash.data.models

class LocationResponse (val data: ArrayList<Locations>) : BaseResponse()
