/*
 * Collects the sign-up form into SignUpViewModel's LiveData fields and calls createUser when the
 * button is tapped. Address, longitude and latitude are never typed; they are set only when a
 * place is chosen in the Places autocomplete fragment. Validation messages arrive on errorMessage
 * as toasts. The loading states show a progress dialog and then either a success dialog, whose Ok
 * closes the screen, or an error dialog through showDialog.
 */
package com.beltador.ezwash.ui.signup

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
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
 * Registration form; the server's message is shown in a dialog whose button closes the screen.
 */
class SignUpActivity : AppCompatActivity() {
    private val signUpViewModel: SignUpViewModel by viewModel()
    /**
     * Built once in onCreate and shown and dismissed again for every request.
     */
    private lateinit var progDialog: MaterialDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // progress(true, 100) makes an indeterminate spinner, so the maximum of 100 has no visible
        // effect.
        progDialog = MaterialDialog.Builder(this)
            .progress(true, 100)
            .content("Please wait...")
            .build()

        findViewById<Button>(R.id.signup_btn).setOnClickListener {
            // The fields are copied at click time, so the view model sees the text as it stands
            // when the button is pressed; an empty field is sent as "".
            signUpViewModel.fullName.value = text(R.id.signup_name)
            signUpViewModel.phone.value = text(R.id.signup_phone)
            signUpViewModel.email.value = text(R.id.signup_email)
            signUpViewModel.password.value = text(R.id.signup_password)
            signUpViewModel.createUser()
        }
        observeData()
        initPlaces()
    }

    /**
     * Returns "" for an empty EditText, never null.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    private fun observeData() {
        signUpViewModel.errorMessage.observe(this, Observer<String> { s ->
            Toast.makeText(this, s, Toast.LENGTH_LONG).show()
        })
        signUpViewModel.loading.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> progDialog.show()
                Status.SUCCESS -> {
                    progDialog.dismiss()
                    // The Ok button of this dialog is the only path in this screen that finishes
                    // it.
                    AlertDialog.Builder(this)
                        .setMessage(resource.message)
                        .setPositiveButton("Ok") { _, _ -> finish() }
                        .show()
                }
                Status.ERROR -> {
                    progDialog.dismiss()
                    showDialog(resource.message.toString())
                }
            }
        })
    }

    private fun initPlaces() {
        // Places has to be initialized with the key resource before the autocomplete fragment can
        // search; this runs on every onCreate.
        Places.initialize(applicationContext, getString(R.string.map_key))
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment?
        autocompleteFragment?.setPlaceFields(listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG))
        // Search results are limited to the country given as "NG".
        autocompleteFragment?.setCountry("NG")
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                signUpViewModel.address.value = place.address
                // When latLng is null, both longitude and latitude are set to null rather than
                // left unchanged.
                signUpViewModel.longitude.value = place.latLng?.longitude
                signUpViewModel.latitude.value = place.latLng?.latitude
            }

            override fun onError(status: com.google.android.gms.common.api.Status) {
                // A failed search is only logged; the address fields keep their previous values.
                Log.i("Error", "An error occurred: $status")
            }
        })
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
