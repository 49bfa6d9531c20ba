/*
 * Shows a paged list of orders in a RecyclerView, with one extra footer row after the orders while
 * the status given to setStatus is LOADING or ERROR. Row count and view type are both worked out
 * from the paged count, so the footer always takes the position just past the last order.
 * OrderStatusHolder reads which named timeline steps are done to decide which buttons are shown,
 * enabled or greyed, and how far the progress view has moved. Button taps go out through the
 * cancelOrder, finishOrder and retry callbacks that the owner assigns.
 */
package com.beltador.ezwash.ui.pickupOrders

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.data.models.OrderRequest
import com.beltador.ezwash.data.models.Timeline
import com.beltador.ezwash.utils.getDates

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * The Context is used only to resolve the blue button colour in applyRequestType; list diffing
 * uses OrderRequest.DIFF_CALLBACK.
 */
class OrderStatusAdapter(val context: Context) :
    PagedListAdapter<OrderRequest, RecyclerView.ViewHolder>(OrderRequest.DIFF_CALLBACK) {
    /**
     * Called with the order id as a string when Cancel is tapped. All three callbacks are
     * lateinit, so the owner must assign them before any button is clicked, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cancelOrder: (String) -> Unit
    /**
     * Receives true for any request type other than pickup, plus the order's nullable order_id,
     * when the payment or tracking button is tapped.
     */
    lateinit var finishOrder: (Boolean, Int?) -> Unit
    lateinit var retry: () -> Unit

    /**
     * Null until setStatus is first called, which keeps the footer hidden.
     */
    private var status: Status? = null
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2

    /**
     * Any view type other than DATA_VIEW_TYPE gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == DATA_VIEW_TYPE) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.order_status_item, parent, false)
            holder = OrderStatusHolder(v)
        } else {

            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_footer, parent, false)
            holder = ListFooterViewHolder(v)
        }
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is marked not recyclable because bindStatus sets several views to INVISIBLE
        // and has no branch that makes them visible again. A reused holder could otherwise carry
        // one order's hidden buttons into another row.
        holder.setIsRecyclable(false)
        if (getItemViewType(position) == DATA_VIEW_TYPE)
            setView(holder, position)
        else
            (holder as ListFooterViewHolder).bind()
    }

    override fun getItemCount(): Int {
        // Example: 20 loaded orders while LOADING gives 21 rows, and the last row is the footer.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }


    private fun hasFooter(): Boolean {
        // An empty list never gets a footer, so a first load with no orders shows no spinner row
        // here.
        return super.getItemCount() != 0 && (status == Status.LOADING || status == Status.ERROR)
    }

    override fun getItemViewType(position: Int): Int {
        // A position at or past the paged count can only be the footer, because getItemCount adds
        // at most one row.
        return if (position < super.getItemCount()) DATA_VIEW_TYPE else FOOTER_VIEW_TYPE
    }

    private fun setView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val orderStatusHolder = viewHolder as OrderStatusHolder
        // getItem may return null for a placeholder that is not loaded yet; the row then keeps its
        // freshly inflated layout.
        val order: OrderRequest? = getItem(position)
        order?.let {
            orderStatusHolder.bindStatus(it)
        }

    }

    fun setStatus(status: Status) {
        // The old footer state is read before status changes so the three cases can be told apart.
        // Example: with 10 orders, going from LOADING to ERROR keeps the footer and refreshes
        // index 10. Going from ERROR to a status that is neither removes index 10.
        val hadFooter = hasFooter()
        this.status = status
        // The footer always sits at index super.getItemCount(), just after the last order, and
        // is inserted or removed as it comes and goes.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an order that moves gets a new id.
        return position.toLong()
    }


    inner class OrderStatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindStatus(orderStatus: OrderRequest) {
            // applyRequestType runs first. Later steps (Delivered or Collected) then override the
            // button colour and enabled state it sets.
            applyRequestType(orderStatus)
            itemView.findViewById<TextView>(R.id.order_id).text = orderStatus.kwik_order_id

            // A null date leaves the text empty; otherwise getDates formats the date with the
            // given pattern.
            itemView.findViewById<TextView>(R.id.date).text =
                orderStatus.date?.let { it.getDates("yyyy-MM-dd") }
            itemView.findViewById<TextView>(R.id.order_pick_up_fee).text =
                "Amount: N" + orderStatus.amount.toString()
            itemView.findViewById<ImageProgress>(R.id.imageProgress)
                .deliverOnly = isDeliveryOnly(orderStatus)
            // The request type is compared case-insensitively with "pickup" here and below; any
            // other value counts as delivery.
            itemView.findViewById<ImageProgress>(R.id.imageProgress)
                .forDelivery = !orderStatus.order_request_type.equals("pickup", ignoreCase = true)
            itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).setOnClickListener {
                cancelOrder(orderStatus.id.toString())
            }
            applyRequestType(orderStatus)
            // Steps are looked up by exact display_name. find returns the first match, and a
            // missing step changes nothing.
            val timeline = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Paid"
            }
            timeline?.let {
                if (it.status) itemView.findViewById<TextView>(R.id.order_next_step_text).visibility =
                    View.INVISIBLE
            }
            // The boolean passed to finishOrder is the opposite of whether the order is a pickup.
            itemView.findViewById<MaterialButton>(R.id.order_payment_btn).setOnClickListener {
                if (orderStatus.order_request_type.equals("pickup", ignoreCase = true)) {
                    finishOrder(false, orderStatus.order_id)
                } else {
                    finishOrder(true, orderStatus.order_id)
                }
            }

            // Once Assigned is done, the order can no longer be cancelled from this row.
            val assignedTimeLine = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Assigned"
            }
            assignedTimeLine?.let {
                if (it.status) itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).visibility =
                    View.INVISIBLE
            }

            checkFinalStatus(orderStatus)
            // These blocks apply the same Delivered and Collected rules as checkFinalStatus. A
            // finished order therefore ends with Cancel hidden and the button disabled and grey,
            // even though applyRequestType re-enabled it.
            val deliveredTimeline = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Delivered"
            }
            deliveredTimeline?.let {
                if (it.status) {
                    itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).visibility =
                        View.INVISIBLE
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled =
                        false
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                        .setBackgroundColor(Color.LTGRAY)
                }
            }
            val collectedTimeline = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Collected"
            }
            collectedTimeline?.let {
                if (it.status) {
                    itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).visibility =
                        View.INVISIBLE
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled =
                        false
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                        .setBackgroundColor(Color.LTGRAY)
                }
            }
            // The progress view gets its step count only after all button state is settled, and is
            // then made visible.
            itemView.findViewById<ImageProgress>(R.id.imageProgress)
                .status = getOrderTimeLineStatus(orderStatus)
            itemView.findViewById<ImageProgress>(R.id.imageProgress).visibility = View.VISIBLE
        }

        /**
         * If either Delivered or Collected is done, Cancel is hidden and the payment button is
         * disabled and greyed out.
         */
        private fun checkFinalStatus(orderStatus: OrderRequest) {
            val deliveredTimeline = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Delivered"
            }
            deliveredTimeline?.let {
                if (it.status) {
                    itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).visibility =
                        View.INVISIBLE
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled =
                        false
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                        .setBackgroundColor(Color.LTGRAY)
                }
            }
            val collectedTimeline = orderStatus.timeline.find { timeline ->
                timeline.display_name == "Collected"
            }
            collectedTimeline?.let {
                if (it.status) {
                    itemView.findViewById<MaterialButton>(R.id.order_cancel_btn).visibility =
                        View.INVISIBLE
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled =
                        false
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                        .setBackgroundColor(Color.LTGRAY)
                }
            }
        }

        /**
         * For pickups, the payment button stays hidden until Processed exists and is done, which
         * also marks the progress view processed. For other types, the button becomes a blue,
         * enabled Track Delivery button. It is then disabled and grey while Picked Up exists and
         * is not done; if Picked Up is missing, it stays enabled.
         */
        private fun applyRequestType(orderStatus: OrderRequest) {
            if (orderStatus.order_request_type.equals("pickup", ignoreCase = true)) {
                val processedTimeline = orderStatus.timeline.find { timeline ->
                    timeline.display_name == "Processed"
                }
                processedTimeline?.let {
                    if (!processedTimeline.status) {
                        itemView.findViewById<MaterialButton>(R.id.order_payment_btn).visibility =
                            View.INVISIBLE
                    } else {
                        itemView.findViewById<ImageProgress>(R.id.imageProgress).processed = true
                    }
                } ?: run {
                    itemView.findViewById<MaterialButton>(R.id.order_payment_btn).visibility =
                        View.INVISIBLE
                }
            } else {
                itemView.findViewById<MaterialButton>(R.id.order_payment_btn).text =
                    "Track Delivery"
                itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                    .setBackgroundColor(context.resources.getColor(R.color.colorBlue))
                itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled = true
                val pickUpTimeLine = orderStatus.timeline.find { timeline ->
                    timeline.display_name == "Picked Up"
                }
                pickUpTimeLine?.let {
                    if (!pickUpTimeLine.status) {
                        itemView.findViewById<MaterialButton>(R.id.order_payment_btn).isEnabled =
                            false
                        itemView.findViewById<MaterialButton>(R.id.order_payment_btn)
                            .setBackgroundColor(Color.LTGRAY)
                    }
                }
            }
        }

        /**
         * Counts completed steps. For delivery-only orders, the first step in list order with a
         * position above 1 adds one more when it is done. Example: steps at positions 1, 2 and 3
         * with 1 and 2 done give 2 normally and 3 for a delivery-only order. If only step 1 were
         * done, both cases give 1.
         */
        private fun getOrderTimeLineStatus(orderStatus: OrderRequest): Int {
            return if (isDeliveryOnly(orderStatus)) {
                orderStatus.timeline.find {
                    it.position > 1
                }?.let {
                    if (it.status) orderStatus.timeline.filter { it.status }.size + 1
                    else orderStatus.timeline.filter { it.status }.size
                } ?: kotlin.run { orderStatus.timeline.filter { it.status }.size }
            } else
                orderStatus.timeline.filter { it.status }.size
        }

        /**
         * Delivery-only means a non-pickup request whose pickup_and_delivery value is 0.
         */
        private fun isDeliveryOnly(orderStatus: OrderRequest): Boolean {
            return !orderStatus.order_request_type.equals(
                "pickup",
                ignoreCase = true
            ) && orderStatus.pickup_and_delivery == 0
        }
    }

    inner class ListFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reads the adapter's current status. For any status other than LOADING or ERROR, the
         * footer views are left as they were.
         */
        fun bind() {
            // LOADING shows the spinner and hides the error button.
            if (status == Status.LOADING) {
                itemView.findViewById<Button>(R.id.txt_error).visibility = View.GONE
                itemView.findViewById<MaterialProgressBar>(R.id.progress_bar).visibility =
                    View.VISIBLE
            } else if (status == Status.ERROR) {
                // ERROR shows the error button, hides the spinner and wires the button to retry.
                itemView.findViewById<Button>(R.id.txt_error).visibility = View.VISIBLE
                itemView.findViewById<MaterialProgressBar>(R.id.progress_bar).visibility =
                    View.GONE
                itemView.findViewById<Button>(R.id.txt_error).setOnClickListener {
                    retry()
                }
            }
        }

    }
}
