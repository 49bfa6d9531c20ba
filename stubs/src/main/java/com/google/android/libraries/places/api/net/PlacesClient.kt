// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK): looks places up in
// the data file places/places.json (stubs/src/main/resources) instead of the online service.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson

class PlacesClient {
    private class Entry(
        val name: String, val address: String, val latitude: Double, val longitude: Double, val country: String
    )

    private val entries: Array<Entry> = javaClass.classLoader!!.getResourceAsStream("places/places.json")
        .reader().use { Gson().fromJson(it, Array<Entry>::class.java) }

    /**
     * The first place of [country] (any country if null) whose name or address contains [query],
     * ignoring case, with only [fields] filled in; null when none matches.
     */
    fun findPlace(query: String, country: String?, fields: List<Place.Field>): Place? {
        val entry = entries.firstOrNull {
            query.isNotEmpty() && (country == null || it.country.equals(country, true)) &&
                (it.name.contains(query, true) || it.address.contains(query, true))
        } ?: return null
        return Place(
            entry.name.takeIf { Place.Field.NAME in fields },
            entry.address.takeIf { Place.Field.ADDRESS in fields },
            LatLng(entry.latitude, entry.longitude).takeIf { Place.Field.LAT_LNG in fields }
        )
    }
}
