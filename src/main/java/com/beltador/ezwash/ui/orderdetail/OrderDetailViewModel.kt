/*
 * Turns an Orders record into display strings for an order detail screen, and fetches a single
 * order by id. getOrder loads the order through OrderRepository using the stored token and
 * publishes it in loading on the main thread. setOrder fills the per-field LiveData from a given
 * order. Amounts are shown as "N" plus the number plus ".00". Which values appear as subTotal and
 * grandTotal depends on the order status and on which fee and discount fields are present.
 * Requests are held in a CompositeDisposable that onCleared clears.
 */
package com.beltador.ezwash.ui.orderdetail

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.data.models.SingleOrderResponse
import com.beltador.ezwash.data.models.User
import com.beltador.ezwash.network.request.OrderRepository
import com.beltador.ezwash.utils.formatDate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import org.json.JSONObject

import retrofit2.HttpException

class OrderDetailViewModel(
    private val prefStore: PrefStore,
    private val orderRepository: OrderRepository
) : ViewModel() {

    val orderId = MutableLiveData<String>()
    val orderTime = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val serviceType = MutableLiveData<String>()
    val paymentMethod = MutableLiveData<String>()
    val pickUpAddress = MutableLiveData<String>()
    val pickUptime = MutableLiveData<String>()
    val subTotal = MutableLiveData<String>()
    val discount = MutableLiveData<String>()
    val pickUpFee = MutableLiveData<String>()
    val deliveryFee = MutableLiveData<String>()
    val grandTotal = MutableLiveData<String>()
    val isPickUp = MutableLiveData<Boolean>()
    private val disposable = CompositeDisposable()
    /**
     * Holds the fetched order on success, with a null message. On error it holds the server's
     * message or a fallback text.
     */
    val loading = MutableLiveData<Resource<Orders?>>()
    val isPending = MutableLiveData<Boolean>()
    val notes = MutableLiveData<String>()


    fun setOrder(order: Orders?) {
        // The id is shown after an EZW prefix; for example, id 42 gives "Order No - EZW42".
        orderId.value = "Order No - EZW${order?.id}"
        orderTime.value = order?.created_at?.formatDate()
        status.value = order?.status?.capitalize()
        serviceType.value = getServiceType(order?.order_type)
        // A null payment method shows "None". "pos" in any case becomes "POS", and other methods
        // are capitalised, so "cash" gives "Cash".
        var method = order?.payment_method ?: "None"
        if(method.equals("pos", true)){
            paymentMethod.value = method.uppercase(Locale.getDefault())
        }else {
            paymentMethod.value = method.capitalize()
        }
        // Both pickup fields are cleared, and isPickUp is set to false below, whatever the order
        // contains.
        pickUpAddress.value = ""
        pickUptime.value = ""
        // Amounts are whole numbers followed by ".00"; for example, amount 2500 gives "N2500.00".
        subTotal.value = "N${order?.amount}.00"
        discount.value = "N${order?.discount}.00"
        pickUpFee.value = "N${order?.pickup_fee}.00"
        deliveryFee.value = "N${order?.delivery_fee}.00"
        // This must run after subTotal is set above, because getGrandTotal may overwrite subTotal
        // with amount_before_discount.
        grandTotal.value = getGrandTotal(order, prefStore.getUser())
        isPickUp.value = false
        // True only when the status is "pending", ignoring case. A null status gives false.
        isPending.value = getPaymentStatus(order?.status)
        notes.value = order?.note
    }

    private fun getPaymentStatus(status: String?): Boolean {
        return status.equals("pending", true)
    }

    private fun getServiceType(orderType: String?): String {
        // Any other value, null included, is shown as "Drop Off".
        return if (orderType.equals("self_service", true)) "Self Service" else "Drop Off"
    }

    /**
     * Writes grandTotal and may rewrite subTotal as side effects, then returns grandTotal's value
     * so setOrder can assign it again. grandTotal is reset to empty first, so an order with no
     * fees and no discount ends with an empty grand total.
     */
    private fun getGrandTotal(order: Orders?, apiUser: User?): String? {
        grandTotal.value = ""
        var calculatedGrandTotal: Int? = null

        // For completed orders the discount check runs after the fee check, so when both apply the
        // total is amount rather than grand_total. For example, amount_before_discount 2000 and
        // amount 1800 give subTotal "N2000.00" and grandTotal "N1800.00".
        if (order?.status.equals("completed", true)) {
            if (order?.pickup_fee != null || order?.delivery_fee != null) {
                subTotal.value = "N${order.amount_before_discount}.00"
                calculatedGrandTotal = order.grand_total
            }
            if (order?.discount != null) {
                calculatedGrandTotal = order.amount
                subTotal.value = "N${order.amount_before_discount}.00"
            }
            // If neither check matched, grandTotal stays empty.
            if (calculatedGrandTotal != null) {
                grandTotal.value = "N${calculatedGrandTotal}.00"
            }
        } else {
            // For other statuses, subTotal becomes "N0.00" when a fee exists but
            // amount_before_discount is null. grand_total is used only when it is present.
            if (order?.pickup_fee != null || order?.delivery_fee != null) {
                subTotal.value = "N0.00"
                if (order?.amount_before_discount != null) subTotal.value = "N${order.amount_before_discount}.00"
                if (order?.grand_total != null) grandTotal.value = "N${order.grand_total}.00"
            }
            if (order?.discount != null) {
                subTotal.value = "N${order.amount_before_discount}.00"
                order.grand_total?.let {
                    // A zero or negative grand total is shown as "N0.00"; for example, -150 gives
                    // "N0.00".
                    if (it <= 0) {
                        grandTotal.value = "N0.00"
                    } else {
                        grandTotal.value = "N${it}.00"
                    }
                }
            }
        }
        return grandTotal.value
    }

    fun getOrder(orderId: Int) {
        loading.value = Resource.loading()
        disposable.add(
            orderRepository.getSingleOrder(prefStore.getToken(), orderId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SingleOrderResponse>() {
                    override fun onSuccess(t: SingleOrderResponse) {
                        loading.value = Resource.success(t.data.order, null)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Log.e("OrderActivity", "Cards Error")
                        // Only HTTP errors have a body to read. If parsing it or finding its
                        // message key throws, the catch falls back to the generic text.
                        if (e is HttpException) {
                            var message = "An error occurred. Please try again"
                            var msg: String? = null
                            try {
                                val error = e.response()?.errorBody()?.string()
                                msg = JSONObject(error).getString("message")
                                Log.e("OrderActivity", "Cards Error: $error", e)
                                loading.value = Resource.error(msg)
                            } catch (e: Exception) {
                                message = msg ?: message
                                loading.value = Resource.error(message)
                            }
                        } else {
                            loading.value = Resource.error("An error occurred. Please try again")
                        }
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending fetch so its callbacks do not update loading after the ViewModel is
        // cleared.
        disposable.clear()
    }

}
