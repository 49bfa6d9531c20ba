/*
 * Drives the card screens through the real activities against the local LaundryApiServer. It
 * covers the saved-card list, swipe deletion, adding a card through the payment page, and paying
 * orders and deliveries with a saved or a new card. Each flow signs in through AppTest and follows
 * the intents the app starts, idling the main looper while the server answers on other threads.
 * payOnPage acts as the browser over plain HTTP, and handBack feeds the page's result to the cards
 * screen. The last tests call CardsAdapter and onActivityResult directly to check row images and
 * where each payment result leads.
 */
package com.beltador.ezwash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.adapters.CardsAdapter
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.models.Cards
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.delivery.DeliveryActivity
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.beltador.ezwash.ui.orders.MyWashesActivity
import com.beltador.ezwash.ui.payment.WebUrlActivity
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.ui.pickupRequest.PickupFeeConfirmationDialogFragment
import com.beltador.ezwash.ui.signIn.SignIn
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class CardsTest : AppTest() {
    /**
     * The text expected in the confirmation dialog and the toast after a charge is accepted. It is
     * shared by the saved-card, new-card, delivery and result-routing tests.
     */
    private val processed = "Payment is being processed"

    /**
     * A RecyclerView binds rows only during a measure and layout pass. Laying it out at 1080x1920
     * attaches holders for the rows that fit. The !! fails the test if row i is not among them.
     */
    private fun RecyclerView.row(i: Int): View {
        val exactly = View.MeasureSpec.EXACTLY
        measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val CardsActivity.list get() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * One listed card is what the signed-in account holds at the start, as
     * cardsListShowsSavedCards shows. The activity is returned so callers can chain on it.
     */
    private fun shown(cards: CardsActivity) = cards.also { waitUntil("cards") { it.list.adapter!!.itemCount == 1 } }
    /** Waits for the cards screen the app opens and for its card. */
    private fun cardsScreen() = shown(waitFor(CardsActivity::class.java))

    /**
     * Waits for the latest dialog to be a showing AlertDialog whose message contains the text, so
     * an older or unrelated dialog cannot satisfy the wait. Matching uses contains, so a fragment
     * such as "₦50" also works.
     */
    private fun answerDialog(message: String) {
        waitUntil("dialog: $message") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.contains(message) == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Plays the browser: fetches the page, submits its form, hands where it leads to the page's client. */
    private fun payOnPage(web: WebUrlActivity) {
        // The page is the URL the app put in the "url" extra, fetched as plain text.
        val page = URL(web.intent.getStringExtra("url")!!).readText()
        // The first action attribute in the HTML is where the form posts.
        val post = URL(Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header stay visible, as a web
        // view would see them.
        post.instanceFollowRedirects = false
        post.doOutput = true
        // The hidden reference field is copied into the posted form so the server can match the
        // payment to the page.
        val reference = Regex("name=\"reference\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        post.outputStream.use { it.write("reference=$reference&card_number=5399831234567890&exp_month=12&exp_year=2099".toByteArray()) }
        assertEquals(302, post.responseCode)
        // Handing the redirect target to the activity's WebViewClient is how the screen learns the
        // payment ended. The tests then read its result code and isFinishing.
        web.client.shouldOverrideUrlLoading(web.findViewById(R.id.web_view), post.getHeaderField("Location"))
    }

    /**
     * Robolectric does not pass results between activities on its own. receiveResult calls the
     * cards screen's onActivityResult with the web activity's result code and intent, as if that
     * activity had returned.
     */
    private fun handBack(cards: CardsActivity, web: WebUrlActivity) =
        shadowOf(cards).receiveResult(web.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)

    /**
     * Opens the order detail for one order id directly, without going through the washes list.
     */
    private fun orderDetail(id: Int) = start<OrderDetailActivity>(Intent(app, OrderDetailActivity::class.java).putExtra("order_id", id))

    /**
     * After a payment the app opens a fresh detail screen, which must load the order from the
     * server and show it as Completed.
     */
    private fun assertOrderCompleted(detail: OrderDetailActivity) =
        waitUntil("order completed") { detail.findViewById<TextView>(R.id.tv_status).text.toString() == "Completed" }

    @Test
    fun cardsListShowsSavedCards() {
        signIn().click(R.id.cards)
        val cards = cardsScreen()
        val row = cards.list.row(0)
        // Only the last four digits are shown, after three masked groups. The expiry shows month
        // and two-digit year.
        assertEquals("XXXX XXXX XXXX 4081", row.text(R.id.card_details))
        assertEquals("Expiry: 09/30", row.text(R.id.date_on_card))
        assertEquals(R.drawable.ic_visa__card, shadowOf(row.findViewById<ImageView>(R.id.card_image).drawable).createdFromResId)
        assertEquals(View.GONE, cards.findViewById<View>(R.id.empty_layout).visibility)
    }

    @Test
    fun swipeDeletesTheCard() {
        signIn().click(R.id.cards)
        val cards = cardsScreen()
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the list's
        // decorations. single() fails the test unless exactly one is attached.
        val helper = (0 until cards.list.itemDecorationCount).map { cards.list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The swipe callback is held in the private mCallback field. Calling onSwiped directly
        // skips simulating the touch gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        swipe.onSwiped(cards.list.getChildViewHolder(cards.list.row(0)), ItemTouchHelper.LEFT)
        // Both must hold: the adapter is empty and the empty-state layout has been made visible.
        waitUntil("empty list") { cards.list.adapter!!.itemCount == 0 && cards.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals("Card deleted successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addCardThroughThePaymentPage() {
        signIn().click(R.id.cards)
        val cards = cardsScreen()
        cards.click(R.id.fab_btn)
        answerDialog("You will be charged \u20a650")
        val web = waitFor(WebUrlActivity::class.java)
        // Adding a card from the list is not tied to an order, so the page intent carries no
        // order_payment extra.
        assertFalse(web.intent.hasExtra("order_payment"))
        payOnPage(web)
        handBack(cards, web)
        // After the page returns, the list reloads, and the new card comes second with its own
        // last four digits.
        waitUntil("new card") { cards.list.adapter!!.itemCount == 2 }
        assertEquals("XXXX XXXX XXXX 7890", cards.list.row(1).text(R.id.card_details))
    }

    @Test
    fun payOrderWithSavedCard() {
        signIn().click(R.id.washes_card)
        val washes = waitFor(MyWashesActivity::class.java).findViewById<RecyclerView>(R.id.washes_list)
        // More than one row means the washes have loaded, not just an empty or partial list.
        waitUntil("washes") { (washes.adapter?.itemCount ?: 0) > 1 }
        assertEquals("Order No - EZW1012", washes.row(0).text(R.id.order_id))
        washes.row(0).findViewById<View>(R.id.lay).performClick()
        waitFor(OrderDetailActivity::class.java).click(R.id.paymentButton)
        // Tapping a saved card pays the order with it. The screen opened from the detail is in
        // payment mode.
        cardsScreen().list.row(0).performClick()
        answerDialog(processed)
        assertOrderCompleted(waitFor(OrderDetailActivity::class.java))
    }

    @Test
    fun payOrderWithNewCardThroughThePaymentPage() {
        signIn()
        orderDetail(1012).click(R.id.paymentButton)
        val cards = cardsScreen()
        cards.click(R.id.fab_btn)
        val web = waitFor(WebUrlActivity::class.java)
        // The web view must have loaded exactly the URL it was given in its intent.
        assertEquals(web.intent.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        payOnPage(web)
        // With order_payment the profile is read again before the page ends.
        assertFalse(web.isFinishing)
        // The page finishes only after the profile reload answers, which is why the earlier check
        // found it still open.
        waitUntil("page ends") { web.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        // A RESULT_OK from an order payment shows the processed toast and reopens the order
        // detail.
        handBack(cards, web)
        assertEquals(processed, ShadowToast.getTextOfLatestToast())
        assertOrderCompleted(waitFor(OrderDetailActivity::class.java))
    }

    @Test
    fun payDeliveryWithSavedCard() {
        signIn()
        val delivery = start<DeliveryActivity>(Intent(app, DeliveryActivity::class.java).putExtra("order_id", 1012))
        delivery.findViewById<TextInputLayout>(R.id.textInputLayout).editText!!.setText("Ada Obi")
        delivery.findViewById<TextInputLayout>(R.id.textInputLayout2).editText!!.setText("08012345678")
        // Selects the first store without animation. The layout pass lets the spinner apply the
        // selection, and idling runs any callback it posts.
        delivery.findViewById<Spinner>(R.id.store_spinner).apply { setSelection(0, false); measure(0, 0); layout(0, 0, 500, 100) }
        shadowOf(Looper.getMainLooper()).idle()
        delivery.click(R.id.delivery_btn)
        var fee: PickupFeeConfirmationDialogFragment? = null
        // The fee dialog has a view only once its fragment is created. The var keeps the found
        // fragment for the click below.
        waitUntil("fee dialog") { fee = delivery.supportFragmentManager.fragments.filterIsInstance<PickupFeeConfirmationDialogFragment>().firstOrNull(); fee?.view != null }
        fee!!.requireView().findViewById<View>(R.id.confirmation_dialog_continue_btn).performClick()
        cardsScreen().list.row(0).performClick()
        answerDialog(processed)
        // A paid delivery leads to the pickup orders list, marked as coming from a payment.
        assertTrue(waitFor(PickupOrdersActivity::class.java).intent.getBooleanExtra("from_payment", false))
        assertOrderCompleted(orderDetail(1012))
    }

    @Test
    fun paymentPageLeftBeforeItsEndIsCancelled() {
        signIn().click(R.id.cards)
        val cards = cardsScreen()
        cards.click(R.id.fab_btn)
        answerDialog("\u20a650")
        val web = waitFor(WebUrlActivity::class.java)
        // Leaving the page before it ends sets RESULT_CANCELED, which the cards screen reports as
        // a failed verification.
        web.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).resultCode)
        handBack(cards, web)
        assertEquals("Payment verification was not successful.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedPaymentShowsTheServersMessage() {
        signIn()
        // Both ways to pay are tried: tapping the saved card, and adding a new card with the
        // floating button.
        for (pay in listOf<(CardsActivity) -> Unit>({ it.list.row(0).performClick() }, { it.click(R.id.fab_btn) })) {
            // The intent the order detail sends, for an order still being processed
            pay(shown(start(Intent(app, CardsActivity::class.java).putExtra("payment", true).putExtra("order_id", 1011))))
            waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "This order is still being processed" }
            // Clearing the toast stops the second case's wait from passing on the first case's
            // toast.
            ShadowToast.reset()
        }
    }

    @Test
    fun cardRowsShowTheTypesImageAndShortExpiry() {
        // A view holder is built straight from the adapter with a bare FrameLayout parent, without
        // an activity.
        val holder = CardsAdapter(app, false).onCreateViewHolder(FrameLayout(app), 0)
        // Each card type maps to its drawable. "american express" shows ic_discover, and an
        // unknown type such as "card" gets the generic bank-card image.
        for ((type, image) in listOf("visa" to R.drawable.ic_visa__card, "mastercard" to R.drawable.mastercard_96_px,
                "american express" to R.drawable.ic_discover, "verve" to R.drawable.vervecard, "card" to R.drawable.bank_card_back_side_100_px)) {
            holder.bind(Cards(1, "1234", type, "07", "2031", "Test Bank"))
            assertEquals(type, image, shadowOf(holder.itemView.findViewById<ImageView>(R.id.card_image).drawable).createdFromResId)
        }
        // The expiry "07" and "2031" shows as 07/31; only the last two digits of the year are
        // kept.
        assertEquals("Expiry: 07/31", holder.itemView.text(R.id.date_on_card))
    }

    @Test
    fun expiredOrDeactivatedSessionLogsOut() {
        signIn()
        for (token in listOf("no-such-token", "chidi-deactivated-token")) {
            // The stored token is overwritten before the screen opens. One value is unknown to the
            // server, the other belongs to a deactivated account.
            PrefStore(app).saveToken(token)
            start<CardsActivity>(Intent(app, CardsActivity::class.java))
            waitFor(SignIn::class.java)
            // Logging out must also clear the stored token, not just open the sign-in screen.
            assertNull(token, PrefStore(app).getToken())
        }
    }

    @Test
    fun pageResultFollowsTheFlags() {
        signIn()
        // onActivityResult is protected on Activity. Reflection makes it callable, and invoke
        // still dispatches to CardsActivity's override.
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java).apply { isAccessible = true }
        val failed = "Payment verification was not successful."
        // payment, delivery, result -> the screen opened (null: stays) and the toast
        for ((case, expected) in listOf(
                Triple(false, false, Activity.RESULT_OK) to (null to null),
                Triple(true, false, Activity.RESULT_OK) to (OrderDetailActivity::class.java to processed),
                Triple(false, true, Activity.RESULT_OK) to (PickupOrdersActivity::class.java to processed),
                Triple(true, true, Activity.RESULT_OK) to (OrderDetailActivity::class.java to processed),
                Triple(true, true, Activity.RESULT_CANCELED) to (null to failed),
                Triple(false, false, Activity.RESULT_FIRST_USER) to (null to null))) {
            ShadowToast.reset()
            val cards = start<CardsActivity>(Intent(app, CardsActivity::class.java)
                .putExtra("payment", case.first).putExtra("delivery", case.second).putExtra("order_id", 1012))
            // Earlier starts are cleared, so nextStartedActivity sees only what onActivityResult
            // starts.
            shadowOf(app).clearNextStartedActivities()
            // The request code and the null data intent are not read by any assertion here. Only
            // the result code and the intent extras vary.
            onResult.invoke(cards, 123, case.third, null)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("$case", expected.first?.name, opened?.component?.className)
            assertEquals("$case", expected.second, ShadowToast.getTextOfLatestToast())
            // The screen finishes exactly when it opens another. On a cancel or an unknown result
            // code it stays open.
            assertEquals("$case", expected.first != null, cards.isFinishing)
        }
    }
}
