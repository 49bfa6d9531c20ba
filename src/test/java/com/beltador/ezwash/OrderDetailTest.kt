/*
 * Tests the order detail screen both through the app and through its view model on its own. The
 * first two tests reach the screen from the washes list or from opening a push notification, and
 * read its views through the private binding. The last two build Orders from JSON with Gson and
 * feed each one to a fresh OrderDetailViewModel. They check the text its LiveData derives for
 * totals, payment method, service type, order time and the pending flag.
 */
package com.beltador.ezwash

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.databinding.ActivityOrderDetailBinding
import com.beltador.ezwash.network.request.OrderRepository
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel
import com.beltador.ezwash.ui.orders.MyWashesActivity
import com.beltador.ezwash.utils.getDates
import com.google.gson.Gson
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class OrderDetailTest : AppTest() {
    /**
     * binding is a private field of the activity and is read by reflection on every access.
     */
    private val OrderDetailActivity.binding
        get() = OrderDetailActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(this) as ActivityOrderDetailBinding

    /**
     * Joins the service name, quantity and amount of the i-th service child with spaces, giving
     * for example "Wash & Fold 7X N1000.00".
     */
    private fun OrderDetailActivity.serviceRow(i: Int) =
        listOf(R.id.service, R.id.quantity, R.id.service_amount).joinToString(" ") { binding.serviceList.getChildAt(i).findViewById<TextView>(it).text }

    @Test
    fun washRowOpensItsDetailAndPayOpensCards() {
        signIn().binding.washesCard.performClick()
        val list = waitFor(MyWashesActivity::class.java).findViewById<RecyclerView>(R.id.washes_list)
        waitUntil("washes") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lay).performClick()
        val screen = waitFor(OrderDetailActivity::class.java)
        val b = screen.binding
        // The order counts as loaded once the progress image is hidden and both service rows are
        // present.
        waitUntil("order") { b.progressImg.visibility == View.GONE && b.serviceList.childCount == 2 }
        // The amounts add up: subtotal 9500 plus fee 1065 plus delivery 0 gives the total 10565.
        assertEquals(listOf("Order No - EZW1012", "Monday, 05-05-2025 at 05:00 PM", "Pending", "Drop Off", "None", "N9500.00", "N1065.00", "N0.00", "N10565.00"),
            listOf(b.orderId, b.etDate, b.tvStatus, b.tvType, b.paymentMethod, b.tvSubTotal, b.tvFee, b.tvDelivery, b.tvTotal).map { it.text })
        // A pending order's status shows in red. The completed order below shows in green.
        assertEquals(ContextCompat.getColor(app, R.color.colorRed), b.tvStatus.currentTextColor)
        // With no discount and no notes on this order, both sections stay hidden.
        assertEquals(View.GONE, b.discountCover.visibility)
        assertEquals(View.GONE, b.notesCover.visibility)
        assertEquals("Wash & Fold 7X N1000.00", screen.serviceRow(0))
        assertEquals("Duvet 1X N2500.00", screen.serviceRow(1))
        assertEquals(View.GONE, b.lockerNumber.visibility)

        b.paymentButton.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // Pay opens the cards screen in payment mode for this order's id.
        assertEquals(listOf(CardsActivity::class.java.name, true, 1012),
            listOf(intent.component!!.className, intent.getBooleanExtra("payment", false), intent.getIntExtra("order_id", 0)))
    }

    @Test
    fun pushedOrderIdAsTextLoadsTheOrderAndErrorsShowTheirMessage() {
        signIn()
        // The order id arrives as the string "1002", and the screen must still load that order.
        OneSignal.handleNotificationOpen(JSONObject(mapOf("uid" to "1", "order_id" to "1002")))
        // The activity is built step by step, so the progress image can be checked after create
        // and start but before resume.
        val controller = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(app).nextStartedActivity).create().start()
        val b = controller.get().binding
        assertEquals(View.VISIBLE, b.progressImg.visibility)
        controller.resume().visible()
        waitUntil("order") { b.progressImg.visibility == View.GONE }
        // Placed at 12:40, a 24-hour time, so the afternoon.
        assertEquals(listOf("Order No - EZW1002", "Saturday, 18-01-2025 at 12:40 PM", "Completed", "Self Service", "POS", "4, 5"),
            listOf(b.orderId, b.etDate, b.tvStatus, b.tvType, b.paymentMethod, b.lockerNumber).map { it.text })
        assertEquals(ContextCompat.getColor(app, R.color.colorGreen), b.tvStatus.currentTextColor)
        // A completed order offers no pay button.
        assertEquals(View.GONE, b.paymentButton.visibility)

        // An id the server does not know must end with the progress hidden and the server's
        // message in a toast.
        OneSignal.handleNotificationOpen(JSONObject(mapOf("uid" to "1", "order_id" to "9999")))
        val missing = waitFor(OrderDetailActivity::class.java)
        waitUntil("error") { missing.binding.progressImg.visibility == View.GONE && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Order not found", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Round-tripping a map through Gson fills Orders by its JSON field names. Null arguments leave
     * their keys out, because Gson drops null map values by default. fee sets both pickup_fee and
     * delivery_fee.
     */
    private fun order(status: String, fee: String? = null, discount: Int? = null, grand: Int? = null, before: Int? = 1000, type: String? = null, method: String? = null, created: String = "2025-05-05 17:00:00") =
        Gson().run {
            fromJson(toJson(mapOf("id" to 1, "status" to status, "amount" to 1300, "amount_before_discount" to before, "pickup_fee" to fee,
                "delivery_fee" to fee, "discount" to discount, "grand_total" to grand, "order_type" to type, "payment_method" to method,
                "created_at" to created)), Orders::class.java)
        }

    /**
     * The repository comes from Koin, so it is the one the App registered against the test server.
     */
    private fun viewModel() = OrderDetailViewModel(PrefStore(app), KoinJavaComponent.get(OrderRepository::class.java))

    @Test
    fun subTotalAndGrandTotalRules() {
        // Subtotal is amount_before_discount when a fee or a discount is set, and amount (1300)
        // when neither is set. With neither, the grand total is empty. A completed order with a
        // discount shows amount, while a pending one shows grand_total, and -200 shows as N0.00.
        val cases = listOf(
            order("completed", "100", null, 1500) to ("N1000.00" to "N1500.00"),
            order("completed", "100", 200, 1500) to ("N1000.00" to "N1300.00"),
            order("completed", null, null, 1500) to ("N1300.00" to ""),
            order("completed", null, 200, 1500) to ("N1000.00" to "N1300.00"),
            order("pending", "100", null, 1500) to ("N1000.00" to "N1500.00"),
            order("pending", "100", null, 1500, before = null) to ("N0.00" to "N1500.00"),
            order("pending", "100", 200, -200) to ("N1000.00" to "N0.00"),
            order("pending", null, null, 1500) to ("N1300.00" to ""),
            order("pending", null, 200, 1500) to ("N1000.00" to "N1500.00"))
        for ((o, expected) in cases) {
            // Each case gets a new view model, so nothing from the previous order carries over.
            val vm = viewModel()
            vm.setOrder(o)
            assertEquals("${o.status} fee ${o.pickup_fee} discount ${o.discount}", expected, vm.subTotal.value to vm.grandTotal.value)
        }
    }

    @Test
    fun paymentMethodServiceTypeAndPendingTexts() {
        // Matching ignores case. A missing payment method shows "None", a missing type shows "Drop
        // Off", and only a pending status sets isPending.
        val cases = listOf(
            order("pending", type = "self_service", method = "pos") to listOf("POS", "Self Service", true),
            order("PENDING", type = "SELF_SERVICE", method = "POS") to listOf("POS", "Self Service", true),
            order("completed", type = "drop_off", method = "cash") to listOf("Cash", "Drop Off", false),
            order("processing") to listOf("None", "Drop Off", false))
        for ((o, expected) in cases) {
            val vm = viewModel()
            vm.setOrder(o)
            assertEquals(expected, listOf(vm.paymentMethod.value, vm.serviceType.value, vm.isPending.value))
        }
        // A date in another form shows as it came, in the detail and in the washes row.
        val vm = viewModel()
        vm.setOrder(order("pending", created = "2025-05-05"))
        // A date that does not fit the pattern comes back as it was given, both from the view
        // model and from getDates.
        assertEquals(listOf("2025-05-05", "2025-05-05"), listOf(vm.orderTime.value, "2025-05-05".getDates("yyyy-MM-dd hh:mm:ss")))
    }
}
