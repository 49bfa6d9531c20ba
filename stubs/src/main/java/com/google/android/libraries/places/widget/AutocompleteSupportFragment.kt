// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (Places SDK): an
// address field (tag "places_search_input") with a "Search" button (tag "places_search_button"); the
// keyboard's search action or the button looks the text up with Places' client and hands the first match to
// onPlaceSelected, or a Status to onError when nothing matches.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {
    private var placeFields: List<Place.Field> = emptyList()
    private var countryCode: String? = null
    private var listener: PlaceSelectionListener? = null
    private lateinit var input: EditText

    fun setPlaceFields(placeFields: List<Place.Field>) = apply { this.placeFields = placeFields }

    fun setCountry(country: String?) = apply { countryCode = country }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        input = EditText(requireContext()).apply {
            hint = "Search address"
            tag = "places_search_input"
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
                actionId == EditorInfo.IME_ACTION_SEARCH
            }
        }
        val button = Button(requireContext()).apply {
            text = "Search"
            tag = "places_search_button"
            setOnClickListener { search() }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button)
        }
    }

    private fun search() {
        val query = input.text.toString().trim()
        val place = Places.createClient(requireContext()).findPlace(query, countryCode, placeFields)
        if (place == null) {
            // When nothing matches, this stub reports CommonStatusCodes.ERROR straight from the
            // typed text. The Places SDK fragment does not search the field's text itself; it
            // opens a predictions screen and calls onError when that screen fails or is cancelled.
            listener?.onError(Status(CommonStatusCodes.ERROR, "No place matches \"$query\""))
        } else {
            input.setText(place.name ?: place.address)
            listener?.onPlaceSelected(place)
        }
    }
}
