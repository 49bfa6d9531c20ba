/*
 * Shows the paged list of a user's orders. It can add one footer row after the loaded items, which
 * shows a spinner while the next page loads or a retry button after a failure. The caller reports
 * load progress through setStatus. hasFooter, getItemCount and getItemViewType all use the same
 * rule to decide whether the footer exists and where it sits. Row taps and retry presses go back
 * to the caller through OnItemClick.
 */
package com.beltador.ezwash.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.utils.getDates
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Uses Orders.DIFF_CALLBACK to compare pages and two view types, one for order rows and one for
 * the footer.
 */
class OrdersAdapter(private val mContext: Context, val onItemClick: OnItemClick) :
    PagedListAdapter<Orders, RecyclerView.ViewHolder>(Orders.DIFF_CALLBACK) {

    /**
     * Stays null until the first setStatus call, and null shows no footer.
     */
    private var status: Status? = null
    private val DATA_VIEW_TYPE = 1
    private val FOOTER_VIEW_TYPE = 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == DATA_VIEW_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_my_washes, parent, false)
            holder = OrderDataViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_footer, parent, false)
            holder = ListFooterViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == DATA_VIEW_TYPE) {
            setView(holder, position)
        } else {
            (holder as ListFooterViewHolder).bind()
        }
    }

    private fun setView(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as OrderDataViewHolder
        // getItem returns null for a placeholder that is not loaded yet; such a row is left
        // unbound.
        val order = getItem(position)
        order?.let {
            itemHolder.bind(it)
        }
    }

    /**
     * The footer always sits at index super.getItemCount(), so that row is inserted, removed or
     * refreshed. With 20 orders it is position 20.
     */
    fun setStatus(status: Status) {
        val hadFooter = hasFooter()
        this.status = status
        // Example: LOADING to ERROR keeps the footer, so the row is only refreshed. LOADING to any
        // status other than LOADING or ERROR removes it.
        if (hadFooter == hasFooter()) notifyItemChanged(super.getItemCount())
        else if (hadFooter) notifyItemRemoved(super.getItemCount())
        else notifyItemInserted(super.getItemCount())
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the number of loaded orders is the footer slot.
        return if (position < super.getItemCount()) DATA_VIEW_TYPE else FOOTER_VIEW_TYPE
    }

    // One extra row for the loading/error footer when it is shown
    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    private fun hasFooter(): Boolean {
        // While no orders are loaded there is no footer, so loading or failing the first page is
        // not shown by this adapter.
        return super.getItemCount() != 0 && (status == Status.LOADING || status == Status.ERROR)
    }

    inner class OrderDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            order: Orders
        ) {
            "Order No - EZW${order.id}".also { itemView.findViewById<TextView>(R.id.order_id).text = it }
            itemView.findViewById<TextView>(R.id.etDate).text =
                order.created_at.getDates("yyyy-MM-dd hh:mm:ss")
            "₦${order.amount}.00".also {
                itemView.findViewById<TextView>(R.id.etMoney).text = it
            }
            // A completed order that has been collected reads "Collected"; otherwise the status is
            // capitalised, e.g. "pending" becomes "Pending".
            if (order.status == "completed" && order.collected) {
                "Collected".also { itemView.findViewById<TextView>(R.id.etStatus).text = it }
            } else {
                order.status.capitalize().also { itemView.findViewById<TextView>(R.id.etStatus).text = it }
            }
            // Green marks every completed order, including ones shown as Collected, and all other
            // statuses use the accent colour.
            when(order.status) {
                "completed" -> {
                    itemView.findViewById<TextView>(R.id.etStatus)
                        .setTextColor(mContext.resources.getColor(R.color.colorGreen))
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.etStatus)
                        .setTextColor(mContext.resources.getColor(R.color.colorAccent))
                }
            }
            // The listener is set on every bind, so a recycled row always reports its current
            // order.
            itemView.findViewById<LinearLayout>(R.id.lay)
                .setOnClickListener {
                    onItemClick.onItemClicked(order)
                }
        }
    }

    inner class ListFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            // The footer is bound only while hasFooter is true, so status is LOADING or ERROR
            // here. The retry button is wired only in the error state.
            if (status === Status.LOADING) {
                itemView.findViewById<Button>(R.id.txt_error).visibility = View.GONE
                itemView.findViewById<MaterialProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            } else if (status === Status.ERROR) {
                itemView.findViewById<Button>(R.id.txt_error).visibility = View.VISIBLE
                itemView.findViewById<MaterialProgressBar>(R.id.progress_bar).visibility = View.GONE
                itemView.findViewById<Button>(R.id.txt_error)
                    .setOnClickListener { onItemClick.retry() }
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list. retry is called from the footer's error
     * button.
     */
    interface OnItemClick {
        fun onItemClicked(order: Orders)
        fun retry()
    }
}
