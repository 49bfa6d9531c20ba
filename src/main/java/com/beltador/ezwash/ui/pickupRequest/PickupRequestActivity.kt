/*
 * Collects a laundry pickup request on one screen and runs it in two stages through
 * PickupRequestViewModel. Form inputs are written into the view model or its bound fields: pickup
 * mode from the radio group, a date, a time, an address from Places autocomplete, and a location
 * from the spinner. The request button calls createPickUpRequest, whose progress arrives on
 * loading and ends in a fee confirmation dialog. requestPickup runs the second stage, reported on
 * pickUpLoading, which ends in a status fragment. One loader fragment is shown and dismissed
 * around both stages, and once a status fragment exists, Back leads to the orders screen.
 */
package com.beltador.ezwash.ui.pickupRequest

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.snackbar.Snackbar
import com.beltador.ezwash.R
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.data.models.Locations
import com.beltador.ezwash.databinding.PickupRequestFragmentBinding
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.utils.LaundryLoaderFragment
import com.beltador.ezwash.utils.isOnline
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PickupRequestActivity : AppCompatActivity() {
    private lateinit var binding: PickupRequestFragmentBinding

    /**
     * Resolved through Koin on first use, which is the getLocations call near the end of onCreate.
     */
    private val prefStore: PrefStore by lazy { getKoin().get<PrefStore>() }

    private val viewModel by viewModel<PickupRequestViewModel>()

    /**
     * Assigned only when pickUpLoading reports ERROR or SUCCESS; onBackPressed treats a non-null
     * value as a sign that the request has finished.
     */
    internal var resultFragment: PickupRequestStatusFragment? = null

    /**
     * Replaced on every SUCCESS from loading; the pickUpLoading observer dismisses the latest
     * instance when the second stage starts.
     */
    private lateinit var confirmationDialogFragment: PickupFeeConfirmationDialogFragment

    // A loader restored after the screen turned is taken up again, so it is dismissed as well.
    private val loaderFrag by lazy {
        supportFragmentManager.findFragmentByTag("Title") as? LaundryLoaderFragment
            ?: LaundryLoaderFragment.newInstance("Loader")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.pickup_request_fragment)


        binding.apply {
            // Setting the lifecycle owner lets LiveData expressions in the bound layout refresh,
            // and the viewmodel variable gives the layout access to the view model's fields.
            lifecycleOwner = this@PickupRequestActivity
            this.viewmodel = viewModel
        }

        setActionBar()
        observeData()

        initPlaces()
        // Checking radio_schedule shows the date and time card and calls setPickup(true); any
        // other checked id hides the card and calls setPickup(false).
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_schedule) {
                findViewById<CardView>(R.id.card_view).visibility = View.VISIBLE
                viewModel.setPickup(true)
            } else {
                findViewById<CardView>(R.id.card_view).visibility = View.GONE
                viewModel.setPickup(false)
            }
        }


        // The first tap on an unfocused EditText only gives it focus and fires no click, so the
        // focus listener opens the picker then, and the click listener handles later taps while
        // the field keeps focus.
        findViewById<EditText>(R.id.date_input).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                Log.d("Date picker", "Date Picker clicked")
                showDatePickerDialog()
            }

        }
        findViewById<EditText>(R.id.date_input).setOnClickListener {
            Log.d("Date picker", "Date Picker clicked")
            showDatePickerDialog()

        }

        findViewById<AppCompatButton>(R.id.dialog_request_pickup_btn).setOnClickListener {
            // Without a connection, no request is started and only a short toast is shown.
            if(isOnline()) {
                viewModel.createPickUpRequest()
            } else {
                Toast.makeText(
                    this,
                    "Please connect to the internet",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val locations = prefStore.getLocations()
        // The stored locations list gets the placeholder appended by setAdapter, which then
        // becomes the spinner's initial selection.
        setAdapter(locations, "Select Location", true, findViewById<Spinner>(R.id.location_spinner))

        findViewById<EditText>(R.id.time_spinner).setOnClickListener {
            showTimePickerDialog()
        }
    }

    /**
     * Opens a 12-hour picker preset to the current time, then writes the chosen time both to the
     * visible field and to viewModel.time in two different formats.
     */
    private fun showTimePickerDialog() {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minutes = c.get(Calendar.MINUTE)
        val timePicker = TimePickerDialog(
            this,
            TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
                val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val displayFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                val storedFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

                // The string is unpadded. For example, 9 and 5 give "9:5", which "HH:mm" still
                // parses to 09:05, so the field shows "09:05 AM" and viewModel.time becomes
                // "09:05:00".
                val string = "$selectedHour:$selectedMinute"
                findViewById<EditText>(R.id.time_spinner).setText(displayFormat.format(sdf.parse(string)))

                try {
                    viewModel.time = storedFormat.format(sdf.parse(string))
                    Log.d("timess", viewModel.time)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Please choose a valid time", Toast.LENGTH_SHORT).show()

                }
            },
            hour,
            minutes,
            false
        )
        timePicker.show()
    }


    private fun observeData() {
        // Each error message from the view model is shown as a snackbar on the root layout for
        // 3000 ms.
        viewModel.errorMessage.observe(this, Observer { errMsg ->
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.root),
                errMsg,
                3000
            ).show()
        })

        // Reports the first stage, started by createPickUpRequest. LOADING shows the loader,
        // SUCCESS swaps it for the fee confirmation dialog, and ERROR swaps it for a long toast
        // with the message.
        viewModel.loading.observe(this, Observer { result ->
            when (result.status) {
                Status.LOADING -> {
                    // The same loaderFrag instance is reused for both flows. Every dismiss is
                    // guarded by isAdded, so a result that arrives while no loader is showing does
                    // not throw; a loader already showing after the screen turned is not shown
                    // twice.
                    if (!loaderFrag.isAdded)
                        loaderFrag.show(supportFragmentManager, "Title")
                }
                Status.SUCCESS -> {
                    if (loaderFrag.isAdded) {
                        loaderFrag.dismiss()
                    }
                    // The value from result.data is passed to the fee dialog as its string form.
                    confirmationDialogFragment =
                        PickupFeeConfirmationDialogFragment.newInstance(
                            result.data.toString(), true
                        )
                    confirmationDialogFragment.show(supportFragmentManager, "Title")
                }
                Status.ERROR -> {
                    if (loaderFrag.isAdded) {
                        loaderFrag.dismiss()
                    }
                    Toast.makeText(
                        this,
                        result.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // Reports the second stage, started by requestPickup. LOADING closes the fee dialog if it
        // is open and shows the loader; both ERROR and SUCCESS replace the loader with a status
        // fragment under the tag "Pickup".
        viewModel.pickUpLoading.observe(this, Observer { result ->
            when (result.status) {
                Status.LOADING -> {
                    if (confirmationDialogFragment.isAdded) {
                        confirmationDialogFragment.dismiss()
                    }
                    if (!loaderFrag.isAdded)
                        loaderFrag.show(supportFragmentManager, "Title")
                }
                Status.ERROR -> {
                    if (loaderFrag.isAdded) {
                        loaderFrag.dismiss()
                    }
                    resultFragment =
                        PickupRequestStatusFragment.newInstance(
                            "failure",
                            "An error just occurred. Pls try again later"
                        )
                    resultFragment!!.show(supportFragmentManager, "Pickup")
                }
                Status.SUCCESS -> {
                    if (loaderFrag.isAdded) {
                        loaderFrag.dismiss()
                    }
                    resultFragment = PickupRequestStatusFragment.newInstance("success")
                    resultFragment!!.show(supportFragmentManager, "Pickup")
                }
            }
        })
    }

    /**
     * Public entry point for the second stage; its progress comes back through the pickUpLoading
     * observer, not through a return value.
     */
    fun requestPickup() {
        viewModel.requestPickUp()
    }

    private fun initPlaces() {
        // Places must be initialized with the key before the autocomplete fragment is configured,
        // so setAutoCompleteFragment runs last.
        Places.initialize(applicationContext, getString(R.string.map_key))
        Places.createClient(this)
        setAutoCompleteFragment()
    }

    private fun setAutoCompleteFragment() {
        val autocompleteFragment = supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)
                as AutocompleteSupportFragment?
        autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG,
                Place.Field.TYPES,
                Place.Field.PHOTO_METADATAS
            )
        )
        // Autocomplete suggestions are limited to the country code "NG".
        autocompleteFragment?.setCountry("NG")
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                // If the place has no latLng, longitude and latitude are set to null while the
                // address is still taken.
                viewModel.address.value = place.address
                Log.d("places_locate", "${place.latLng?.longitude} and ${place.latLng?.latitude}")
                viewModel.longitude.value = place.latLng?.longitude
                viewModel.latitude.value = place.latLng?.latitude
            }

            override fun onError(status: com.google.android.gms.common.api.Status) {
                Log.d("Error", "An error occurred: $status")
            }
        })
    }

    /**
     * Fills a spinner from dropDown, adding a label entry at the end that cannot be picked but
     * starts out selected. dropDown itself is changed by the add below.
     */
    private fun <T> setAdapter(
        dropDown: ArrayList<T>, label: String, forLocation: Boolean,
        spinner: Spinner
    ) {

        // The label is appended last and shown as the disabled placeholder item
        if (forLocation) {
            // In the location case the placeholder is a Locations with id 0 and the label as its
            // text, cast to T. This means the caller must pass a list of Locations when
            // forLocation is true.
            dropDown.add(Locations(0, label) as T)
        } else {
            dropDown.add(label as T)
        }

        spinner.adapter =
            object : ArrayAdapter<T>(this, R.layout.spinner_item_display, dropDown) {
                override fun isEnabled(position: Int): Boolean {
                    // Only the last position, the placeholder, is disabled. For example, 3
                    // locations plus the placeholder give a size of 4, so index 3 cannot be chosen
                    // from the dropdown.
                    return position != dropDown.size - 1
                }

                override fun getDropDownView(
                    position: Int, convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent) as TextView

                    // The dropdown greys out the placeholder row and shows every real entry in
                    // colorBlack.
                    if (position == dropDown.size - 1) {
                        view.setTextColor(Color.GRAY)
                    } else {
                        view.setTextColor(this@PickupRequestActivity.resources.getColor(R.color.colorBlack, null))
                    }
                    return view
                }
            }
        // Starts on the placeholder so that no real entry appears chosen before the user acts.
        spinner.setSelection(dropDown.size - 1)

    }

    /**
     * Opens a date picker preset to today, then writes the chosen date to date_input as
     * yyyy-MM-dd; the date is not passed to the view model here.
     */
    private fun showDatePickerDialog() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, y, m, d ->
                val string = "$y-${m + 1}-$d"

                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                try {
                    val formatedString = sdf.format(sdf.parse(string))
                    findViewById<EditText>(R.id.date_input).setText(formatedString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            },
            year,
            month,
            day
        )
        val datePicker = datePickerDialog.datePicker
        // The minimum is the current moment, so days before today cannot be picked.
        datePicker.minDate = c.timeInMillis
        datePickerDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow closes the screen, and the item is still passed on to the superclass.
        when (item.itemId) {

            android.R.id.home -> {

                finish()

            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the toolbar title with a centered custom view reading "Pickup Request" and shows an
     * up arrow with a custom back icon.
     */
    private fun setActionBar() {

        setSupportActionBar(findViewById(R.id.tool_bar))

        val actionBarView = layoutInflater.inflate(R.layout.actionbar_background, null)
        val params = ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER
        )


        val tv = actionBarView.findViewById<TextView>(R.id.actionbar_tv)
        tv.text = "Pickup Request"

        supportActionBar?.setCustomView(actionBarView, params)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }

    override fun onBackPressed() {
        // Once a result has been shown, Back opens PickupOrdersActivity. The flags bring an
        // existing instance to the front and clear activities above it, and this screen finishes
        // instead of returning to the form.
        if (resultFragment != null) {
            startActivity(
                Intent(this, PickupOrdersActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
