/*
 * Runs the delivery request screen for one order. It binds the layout to DeliveryViewModel, reads
 * the order id from the launching intent, and fills a location spinner from PrefStore. The user
 * picks a date, a time, scheduled or not, and an address through Places autocomplete; the chosen
 * time, address and coordinates go into the view model. The delivery button asks the view model
 * for an estimate, and a successful estimate opens a fee confirmation dialog. requestDelivery
 * triggers confirmDeliveryResult, and its success opens CardsActivity with the same order id; both
 * results share one loader dialog.
 */
package com.beltador.ezwash.ui.delivery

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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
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
import com.beltador.ezwash.databinding.ActivityDeliveryBinding
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.pickupRequest.PickupFeeConfirmationDialogFragment
import com.beltador.ezwash.utils.LaundryLoaderFragment
import com.beltador.ezwash.utils.isOnline
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Views are looked up with findViewById even though a binding exists; the binding itself mainly
 * carries the view model and lifecycle owner to the layout.
 */
class DeliveryActivity : AppCompatActivity() {
    private val deliveryViewModel: DeliveryViewModel by viewModel()
    private val prefStore: PrefStore by inject()
    private lateinit var activityDeliveryBinding: ActivityDeliveryBinding
    /**
     * Stays 0 when the intent carries no "order_id" extra, and that 0 is then sent for the
     * estimate and to CardsActivity.
     */
    private var orderId: Int = 0
    /**
     * Both result observers share this one dialog, so a second LOADING while it is showing does
     * not add it twice.
     */
    private lateinit var loader: LaundryLoaderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before setActionBar and setUpViews, because they look up views
        // in this content.
        activityDeliveryBinding = DataBindingUtil.setContentView(this, R.layout.activity_delivery)
        activityDeliveryBinding.lifecycleOwner = this
        activityDeliveryBinding.viewModel = deliveryViewModel

