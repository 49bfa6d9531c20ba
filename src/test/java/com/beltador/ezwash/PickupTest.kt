/*
 * Tests pickup and delivery requests, the pickup orders list and tracking against the local
 * server. Helpers lay the list out tall enough to bind every row and index rows by order number.
 * Others pick stores from spinners, search places through the autocomplete fragment's tagged
 * views, and find dialog fragments by a view they hold. turnWhileLoading recreates a screen while
 * its request is held on a TestScheduler. The tests cover row states along the timeline, form
 * rules in order, fee estimates, confirmation, tracking refreshes, and paging with a retry footer.
 */
package com.beltador.ezwash

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.databinding.ActivityDeliveryBinding
import com.beltador.ezwash.databinding.PickupRequestFragmentBinding
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.delivery.DeliveryActivity
import com.beltador.ezwash.ui.pickupOrders.ImageProgress
import com.beltador.ezwash.ui.pickupOrders.OrderStatusAdapter
import com.beltador.ezwash.ui.pickupOrders.PickUpOrdersViewModel
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.ui.pickupRequest.PickupFeeConfirmationDialogFragment
import com.beltador.ezwash.ui.pickupRequest.PickupRequestActivity
import com.beltador.ezwash.ui.tracking.TrackingActivity
import com.beltador.ezwash.utils.LaundryLoaderFragment
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class PickupTest : AppTest() {
    /**
     * Runs the main-thread work that is queued now, without waiting on the server.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Seven rows are what the signed-in account has at the start, EZW2001 to EZW2007.
     */
    private fun openList(): PickupOrdersActivity {
        signIn().binding.pickUp.performClick()
        return waitFor(PickupOrdersActivity::class.java).also { waitRows(it, 7) }
    }

    /** Binds every loaded row (a tall layout) and gives them by order number. */
    private fun rows(list: Activity): Map<String, View> {
        val rv = list.findViewById<RecyclerView>(R.id.pickup_list)
        idle()
        // A 40000-pixel-tall layout lets the RecyclerView bind every loaded row, not just one
        // screenful.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(40000, EXACTLY))
        rv.layout(0, 0, 1080, 40000)
        // Positions with no holder are skipped. The footer row has no order_id view, so its key
        // becomes the string "null".
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .associateBy { it.findViewById<TextView>(R.id.order_id)?.text.toString() }
    }

    /**
     * getValue throws if that order has no bound row.
     */
    private fun row(list: Activity, n: Int) = rows(list).getValue("EZW$n")
    /**
     * Only keys starting with EZW count, so the "null" footer is left out.
     */
    private fun waitRows(list: Activity, n: Int) = waitUntil("$n rows") { rows(list).keys.count { it.startsWith("EZW") } == n }
    private fun View.pay() = findViewById<Button>(R.id.order_payment_btn)
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.field(layout: Int) = findViewById<TextInputLayout>(layout).editText!!
    private fun Activity.fragments() = (this as AppCompatActivity).supportFragmentManager.fragments

    /** The dialog fragment whose view holds [part]. */
    private fun Activity.dialog(part: Int): DialogFragment {
        // The last matching fragment wins, so a newer dialog holding the same view is preferred
        // over an older one still in the manager.
        fun find() = fragments().lastOrNull { it.view?.findViewById<View>(part) != null } as DialogFragment?
        waitUntil("dialog") { find() != null }
        return find()!!
    }

    private fun Activity.search(place: String) {
        // The search fragment's input and button are found by their tags, not by id.
        val search = (this as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)!!.requireView()
        search.findViewWithTag<EditText>("places_search_input").setText(place)
        search.findViewWithTag<Button>("places_search_button").performClick()
        // Idling lets the search result reach the address field and the view model.
        idle()
    }

    private fun Activity.chooseStore(spinner: Int, name: String) {
        val s = findViewById<Spinner>(spinner)
        // Robolectric's one-argument setSelection also reports the choice with a null view; a device does not.
        s.setSelection((0 until s.count).first { s.getItemAtPosition(it).toString() == name }, false)
        idle()
    }

    /** Opens the [type] screen the app asks for, fills it, and turns it while [button]'s request waits; gives the new screen. */
    private fun <T : Activity> turnWhileLoading(type: Class<T>, button: Int, fill: T.() -> Unit): T {
        // The screen is built here rather than through start, so its controller can recreate it
        // later.
        val screen = Robolectric.buildActivity(type, startedIntent(type)).setup()
        screen.get().fill()
        val io = TestScheduler()
        // Every io-scheduled task now waits on the TestScheduler, so the request the click starts
        // is held.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            screen.get().click(button)
            // The screen is recreated while the request is still pending.
            screen.recreate()
        } finally {
            // Resetting in finally restores the real schedulers even if the click or the recreate
            // throws.
            RxJavaPlugins.reset()
        }
        // The held request runs only after recreation, so its answer has to reach the new screen.
        io.triggerActions()
        // After recreate the controller holds the new activity.
        return screen.get()
    }

    private fun Activity.loaders() = fragments().filterIsInstance<LaundryLoaderFragment>()

    private fun pickTime() = (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
        // 14:30 is what later shows as "02:30 PM" in the form and as "14:30:00" in the
        // confirmation.
        updateTime(14, 30)
        getButton(BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun pickupsListShowsTimelinesCancelsAndOpensPaymentTrackingAndRequest() {
        val list = openList()
        val steps = row(list, 2004).findViewById<ImageProgress>(R.id.imageProgress)
        // On order 2004 the processed step is fully shown and the paid step is faded to 0.3.
        assertEquals(listOf(1f, 0.3f), listOf(R.id.processed_icon, R.id.paid_icon).map { steps.findViewById<View>(it).alpha })
        row(list, 2007).tap(R.id.order_cancel_btn)
        // Cancelling 2007 removes it, so seven rows become six.
        waitRows(list, 6)
        assertEquals("Your request has been cancelled", ShadowToast.getTextOfLatestToast())
        row(list, 2004).tap(R.id.order_payment_btn)
        // Row 2004's button opens the delivery form for order 1012.
        assertEquals(1012, waitFor(DeliveryActivity::class.java).intent.getIntExtra("order_id", 0))
        row(list, 2003).tap(R.id.order_payment_btn)
        // Row 2003's button opens tracking for order 1010.
        assertEquals(1010, waitFor(TrackingActivity::class.java).intent.getIntExtra("order_id", 0))
        // No stored store locations: the form still opens, with only the placeholder.
        PrefStore(app).sharedPref.edit().remove("locations").apply()
        list.click(R.id.new_pickup_btn)
        // A count of 1 means the spinner holds only its placeholder.
        assertEquals(1, waitFor(PickupRequestActivity::class.java).findViewById<Spinner>(R.id.location_spinner).count)
    }

    @Test
    fun pickupRequestIsEstimatedConfirmedAndListed() {
        openList().click(R.id.new_pickup_btn)
        val s = waitFor(PickupRequestActivity::class.java)
        val address = s.findViewById<TextView>(R.id.home_address)
        // The name, phone and address come from the profile before anything is typed.
        assertEquals(listOf("Ada Okafor", "08012345678", "15 Adeola Odeku Street, Victoria Island, Lagos"),
            listOf(s.field(R.id.textInputLayout).text.toString(), s.field(R.id.textInputLayout2).text.toString(), address.text.toString()))
        s.search("Allen Avenue")
        assertEquals("Allen Avenue, Ikeja, Lagos, Nigeria", address.text.toString())
        s.chooseStore(R.id.location_spinner, "Ikeja Store")
        s.click(R.id.radio_schedule)
        s.click(R.id.date_input)
        // Tomorrow's date is picked, so the date is always in the future.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(BUTTON_POSITIVE).performClick()
        }
        s.click(R.id.time_spinner)
        pickTime()
        assertEquals("02:30 PM", s.findViewById<EditText>(R.id.time_spinner).text.toString())

        s.click(R.id.dialog_request_pickup_btn)
        (s as AppCompatActivity).supportFragmentManager.executePendingTransactions()
        assertTrue(s.fragments().any { it is LaundryLoaderFragment })
        val fee = s.dialog(R.id.fee_text).requireView()
        assertEquals("Pickup Fee N500", fee.text(R.id.fee_title) + " " + fee.text(R.id.fee_text))
        fee.tap(R.id.confirmation_dialog_continue_btn)
        val result = s.dialog(R.id.view_order_btn).requireView()
        val number = result.text(R.id.tv_order_no)
        // The date is formatted as the confirmation shows it, yyyy-MM-dd.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.time)
        assertEquals(listOf("N500", "$date at 14:30:00", "Allen Avenue, Ikeja, Lagos, Nigeria"),
            listOf(R.id.tv_order_fee, R.id.tv_date, R.id.tv_address).map { result.text(it) })
        result.tap(R.id.view_order_btn)
        // Viewing the order closes the request screen and opens the list.
        assertTrue(s.isFinishing)
        val list = waitFor(PickupOrdersActivity::class.java)
        // The new request makes the list eight rows long. It is found by the number from the
        // result dialog.
        waitRows(list, 8)
        assertEquals("Amount: N500", rows(list).getValue(number).text(R.id.order_pick_up_fee))

        // A pickup "now" has no picked date, so the dialog shows no time line.
        list.click(R.id.new_pickup_btn)
        // Turned while the fee is asked for: the fee shows and no loader stays.
        val now = turnWhileLoading(PickupRequestActivity::class.java, R.id.dialog_request_pickup_btn) {
            chooseStore(R.id.location_spinner, "Ikeja Store")
        }
        val nowFee = now.dialog(R.id.fee_text).requireView()
        // No loader fragment remains after recreation, even though the request finished on the new
        // screen.
        assertEquals(listOf<LaundryLoaderFragment>(), now.loaders())
        nowFee.tap(R.id.confirmation_dialog_continue_btn)
        // The time line is hidden because a pickup "now" has no date.
        assertEquals(View.GONE, now.dialog(R.id.view_order_btn).requireView().findViewById<View>(R.id.tv_date).visibility)
    }

    @Test
    fun failedConfirmationShowsTheErrorAndBackOpensTheList() {
        openList().click(R.id.new_pickup_btn)
        val s = waitFor(PickupRequestActivity::class.java)
        s.chooseStore(R.id.location_spinner, "Lekki Store")
        s.click(R.id.dialog_request_pickup_btn)
        val fee = s.dialog(R.id.fee_text).requireView()
        // The token is made invalid between the estimate and the confirmation, so only the
        // confirmation fails.
        PrefStore(app).saveToken("expired")
        fee.tap(R.id.confirmation_dialog_continue_btn)
        assertEquals("An error just occurred. Pls try again later", s.dialog(R.id.tv_msg).requireView().text(R.id.tv_msg))
        // Backing out of the error dialog closes the request screen and opens the list.
        s.dialog(R.id.tv_msg).dialog!!.onBackPressed()
        waitFor(PickupOrdersActivity::class.java)
        assertTrue(s.isFinishing)
    }

    @Test
    fun deliveryRequestIsEstimatedAndOpensCardsForItsOrder() {
        val list = openList()
        row(list, 2004).tap(R.id.order_payment_btn)
        // Turned while the estimate is asked for: the estimate shows and no loader stays.
        val s = turnWhileLoading(DeliveryActivity::class.java, R.id.delivery_btn) {
            field(R.id.textInputLayout).setText("Ada Okafor")
            field(R.id.textInputLayout2).setText("08012345678")
            chooseStore(R.id.store_spinner, "Lekki Store")
        }
        val fee = s.dialog(R.id.fee_text).requireView()
        // The estimate for the chosen store shows in the fee dialog after the screen was
        // recreated.
        assertEquals("N598", fee.text(R.id.fee_text))
        assertEquals(listOf<LaundryLoaderFragment>(), s.loaders())
        fee.tap(R.id.confirmation_dialog_continue_btn)
        val cards = waitFor(CardsActivity::class.java).intent
        // Continuing opens the cards screen in delivery mode for the row's order, 1012.
        assertEquals(true to 1012, cards.getBooleanExtra("delivery", false) to cards.getIntExtra("order_id", 0))
    }

    @Test
    fun trackingShowsDistanceAndPointsUpdatesAndShowsErrors() {
        row(openList(), 2003).tap(R.id.order_payment_btn)
        val s = waitFor(TrackingActivity::class.java)
        val distance = s.findViewById<TextView>(R.id.tv_distance)
        waitUntil("distance") { distance.text.endsWith("Km") }
        // The store and user positions are shown as coordinate text.
        assertEquals(listOf("6.437, 3.448", "6.4281, 3.4219"), listOf(R.id.tv_street, R.id.user_street).map { s.findViewById<TextView>(it).text.toString() })
        // The distance is cleared so the wait below passes only on a new answer.
        distance.text = ""
        s.click(R.id.update_button)
        waitUntil("distance again") { distance.text.endsWith("Km") }
        PrefStore(app).saveToken("expired")
        s.click(R.id.update_button)
        // With an invalid token the update shows the server's "Token Expired".
        waitUntil("error") { ShadowToast.getTextOfLatestToast() == "Token Expired" }
    }

    /** Applies each case, presses [button], and expects each case's message, in turn, as the form's only answer. */
    private fun Activity.rules(errors: LiveData<String>, button: Int, vararg cases: Pair<() -> Any?, String>) {
        // Every message the LiveData emits is recorded.
        val seen = mutableListOf<String>()
        errors.observeForever { seen.add(it) }
        // Cases apply in turn and their changes build up. Each case fixes the previous rule and
        // breaks only the next, so exactly one message is expected per press.
        for ((act, _) in cases) { act(); idle(); click(button); idle() }
        assertEquals(cases.map { it.second }, seen)
    }

    @Test
    fun requestFormsShowTheFirstRuleBroken() {
        val list = openList()
        list.click(R.id.new_pickup_btn)
        val p = waitFor(PickupRequestActivity::class.java)
        // The view model is taken from the fragment's data binding on the root view.
        val pvm = DataBindingUtil.findBinding<PickupRequestFragmentBinding>(p.findViewById(R.id.root))!!.viewmodel!!
        val phone = p.field(R.id.textInputLayout2)
        val address = p.findViewById<TextView>(R.id.home_address)
        // Clearing latitude with an address still typed is refused as an invalid address, and a
        // search sets it again. The pickup form accepts "+2348012", while the delivery form below
        // rejects it.
        p.rules(pvm.errorMessage, R.id.dialog_request_pickup_btn,
            { p.field(R.id.textInputLayout).setText("") } to "Name field is required",
            { p.field(R.id.textInputLayout).setText("Ada"); phone.setText("") } to "Phone number field is required",
            { phone.setText("0801234") } to "Enter a valid Phone number",
            { phone.setText("+2348012"); address.text = "" } to "Address field is required",
            { address.text = "Somewhere"; pvm.latitude.value = null } to "Please enter a valid address",
            { p.search("Eagle Square") } to "Please choose a store location",
            { p.chooseStore(R.id.location_spinner, "Yaba Store"); p.click(R.id.radio_schedule) } to "Please enter a pickup date",
            { p.findViewById<EditText>(R.id.date_input).setText("2030-01-02") } to "Please choose a time for pickup")

        row(list, 2004).tap(R.id.order_payment_btn)
        val d = waitFor(DeliveryActivity::class.java)
        // The delivery view model is reached the same way, through the binding on base_layout.
        val dvm = DataBindingUtil.findBinding<ActivityDeliveryBinding>(d.findViewById(R.id.base_layout))!!.viewModel!!
        // The delivery form asks for the time before the date, unlike the pickup form.
        d.rules(dvm.errorMessage, R.id.delivery_btn,
            {} to "Name field is required",
            { d.field(R.id.textInputLayout).setText("Ada") } to "Phone number field is required",
            { d.field(R.id.textInputLayout2).setText("+2348012") } to "Please enter a valid phone number",
            { d.field(R.id.textInputLayout2).setText("08012") } to "Please enter a valid phone number",
            { d.field(R.id.textInputLayout2).setText("08012345678"); d.findViewById<TextView>(R.id.home_address).text = "" } to "Address field is required",
            { d.search("Wuse Market") } to "Please choose a store location",
            { d.chooseStore(R.id.store_spinner, "Yaba Store"); d.click(R.id.radio_schedule) } to "Please choose a time for Delivery",
            { d.click(R.id.delivery_time); pickTime() } to "Please enter a Delivery date")
    }

    @Test
    fun rowsFollowTheTimelineAndCancelAfterAssignedIsRefused() {
        val list = openList()
        // "+" marks a visible view and "-" a hidden one.
        fun shown(r: View, id: Int) = if (r.findViewById<View>(id).visibility == View.VISIBLE) "+" else "-"
        // Each row sums up as: cancel shown or not, pay button text with "(off)" when disabled,
        // next-step text, steps.status, and full-alpha icons out of visible icons. For example,
        // EZW2003 has status 4 with 3 of 4 icons full.
        val states = rows(list).filterKeys { it.startsWith("EZW") }.mapValues { (_, r) ->
            val steps = r.findViewById<ImageProgress>(R.id.imageProgress)
            val icons = (0 until steps.childCount).map { steps.getChildAt(it) }.filter { it is ImageView && it.visibility == View.VISIBLE }
            "${shown(r, R.id.order_cancel_btn)}cancel ${shown(r, R.id.order_payment_btn)}${r.pay().text}" +
                (if (r.pay().isEnabled) "" else "(off)") + " ${shown(r, R.id.order_next_step_text)}next " +
                "${steps.status} ${icons.count { it.alpha == 1f }}/${icons.size}"
        }
        assertEquals(mapOf(
            "EZW2007" to "+cancel -Pay Now +next 0 0/5",
            "EZW2006" to "-cancel -Pay Now +next 1 1/5",
            "EZW2005" to "-cancel -Pay Now +next 2 2/5",
            "EZW2004" to "-cancel +Pay Now +next 3 3/5",
            "EZW2003" to "-cancel +Track Delivery -next 4 3/4",
            "EZW2002" to "-cancel +Track Delivery(off) -next 5 5/5",
            "EZW2001" to "-cancel +Pay Now(off) -next 5 5/5"), states)
        // Hidden once Assigned; a list loaded before the rider was assigned still offers it.
        row(list, 2006).tap(R.id.order_cancel_btn)
        // The server refuses to cancel 2006 with this message, because its rider is already
        // assigned.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "This request has already been assigned and can no longer be cancelled" }
        // A refused cancel leaves the row in the list.
        assertTrue(rows(list).containsKey("EZW2006"))
    }

    /**
     * Posts a form straight to the server, without the app, and returns the response body.
     */
    private fun post(path: String, form: String) = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        inputStream.bufferedReader().readText()
    }

    @Test
    fun listPagesOnAndItsFooterRetriesAFailedPage() {
        // Four more requests are estimated and confirmed, raising the account's total from 7 to
        // 11, which is more than one page.
        repeat(4) {
            val estimate = post("get-pickup-estimate", "token=ada-seed-token&name=Ada&phone=08012345678&address=Yaba" +
                "&latitude=6.5&longitude=3.37&store_location=1&date_time=2030-01-01+10:00:00")
            // The request id is taken from the estimate's JSON and confirmed.
            post("confirm-pickup", "token=ada-seed-token&temp_pickup_request_id=" + Regex("request_id\":(\\d+)").find(estimate)!!.groupValues[1])
        }
        signIn()
        val prefs = PrefStore(app)
        val token = prefs.getToken()!!
        // Opened as the cards screen opens it after a payment.
        val c = Robolectric.buildActivity(PickupOrdersActivity::class.java,
            Intent(app, PickupOrdersActivity::class.java).putExtra("from_payment", true)).create()
        val list = c.get()
        // Page 2 is asked for once page 1's rows are shown; it fails while the token is refused.
        ViewModelProvider(list).get(PickUpOrdersViewModel::class.java).listLiveData.observeForever { prefs.saveToken("expired") }
        c.start().resume().visible()
        // Opening with from_payment shows the processed toast.
        assertEquals("Payment is being processed", ShadowToast.getTextOfLatestToast())
        waitUntil("retry") { rows(list).values.any { it.findViewById<View>(R.id.txt_error)?.visibility == View.VISIBLE } }
        // The first page brought 10 of the 11 rows. The failed second page shows the footer's
        // error view.
        assertEquals(10, rows(list).keys.count { it.startsWith("EZW") })
        // The real token is put back before the retry.
        prefs.saveToken(token)
        // The footer row, keyed "null", retries the failed page.
        rows(list).getValue("null").tap(R.id.txt_error)
        waitRows(list, 11)
        val adapter = list.findViewById<RecyclerView>(R.id.pickup_list).adapter as OrderStatusAdapter
        assertEquals(11, adapter.itemCount)
        // The footer comes and goes as a row of its own.
        assertEquals(listOf("+11", "-11"), rowsAddedAndRemoved(adapter) { adapter.setStatus(Status.LOADING); adapter.setStatus(Status.SUCCESS) })
    }
}
