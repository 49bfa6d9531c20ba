/*
 * Shows the user's saved payment cards and lets them delete one by swiping, add a new card, or pay
 * an order with a saved or new card. The "payment" and "delivery" intent extras set the mode. They
 * choose the adapter's paying flag, what the add button does, and where the screen goes after a
 * payment. The view model feeds three observed streams: loading returns a URL opened in
 * WebUrlActivity for a result, cardLoading carries the card list and action messages, and
 * paymentLoading reports payments with a saved card. All three streams share one progress dialog.
 */
package com.beltador.ezwash.ui.cards

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.beltador.ezwash.R
import com.beltador.ezwash.adapters.CardsAdapter
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.data.models.Cards
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.beltador.ezwash.ui.payment.WebUrlActivity
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.utils.isOnline
import com.beltador.ezwash.utils.swipehelper.SwipeController
import com.beltador.ezwash.utils.swipehelper.SwipeControllerActions

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.activity_cards.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CardsActivity : AppCompatActivity() {

    /**
     * Koin resolves the view model lazily, so the first access in onCreate creates it.
     */
    internal val viewModel: CardsViewModel by lazy {
        getViewModel()
    }

    private lateinit var cardAdapter: CardsAdapter
    /**
     * Set in setupAdapter from the "order_id" extra, which gives 0 when the extra is missing, and
     * is passed to the view model and to OrderDetailActivity.
     */
    private var orderId: Int ?= null
    private var paidSuccessful: Boolean = false
    /**
     * Mode flags read in setupAdapter. When either one is true, the adapter is built with paying =
     * true and the add button skips the charge confirmation.
     */
    var payStatus: Boolean = false
    var fromDelivery: Boolean = false
    /**
     * Replaced with a new dialog each time one is shown, so hideProgressDialog only dismisses the
     * latest one.
     */
    lateinit var progDialog: MaterialDialog
    /**
     * Assigned only when a non-empty list arrives. The swipe handler indexes into it by adapter
     * position, so it must match what the adapter shows.
     */
    lateinit var cardsList : List<Cards>
    companion object {
        // Matched in onActivityResult to pick out results coming back from WebUrlActivity.
        private var URLACTIVITY_REQUEST_CODE: Int = 123
        private val TAG: String = CardsActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cards)
        // The request starts before the observers are attached. An observed LiveData delivers its
        // latest value when observed, so the result still reaches observeData. setupAdapter must
        // run before observeData because the card observer uses cardAdapter.
        viewModel.getCards()
        setToolBar()
        setupAdapter()
        clickEvent()
        observeData()
        swipeEvent()
    }

    private fun swipeEvent() {
        val swipeController = SwipeController(object : SwipeControllerActions() {
            override fun onRightClicked(position: Int) {
                // The row's position is mapped to a card id through cardsList, and the outcome
                // arrives on cardLoading.
                viewModel.deleteCard(cardsList[position].id)
            }
        }, this)
        val itemTouchhelper = ItemTouchHelper(swipeController)
        itemTouchhelper.attachToRecyclerView(recyclerView)
        // Draws the swipe buttons underneath the swiped row
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // Forwarding every decoration draw lets the swipe controller paint its buttons
                // under the row while it is swiped.
                swipeController.onDraw(c)
            }
        })
    }
    private fun observeData() {
        viewModel.loading
            .observe(this, Observer {
                when (it.status) {
                    Status.ERROR -> {
                        hideProgressDialog()
                        Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> showProgressDialog()
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        // A successful result's data is the URL to load. The activity waits for
                        // the result in onActivityResult.
                        var intent = Intent(this, WebUrlActivity::class.java)
                        intent.putExtra("url", it.data)
                        if (payStatus)
                            intent.putExtra("order_payment", true)
                        startActivityForResult(intent, URLACTIVITY_REQUEST_CODE)
                    }
                }
            })

        viewModel.cardLoading
            .observe(this, Observer {
                when (it.status) {
                    Status.ERROR -> {
                        // "Token expired" is matched ignoring case, while "Deactivated" must match
                        // exactly. Either one logs the user out without hiding the progress
                        // dialog.
                        if(it.message.equals("Token expired", true) || it.message.equals("Deactivated", false)){
                            viewModel.logout()
                        }else {
                            Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                            hideProgressDialog()
                        }
                    }
                    Status.LOADING -> showProgressDialog()
                    Status.SUCCESS -> {
                        // A non-null message marks a finished action. It is shown, and the list is
                        // fetched again, so a later SUCCESS brings the updated cards.
                        it.message?.let {
                            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                            viewModel.getCards()
                        }
                        hideProgressDialog()
                        // A non-empty list replaces cardsList and the adapter contents. An empty
                        // list empties the adapter and shows the empty layout, and null data
                        // changes nothing.
                        it.data?.let {
                            if(it.isNotEmpty()){
                                cardsList = it
                                Log.e("CardList",cardsList.toString())
                                cardAdapter.submitList(cardsList)
                                empty_layout.visibility=View.GONE
                            }
                            else {
                                cardAdapter.submitList(it)
                                empty_layout.visibility=View.VISIBLE
                            }
                        }
                    }
                }
            })

        // Success here is a payment made with a saved card from the adapter's onClick.
        viewModel.paymentLoading.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    displaySuccessMessage()

                }
                Status.ERROR -> {
                    Toast.makeText(this, it.message.toString(), Toast.LENGTH_LONG).show()
                    hideProgressDialog()
                }
                Status.LOADING -> showProgressDialog()
            }
        })
    }

    private fun displaySuccessMessage() {
        // Not cancelable, so the user can only leave through Okay, which calls endActivity.
        MaterialAlertDialogBuilder(this)
            .setMessage("Payment is being processed")
            .setCancelable(false)
            .setPositiveButton("Okay") { dialog, _ ->
                dialog.dismiss()
                endActivity()
            }
            .show()
    }

    /**
     * Delivery payments go to PickupOrdersActivity flagged "from_payment". All other payments
     * reopen OrderDetailActivity for orderId, and REORDER_TO_FRONT brings any existing instance
     * forward.
     */
    fun endActivity() {
        if (fromDelivery) {
            startActivity (
                Intent(this, PickupOrdersActivity::class.java)
                    .putExtra("from_payment", true))
            finish()
        }else{
            startActivity(
                Intent(this, OrderDetailActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("order_id", orderId)
            )
            finish()
        }
    }

    private fun clickEvent() {
        fab_btn.setOnClickListener {
            if(isOnline()){
                // In paying or delivery mode the new card is charged straight away. Otherwise the
                // user first confirms the charge for adding a card. On that branch payStatus is
                // false, so confirming always reaches addCard.
                if (payStatus || fromDelivery) {
                    viewModel.payWithNewCard()
                } else {
                    var dialog = AlertDialog.Builder(this).setMessage("You will be charged \u20a650 for adding a new card")
                        .setPositiveButton("OKAY") { dialog, i ->
                            dialog.dismiss()
                            if (payStatus)
                                viewModel.payWithNewCard()
                            else
                                viewModel.addCard()
                        }.setNegativeButton("CANCEL") { dialog, i ->
                            dialog.dismiss()
                        }.create()
                    dialog.show()
                }
            }else{
                Toast.makeText(this,"Please to the internet",Toast.LENGTH_SHORT).show()
            }

        }

    }

    private fun setupAdapter() {
        // A missing extra yields 0 here, so orderId is non-null from this point on.
        orderId = intent.getIntExtra("order_id", 0)
        payStatus = intent.getBooleanExtra("payment", false)
        fromDelivery = intent.getBooleanExtra("delivery", false)
        viewModel.setOrder(orderId)

        // For example, payment=false and delivery=true still gives paying = true.
        cardAdapter = if (!payStatus && !fromDelivery) {
                CardsAdapter(context = this@CardsActivity, paying = false)
            } else {
                CardsAdapter(context = this@CardsActivity, paying = true)
            }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@CardsActivity)
            adapter = cardAdapter
        }

        // Tapping a card starts a payment with it, and the result is reported through
        // paymentLoading.
        cardAdapter.onClick = {
            viewModel.payWithExistingCard(it)
        }

    }

    private fun setToolBar() {
        setSupportActionBar(card_toolbar)
        // A custom view holds the toolbar title text and is centred, replacing the default title.
        val view = layoutInflater.inflate(R.layout.actionbar_background, null)
        val params = ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        view.findViewById<TextView>(R.id.actionbar_tv).text = "Card Manager"
        supportActionBar?.setCustomView(view, params)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showProgressDialog(){
        // A new dialog is built only if none is showing, so repeated LOADING events from different
        // streams do not stack dialogs.
        if (!::progDialog.isInitialized || !progDialog.isShowing) {
            progDialog =
                MaterialDialog.Builder(this).progress(true, 100).cancelable(false).content("Please wait...")
                    .build()
            progDialog.show()
        }
    }
    private fun hideProgressDialog(){
        // The guard covers ERROR or SUCCESS events that arrive before any LOADING has created the
        // dialog.
        if (::progDialog.isInitialized)
            progDialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == URLACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d("paystatus","$payStatus  $fromDelivery")
                // This routing matches endActivity with an added toast. When neither mode flag is
                // set, the web flow added a card, so the list is reloaded instead.
                if(payStatus) {
                    Toast.makeText(this, "Payment is being processed", Toast.LENGTH_LONG).show()
                    startActivity(
                        Intent(this, OrderDetailActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .putExtra("order_id", orderId)
                    )
                    finish()
                }
                else if(fromDelivery){
                    Toast.makeText(this, "Payment is being processed", Toast.LENGTH_LONG).show()
                    startActivity(
                        Intent(this, PickupOrdersActivity::class.java)
                            .putExtra("from_payment", true))
                    finish()
                }
                else
                    viewModel.getCards()
            }
            // A cancelled web flow in any mode only shows this toast and leaves the screen open.
            if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(
                        applicationContext,
                        "Payment verification was not successful.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    override fun attachBaseContext(context: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as the back button, after which the normal menu handling
        // still runs.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
