/*
 * BaseResponse subclass that adds a single EstimateData payload in data.
 */
package com.beltador.ezwash.data.models

class PicKUpEstimate(
    val data: EstimateData
) : BaseResponse()
