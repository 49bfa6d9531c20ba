/*
 * Shows where the delivery for one order is. The id from the Int extra "order_id" is passed to
 * getCurrentLocation when the screen starts and again on each tap of the update button. Each
 * successful trackingResult fills four TextViews directly, alongside the data-bound layout. Errors
 * show as a toast, and a LOADING state leaves the screen as it is.
 */
package com.beltador.ezwash.ui.tracking

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.databinding.ActivityMapsBinding

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tracks the delivery given as "order_id": the rider's current location, the point the order goes
 * to, and the distance (bound from the view model). The update button asks again.
 */
class TrackingActivity : AppCompatActivity() {
    private val viewModel: TrackingViewModel by viewModel()
    private lateinit var binding: ActivityMapsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maps)
        // Needed so the layout's bindings to viewModel LiveData update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The layout's toolbar is made the action bar first, so the title and up arrow set below
        // apply to it.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar2))
        supportActionBar?.title = "Track Delivery"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only an Int extra is read here; a missing extra gives 0, which is then sent as the order
        // id.
        val orderId = intent.getIntExtra("order_id", 0)
        observeData()
        viewModel.getCurrentLocation(orderId)
        findViewById<View>(R.id.update_button).setOnClickListener {
            viewModel.getCurrentLocation(orderId)
        }
    }

    private fun observeData() {
        viewModel.trackingResult.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    findViewById<TextView>(R.id.tv_location).text = "Current location"
                    findViewById<TextView>(R.id.tv_street).text =
                        data?.current_location?.let { p -> coordinates(p.latitude, p.longitude) }
                            ?: "Not available yet"
                    // The order goes to its delivery point, or else to its pickup point.
                    findViewById<TextView>(R.id.tv_user_location).text =
                        if (data?.delivery_point != null) "Delivery point" else "Pickup point"
                    // The text follows the same order as the label: the delivery point, then the
                    // pickup point, then "Not available". With neither point, the label still
                    // reads "Pickup point".
                    findViewById<TextView>(R.id.user_street).text =
                        data?.delivery_point?.let { p -> coordinates(p.latitude, p.longitude) }
                            ?: data?.pickup_point?.let { p -> coordinates(p.latitude, p.longitude) }
                            ?: "Not available"
                }
                Status.ERROR -> {
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                }
                // Loading changes nothing, so the last shown values stay until the answer arrives.
                Status.LOADING -> {
                }
            }
        })
    }

    /**
     * Uses Kotlin's default Double text, so there is no fixed number of decimals.
     */
    private fun coordinates(latitude: Double, longitude: Double) = "$latitude, $longitude"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; super still handles the item.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
