/*
 * Loads the profile values from EditProfileViewModel into the form and keeps them there until the
 * update button is pressed. Gender is written back as soon as it changes, and the phone only when
 * update is pressed. The address and coordinates come from a Places autocomplete fragment, and the
 * photo comes from an ACTION_GET_CONTENT result. The loading LiveData drives a progress dialog:
 * success shows a toast and finishes, and an error shows a dialog and keeps the form open for
 * another try.
 */
package com.beltador.ezwash.ui.editprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.utils.showDialog
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits phone, gender, home address and photo; the screen closes once the update succeeds.
 */
class EditProfileActivity : AppCompatActivity() {
    private val editProfileViewModel: EditProfileViewModel by viewModel()
    private lateinit var progDialog: MaterialDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // An indeterminate progress dialog built once and reused, shown on each LOADING state.
        progDialog = MaterialDialog.Builder(this)
            .progress(true, 100)
            .content("Please wait...")
            .build()

        val phone = findViewById<EditText>(R.id.edit_phone)
        // Reads the value once at creation, so a later change to the model's phone does not reach
        // the field.
        phone.setText(editProfileViewModel.phone.value)
        val gender = findViewById<RadioGroup>(R.id.edit_gender)
        // Matches after lowercasing, so "Male" also checks male. A null or unknown value leaves no
        // button checked.
        when (editProfileViewModel.gender.value?.lowercase()) {
            "male" -> gender.check(R.id.radio_male)
            "female" -> gender.check(R.id.radio_female)
        }
        // Set after the prefill check, so the prefill does not write back. Any checked id other
        // than radio_male is stored as "female".
        gender.setOnCheckedChangeListener { _, id ->
            editProfileViewModel.gender.value = if (id == R.id.radio_male) "male" else "female"
        }

        findViewById<Button>(R.id.pick_photo_btn).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        findViewById<Button>(R.id.update_profile_btn).setOnClickListener {
            // The typed phone reaches the model only here, right before updateProfile reads it.
            editProfileViewModel.phone.value = phone.text.toString()
            editProfileViewModel.updateProfile()
        }
        observeData()
        initPlaces()
    }

    private fun observeData() {
        val address = findViewById<TextView>(R.id.edit_address)
        // Only shows the address. It changes when a place is picked, which sets the model's
        // address.
        editProfileViewModel.address.observe(this, Observer { address.text = it })
        editProfileViewModel.errorMessage.observe(this, Observer<String> { s ->
            Toast.makeText(this, s, Toast.LENGTH_LONG).show()
        })
        editProfileViewModel.loading.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> progDialog.show()
                Status.SUCCESS -> {
                    progDialog.dismiss()
                    Toast.makeText(this, resource.message.toString(), Toast.LENGTH_LONG).show()
                    // The new user is already stored, so the profile and dashboard show it.
                    finish()
                }
                Status.ERROR -> {
                    progDialog.dismiss()
                    // The screen stays open, so the user can fix the form and press update again.
                    showDialog(resource.message.toString())
                }
            }
        })
    }

    private fun initPlaces() {
        // Places must be initialized before the autocomplete fragment is used, here with the
        // map_key string resource.
        Places.initialize(applicationContext, getString(R.string.map_key))
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment?
        autocompleteFragment?.setPlaceFields(listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG))
        // Suggestions are restricted to the country code NG.
        autocompleteFragment?.setCountry("NG")
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                editProfileViewModel.address.value = place.address
                // When latLng is null, both longitude and latitude become null.
                editProfileViewModel.longitude.value = place.latLng?.longitude
                editProfileViewModel.latitude.value = place.latLng?.latitude
            }

            override fun onError(status: com.google.android.gms.common.api.Status) {
                // Autocomplete errors are only logged, and the model is not changed.
                Log.i("Error", "An error occurred: $status")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // All three checks must pass. A cancelled pick returns RESULT_CANCELED or no data and is
        // ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            editProfileViewModel.setImgUri(uri)
        }
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    companion object {
        /**
         * Request code given to startActivityForResult and matched in onActivityResult.
         */
        private const val PICK_IMAGE = 1
    }
}
