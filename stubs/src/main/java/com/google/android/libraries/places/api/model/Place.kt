// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK): a place found by the
// address search, with the fields the app reads; a field not asked for with setPlaceFields is null.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val name: String?, val address: String?, val latLng: LatLng?) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG, TYPES, PHOTO_METADATAS }
}
