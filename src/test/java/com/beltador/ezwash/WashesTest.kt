/*
 * Exercises the washes list against the server: two pages of orders (10, then 2) load newest
 * first, and a refresh reloads from page one. It also covers opening an order's detail, the footer
 * row that retries a failed page, the empty text, rejected tokens, and OrdersDataSource's page
 * keys called directly. The row helper scrolls and idles the main looper before asking for a view
 * holder, because the RecyclerView binds only rows it has laid out.
 */
package com.beltador.ezwash

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.adapters.OrdersAdapter
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.data.paging.OrdersDataSource
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.beltador.ezwash.ui.orders.MyWashesActivity
import com.beltador.ezwash.ui.signIn.SignIn
import io.reactivex.disposables.CompositeDisposable
import laundryapi.LaundryApiServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class WashesTest : AppTest() {
    /**
     * Both look the list and adapter up again on each use, so they follow whatever the activity
     * currently holds.
     */
    private val MyWashesActivity.list get() = findViewById<RecyclerView>(R.id.washes_list)
    private val MyWashesActivity.adapter get() = list.adapter as OrdersAdapter

    /**
     * Scrolls to the row and runs pending main-looper work so the row is bound; a row that is
     * still not bound fails the !!.
     */
    private fun MyWashesActivity.row(i: Int): View {
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun MyWashesActivity.orderNo(i: Int) = row(i).findViewById<TextView>(R.id.order_id).text.toString()

    /** A new customer with no washes, registered over plain HTTP; returns its token. */
    private fun newCustomerToken(): String {
        val c = URL(server.baseUrl() + "register").openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.write("name=Dayo&email=dayo@example.com&phone=08045678901&address=Ikoyi&longitude=3.43&latitude=6.45".toByteArray())
        // The token sits under data.access_token in the JSON reply.
        return JSONObject(c.inputStream.reader().readText()).getJSONObject("data").getString("access_token")
    }

    @Test
    fun washesPageToTheLastRefreshFromPageOneAndOpenTheDetail() {
        signIn().binding.washesCard.performClick()
        val screen = waitFor(MyWashesActivity::class.java)
        // A count of 12 means both pages have arrived.
        waitUntil("both pages") { screen.adapter.itemCount == 12 }
        // Newest first: 1012 is at position 0 and 1001 at position 11.
        assertEquals("Order No - EZW1012", screen.orderNo(0))
        assertEquals("Order No - EZW1001", screen.orderNo(11))

        // Order 1012 is paid meanwhile; 1011 beside it has as many services.
        (URL(server.baseUrl() + "card-payment").openConnection() as HttpURLConnection).run {
            doOutput = true
            // Pays order 1012 with card 1 under ada's seed token, so its status changes on the
            // server.
            outputStream.write("token=ada-seed-token&card_id=1&order_id=1012".toByteArray())
            assertEquals(200, responseCode)
        }
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Kept so the reload can be detected by a new list instance.
        val old = screen.adapter.currentList!!
        // A swipe sets refreshing before the listener runs; the private listener field is then
        // read by reflection and called, just as the gesture would.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for a new list with all 12 rows and for the spinner to stop.
        waitUntil("reload") { screen.adapter.currentList !== old && screen.adapter.itemCount == 12 && !swipe.isRefreshing }
        assertEquals("Order No - EZW1012", screen.orderNo(0))
        waitUntil("paid order's status") { screen.row(0).findViewById<TextView>(R.id.etStatus).text == "Completed" }
        val diff = Orders.DIFF_CALLBACK
        val now = screen.adapter.currentList!!
        // Order 1012 must be the same item with changed contents after payment. The third check
        // compares two different orders, so item identity must not rest on what they share.
        assertEquals(listOf(true, false, false),
            listOf(diff.areItemsTheSame(old[0]!!, now[0]!!), diff.areContentsTheSame(old[0]!!, now[0]!!), diff.areItemsTheSame(old[0]!!, old[1]!!)))

        screen.row(0).findViewById<View>(R.id.lay).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, intent.component!!.className)
        // The detail screen is told which order to open through the "order_id" extra.
        assertEquals(1012, intent.getIntExtra("order_id", 0))

        // With no active network, the next row click must show the toast instead of opening the
        // detail.
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.row(1).findViewById<View>(R.id.lay).performClick()
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedPageShowsFooterRetryThatLoadsItAgain() {
        signIn().binding.washesCard.performClick()
        // Started but not yet shown: the first page arrives, and no row asks for the next one yet.
        val controller = Robolectric.buildActivity(MyWashesActivity::class.java, shadowOf(app).nextStartedActivity).create().start()
        val screen = controller.get()
        // Only the first page of 10 has loaded while the activity is not yet resumed.
        waitUntil("first page") { screen.adapter.itemCount == 10 }
        // Stops the server so that the request for the next page fails.
        server.stop()
        // Resuming and showing the activity lays the list out, which binds the rows and starts the
        // load of the next page.
        controller.resume().visible()
        // Scrolls to the footer at position 10 on every poll, because it is bound only once on
        // screen.
        waitUntil("retry") {
            screen.list.scrollToPosition(10)
            screen.list.findViewHolderForAdapterPosition(10)?.itemView?.findViewById<View>(R.id.txt_error)?.visibility == View.VISIBLE
        }
        // While the error shows, the footer's progress bar is hidden.
        assertEquals(View.GONE, screen.row(10).findViewById<View>(R.id.progress_bar).visibility)

        // Restarted on the same port, so the app's base address still reaches it.
        server = LaundryApiServer.start(port)
        PrefStore(app).saveToken("ada-seed-token") // a new stand-in knows only its seed sessions
        // Tapping the error text retries the failed page.
        screen.row(10).findViewById<View>(R.id.txt_error).performClick()
        waitUntil("second page") { screen.adapter.itemCount == 12 }
        // Position 10 now holds the eleventh-newest order.
        assertEquals("Order No - EZW1002", screen.orderNo(10))

        // The footer comes and goes as a row of its own.
        assertEquals(listOf("+12"), rowsAddedAndRemoved(screen.adapter) { screen.adapter.setStatus(Status.LOADING) })
        val footer = screen.row(12)
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, footer.findViewById<View>(R.id.txt_error).visibility)
        // SUCCESS removes that row again, leaving the count at 12.
        assertEquals(listOf("-12"), rowsAddedAndRemoved(screen.adapter) { screen.adapter.setStatus(Status.SUCCESS) })
        assertEquals(12, screen.adapter.itemCount)
    }

    @Test
    fun noWashesShowsEmptyTextAndRefusedTokensLogOut() {
        val dashboard = signIn()
        // Waits out the dashboard's profile refresh before the token is swapped.
        waitUntil("profile") { dashboard.binding.progressbar.visibility == View.GONE }
        val fresh = newCustomerToken()
        // The fresh customer has no orders and gets the empty text. Both refused tokens must send
        // the app back to SignIn and clear the login flag.
        for (token in listOf(fresh, "expired-token", "chidi-deactivated-token")) {
            // The login flag is set again each round because a refused token clears it.
            PrefStore(app).apply { saveLogIn(true); saveToken(token) }
            dashboard.binding.washesCard.performClick()
            val screen = waitFor(MyWashesActivity::class.java)
            if (token == fresh) {
                waitUntil("empty text") { screen.findViewById<View>(R.id.empty_order).visibility == View.VISIBLE }
                assertEquals(0, screen.adapter.itemCount)
            } else {
                waitFor(SignIn::class.java)
                assertFalse(token, PrefStore(app).isLoggedIn())
            }
        }
    }

    @Test
    fun nextPageKeyEndsAtTheLastPage() {
        // Ada's orders give key 2 after the first page and null after the second; the new
        // customer's single empty page gives only null.
        for ((token, expected) in listOf("ada-seed-token" to listOf(2, null), newCustomerToken() to listOf(null))) {
            PrefStore(app).saveToken(token)
            // Each round builds a new source, which uses the token saved just before.
            val source = OrdersDataSource(CompositeDisposable(), app)
            val keys = mutableListOf<Int?>()
            // Only the overload without position and total count records its key; keys[0] is read
            // straight after, so the test relies on the callback having run by then.
            source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Orders>() {
                override fun onResult(data: List<Orders>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {}
                override fun onResult(data: List<Orders>, previousPageKey: Int?, nextPageKey: Int?) { keys.add(nextPageKey) }
            })
            // The second page is asked for only when the first gave a key.
            if (keys[0] != null) source.loadAfter(PageKeyedDataSource.LoadParams(keys[0]!!, 10), object : PageKeyedDataSource.LoadCallback<Int, Orders>() {
                override fun onResult(data: List<Orders>, adjacentPageKey: Int?) { keys.add(adjacentPageKey) }
            })
            assertEquals(expected, keys)
        }
    }
}
