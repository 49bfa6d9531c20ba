/*
 * Shows one order: onCreate binds the layout to the view model, wires the pay button, and
 * loadOrder reads "order_id" from the current intent and asks the view model for that order. The
 * view model's loading LiveData drives the screen: it shows a progress image while loading, and on
 * success it passes the order to setOrder and fills the services list and locker texts. On error
 * it shows a toast. onNewIntent swaps in the new intent before reloading, so a second delivery of
 * this screen shows the newer order. The pay button sends whatever orderId holds when it is
 * tapped.
 */
package com.beltador.ezwash.ui.orderdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.beltador.ezwash.R
import com.beltador.ezwash.adapters.ServicesAdapter
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.databinding.ActivityOrderDetailBinding
import com.beltador.ezwash.ui.cards.CardsActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one order, with its services and lockers, and a pay button while it is pending.
 */
class OrderDetailActivity : AppCompatActivity() {
    private val viewModel: OrderDetailViewModel by viewModel()
    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Starts at 0 and is overwritten by each loadOrder call; the pay button reads it at click
     * time, not at setup time.
     */
    private var orderId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        // Needed so the layout's bindings to viewModel LiveData follow this activity's lifecycle
        // and update while it is started.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeData()
        // The cards screen is told this is a payment and which order it is for; it is the screen
        // that later brings this one back through onNewIntent.
        binding.paymentButton.setOnClickListener {
            startActivity(
                Intent(this, CardsActivity::class.java)
                    .putExtra("payment", true)
                    .putExtra("order_id", orderId)
            )
        }
        loadOrder()
    }

    /**
     * The cards screen brings this screen back to the front after a payment, so the order is read
     * again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would still return the first intent and loadOrder would
        // reload the old order id.
        setIntent(intent)
        loadOrder()
    }

    /**
     * Both forms of the extra reach an Int through text: the String "1012" and the Int 1012 each
     * become "1012" and then 1012.
     */
    private fun loadOrder() {
        // "order_id" is a String from a notification and an Int from the lists and the cards
        // screen.
        orderId = intent.extras?.get("order_id").toString().toInt()
        viewModel.getOrder(orderId)
    }

    private fun observeData() {
        viewModel.loading.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                    binding.progressImg.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding.progressImg.visibility = View.GONE
                    // The order is handed to the view model even when data is null; the adapter
                    // and locker views below are set only for a non-null order.
                    viewModel.setOrder(it.data)
                    it.data?.let { order ->
                        binding.serviceList.adapter = ServicesAdapter(this, order.services)
                        // The locker texts show only when the order has lockers.
                        val hasLockers = !order.lockers.isNullOrEmpty()
                        binding.lockerText.visibility = if (hasLockers) View.VISIBLE else View.GONE
                        binding.lockerNumber.visibility = binding.lockerText.visibility
                        // Example: lockers 12 and 7 become "12, 7". When there are none the text
                        // is left as it was, since both views are hidden.
                        if (hasLockers) binding.lockerNumber.text = order.lockers.joinToString(", ")
                    }
                }
                Status.ERROR -> {
                    // The progress image is hidden on error too, so it never stays visible after a
                    // failed load.
                    binding.progressImg.visibility = View.GONE
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen; the call still goes on to super and its result is
        // returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(context: Context) {
        // Wraps the base context with ViewPump so its interceptors act on every view this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
