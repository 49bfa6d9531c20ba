// Stand-in for com.google.android.gms.maps.model.LatLng (Maps SDK, not on the class path here): a point's
// latitude and longitude in degrees, as the Places stand-in's Place.latLng gives it.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
