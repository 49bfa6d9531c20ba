/*
 * Lists the user's pickup and delivery requests, feeding a paged list from PickUpOrdersViewModel
 * into OrderStatusAdapter. Three LiveData drive the screen. listLiveData carries each new list,
 * ordersResult carries load states that loadedFirstList routes either to the spinner and empty
 * text or to the adapter footer, and cancelResult reports a cancel. The adapter's callbacks either
 * go back to the view model (cancel, retry) or start another screen with the row's order id. A
 * successful cancel triggers refresh, whose new list ends the spinner.
 */
package com.beltador.ezwash.ui.pickupOrders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.ui.delivery.DeliveryActivity
import com.beltador.ezwash.ui.pickupRequest.PickupRequestActivity
import com.beltador.ezwash.ui.tracking.TrackingActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists pickup and delivery requests page by page, with pull-to-refresh and a footer retry. A row
 * can be cancelled, paid for (through a delivery request) or tracked.
 */
class PickupOrdersActivity : AppCompatActivity() {
    private val viewModel: PickUpOrdersViewModel by viewModel()
    /**
     * Set in setAdapter; the observers in observeData call it, which is why onCreate runs
     * setAdapter first.
     */
    private lateinit var orderAdapter: OrderStatusAdapter
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyText: TextView
    /**
     * Until the first page arrives, load states go to the refresh spinner and the empty text;
     * after that, to the adapter's footer.
     */
    private var loadedFirstList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pickup_orders)
        swipeRefresh = findViewById(R.id.pickup_swipe_refresh)
        emptyText = findViewById(R.id.empty_pickups)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "My Pickups"
        // The cards screen opens this list after paying for a delivery.
        if (intent.getBooleanExtra("from_payment", false))
            Toast.makeText(this, "Payment is being processed", Toast.LENGTH_LONG).show()
        // Must come before observeData, since a LiveData that already holds a value delivers it at
        // once to observers that use orderAdapter.
        setAdapter()
        observeData()
        // The spinner started here is stopped by the next listLiveData emission or by a first-load
        // error.
        swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        findViewById<Button>(R.id.new_pickup_btn).setOnClickListener {
            startActivity(Intent(this, PickupRequestActivity::class.java))
        }
    }

    private fun setAdapter() {
        orderAdapter = OrderStatusAdapter(this)
        // The outcome of cancelRequest arrives on cancelResult and is handled in observeData.
        orderAdapter.cancelOrder = { viewModel.cancelRequest(it) }
        // false: a processed pickup, paid for through a delivery request; true: a delivery to track.
        orderAdapter.finishOrder = { track, orderId ->
            val screen = if (track) TrackingActivity::class.java else DeliveryActivity::class.java
            startActivity(Intent(this, screen).putExtra("order_id", orderId))
        }
        // Tapped from the adapter's footer after a page failed to load.
        orderAdapter.retry = { viewModel.retry() }
        with(findViewById<RecyclerView>(R.id.pickup_list)) {
            layoutManager = LinearLayoutManager(this@PickupOrdersActivity)
            adapter = orderAdapter
        }
    }

    private fun observeData() {
        viewModel.listLiveData.observe(this, Observer {
            orderAdapter.submitList(it)
            // A non-empty list also hides the empty text again after it showed a first-load error
            // message.
            emptyText.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Any arriving list ends the spinner, whether it came from pull-to-refresh, a cancel
            // or the first load.
            swipeRefresh.isRefreshing = false
        })
        viewModel.ordersResult.observe(this, Observer {
            // Once the first page is in, a state such as an error on a later page shows only in
            // the footer with its retry, and the rows already loaded stay.
            if (loadedFirstList) {
                orderAdapter.setStatus(it.status)
            } else {
                when (it.status) {
                    Status.ERROR -> {
                        // Before any page has loaded, the server's message replaces the empty
                        // text. loadedFirstList stays false, so the next attempt is routed here
                        // again.
                        emptyText.text = it.message
                        emptyText.visibility = View.VISIBLE
                        swipeRefresh.isRefreshing = false
                    }
                    Status.SUCCESS -> {
                        // Nothing in this screen sets it back to false, so after a pull-to-refresh
                        // all load states go to the footer.
                        loadedFirstList = true
                    }
                    Status.LOADING -> {
                        swipeRefresh.isRefreshing = true
                    }
                }
            }
        })
        viewModel.cancelResult.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                    swipeRefresh.isRefreshing = true
                }
                Status.SUCCESS -> {
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                    // A successful cancel reloads the list so the row shows its new state. The
                    // spinner from LOADING stays on until the new list arrives.
                    viewModel.refresh()
                }
                Status.ERROR -> {
                    // Only the error path stops the spinner here; success leaves it to the refresh
                    // that follows.
                    swipeRefresh.isRefreshing = false
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; super still handles the item and supplies the return
        // value.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