        setActionBar()
        // A loader restored after the screen turned is taken up again, so hideLoading dismisses it.
        loader = supportFragmentManager.findFragmentByTag("Delivery") as? LaundryLoaderFragment
            ?: LaundryLoaderFragment.newInstance("Loader")
        // Read before setUpViews so the delivery button's click handler sees the real id.
        orderId = intent.getIntExtra("order_id", 0)
        setUpViews()
        observeData()
        initPlaces()
    }

    private fun observeData() {
        // A raw 3000 passed as the duration is taken as milliseconds, unlike the LENGTH_*
        // constants.
        deliveryViewModel.errorMessage.observe(this, Observer {
            val baseLayout = findViewById<CoordinatorLayout>(R.id.base_layout)
            Snackbar.make(baseLayout, it, 3000).show()
        })
        deliveryViewModel.deliveryResult.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    // The dialog's text is the estimate data turned into a string, so a null
                    // payload shows as "null".
                    val confirmDelivery = PickupFeeConfirmationDialogFragment.newInstance("${it.data}", false)
                    confirmDelivery.show(supportFragmentManager, null)
                }
                Status.LOADING -> {
                    // The isAdded check keeps repeated LOADING emissions from showing the same
                    // fragment again, which would throw.
                    if (!loader.isAdded)
                        loader.show(supportFragmentManager, "Delivery")
                }
                Status.ERROR -> {
                    hideLoading()
                    val baseLayout = findViewById<CoordinatorLayout>(R.id.base_layout)
                    Snackbar.make(baseLayout, "${it.message}", 3000).show()
                }
                else -> {

                }
            }
        })

        deliveryViewModel.confirmDeliveryResult.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    // The "delivery" flag and the order id tell CardsActivity which flow it was
                    // opened from.
                    startActivity(Intent(this, CardsActivity::class.java).putExtra("delivery" , true).putExtra("order_id" , orderId))
                }
                Status.LOADING -> {
                    if (!loader.isAdded)
                        loader.show(supportFragmentManager, "Delivery")
                }
                Status.ERROR -> {
                    hideLoading()
                    val baseLayout = findViewById<CoordinatorLayout>(R.id.base_layout)
                    Snackbar.make(baseLayout, "${it.message}", 3000).show()
                }
                else -> {

                }
            }
        })
    }

    private fun hideLoading() {
        // Dismissing only when added makes this safe to call on SUCCESS or ERROR even if LOADING
        // never showed the loader.
        if (loader.isAdded) loader.dismiss()
    }

    private fun setUpViews() {

        val locations = prefStore.getLocations()
        val storeSpinner = findViewById<AppCompatSpinner>(R.id.store_spinner)
        // The list from PrefStore gets the hint entry appended, so the hint ends up as its last
        // item.
        setAdapter(locations, "Select Location", true, storeSpinner)

        val dateInput = findViewById<EditText>(R.id.date_input)

        dateInput.setOnClickListener {
            showDatePickerDialog()
        }

        val radioGroup = findViewById<RadioGroup>(R.id.radio_group)
        // Checking radio_schedule shows the time card and sets pickup to true; any other checked
        // id hides it and sets pickup to false.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val isScheduled: Boolean = checkedId == R.id.radio_schedule
            if (isScheduled){
                findViewById<CardView>(R.id.time_card).visibility = View.VISIBLE
                deliveryViewModel.setPickup(true)
            } else if (!isScheduled){
                findViewById<CardView>(R.id.time_card).visibility = View.GONE
                deliveryViewModel.setPickup(false)
            }
        }

        val deliveryBtn = findViewById<AppCompatButton>(R.id.delivery_btn)
        deliveryBtn.setOnClickListener {
            // With no connection, no estimate request is made and only a toast is shown.
            if (isOnline()) {
                deliveryViewModel.getDeliveryEstimate(orderId)
            } else {
                Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_SHORT).show()
            }
        }

        val deliveryTime = findViewById<EditText>(R.id.delivery_time)
        deliveryTime.setOnClickListener {
            showTimePickerDialog()
        }

    }

    private fun showTimePickerDialog() {
        val mcurrentTime = Calendar.getInstance()
        // The picker opens at the current hour and minute, in 12-hour mode because the last
        // argument is false.
        val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
        val minute = mcurrentTime[Calendar.MINUTE]
        val timePickerDialog = TimePickerDialog(
            this,
            { timePicker, selectedHour, selectedMinute ->
                val date = "$selectedHour:$selectedMinute"
                val format1 = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val format2 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                val format3 = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                // Continuing the example, "14:5" is displayed as "02:05 PM".
                val d = format2.format(format1.parse(date))
                findViewById<EditText>(R.id.delivery_time).setText(d)
                try {
                    // The view model gets the 24-hour form with seconds, "14:05:00" in the
                    // example.
                    deliveryViewModel.time = format3.format(format1.parse(date))
                    Log.d("timess" , deliveryViewModel.time)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Toast.makeText(this@DeliveryActivity, "Please choose a valid time", Toast.LENGTH_SHORT).show()
                }
            },
            hour,
            minute,
            false
        )
        //And the time picked is shown on the edittext
        timePickerDialog.show()
    }

    /**
     * Appends the hint label as the last item of dropDown, changing the caller's list. When
     * forLocation is true, T must be Locations, since the hint is built as Locations(0, label) and
     * cast unchecked.
     */
    private fun <T> setAdapter(
        dropDown: ArrayList<T>,
        label: String,
        forLocation: Boolean,
        storeSpinner: AppCompatSpinner
    ) {
        if (forLocation) {
            dropDown.add(Locations(0, label) as T)
        } else {
            dropDown.add(label as T)
        }

        val adapter: ArrayAdapter<T> =
            object :
                ArrayAdapter<T>(this, R.layout.spinner_item_display, dropDown) {
                override fun isEnabled(position: Int): Boolean {
                    // Only the last entry, the hint, is disabled. With three locations the hint
                    // sits at index 3 and cannot be picked.
                    return position != dropDown.size - 1
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view =
                        super.getDropDownView(position, convertView, parent)
                    val tv = view as TextView
                    if (position == dropDown.size - 1) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY)
                    } else {
                        tv.setTextColor(Color.BLACK)
                    }

                    return view
                }
            }
        storeSpinner.adapter = adapter
        // Selecting the last index makes the spinner start out showing the hint rather than a real
        // location.
        storeSpinner.setSelection(adapter.count - 1)
    }

    private fun initPlaces() {
        // Places must be initialized with the key from string resources before the autocomplete
        // fragment is set up in setAutoCompleteFragment.
        Places.initialize(applicationContext, getString(R.string.map_key))
        Places.createClient(this)
        setAutoCompleteFragment()
    }

    private fun setAutoCompleteFragment() {
        // Uses a safe cast, so if the fragment is missing from the layout, every later call on it
        // is skipped.
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment?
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
        // Limits autocomplete suggestions to the one country code given.
        autocompleteFragment?.setCountry("NG")
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                deliveryViewModel.address.value = place.address
                Log.d("places_locate", "${place.latLng?.longitude} and ${place.latLng?.latitude}")
                // If the place has no coordinates, both longitude and latitude are set to null.
                deliveryViewModel.longitude.value = place.latLng?.longitude
                deliveryViewModel.latitude.value = place.latLng?.latitude
            }

            override fun onError(status: com.google.android.gms.common.api.Status) {
                // Selection errors are only logged, and the view model fields keep their previous
                // values.
                Log.i("Error", "An error occurred: $status")
            }
        })
    }
    
    /**
     * Public and not called inside this class; it only starts the confirm request, whose result
     * comes through confirmDeliveryResult.
     */
    fun requestDelivery(){
        deliveryViewModel.requestDelivery()
    }

    private fun setActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The custom title view replaces the default title, which is then hidden below.
        val view = this.layoutInflater.inflate(R.layout.actionbar_background, null)
        val params = ActionBar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        view.findViewById<TextView>(R.id.actionbar_tv).text = "Delivery Request"
        supportActionBar?.setCustomView(view, params)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }
    private fun showDatePickerDialog(){

        val calendar: Calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePicker = DatePickerDialog(
            this,
            { _, chosenYear, chosenMonth, chosenDay ->

                val date = "$chosenYear-${chosenMonth + 1}-$chosenDay"

                val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val format2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                try {
                    // Parsing and reformatting zero-pads the parts, so the example becomes
                    // "<year>-03-07".
                    val d = format2.format(format1.parse(date))
                    findViewById<EditText>(R.id.date_input).setText(d)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }, year, month, day
        )
        // Setting the minimum to the current moment blocks earlier days but still allows today.
        datePicker.datePicker.minDate = calendar.timeInMillis
        datePicker.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen, and the call still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
