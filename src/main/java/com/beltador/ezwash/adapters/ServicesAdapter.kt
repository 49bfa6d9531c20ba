/*
 * Supplies list rows from a fixed list of Services. Each row shows the service name, a price
 * written as "N" plus the price plus ".00", and a quantity followed by "X". getView inflates the
 * row layout only when no recycled view is passed in. It caches the three TextViews in a
 * ViewHolder stored as the view's tag, so later calls reuse them instead of searching the layout
 * again.
 */
package com.beltador.ezwash.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.beltador.ezwash.R
import com.beltador.ezwash.data.models.Services

class ServicesAdapter(private val context: Context, private val servicesList: List<Services>) :
    BaseAdapter() {
    private val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        getServices()
    }

    override fun getCount(): Int {
        return servicesList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, itemView: View?, viewGroup: ViewGroup): View? {
        var view = itemView
        val viewHolder: ViewHolder

        // A null view means nothing is being recycled, so a new row is inflated and its holder is
        // attached.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_services, null)

            viewHolder = ViewHolder()

            viewHolder.service = view?.findViewById(R.id.service)
            viewHolder.quantity = view?.findViewById(R.id.quantity)
            viewHolder.amount = view?.findViewById(R.id.service_amount)

            view.tag = viewHolder
        } else {
            // This cast holds because every row passed back to getView was created in the branch
            // above with a ViewHolder tag.
            viewHolder = view.tag as ViewHolder
        }

        val service = servicesList[position]

        viewHolder.service?.text = service.name
        // For example, a price of 1500 gives "N1500.00".
        val price = "N${service.price}.00"
        viewHolder.amount?.text = price
        val quantity = service.quantity
        // For example, a quantity of 2 gives "2X".
        viewHolder.quantity?.text = "${quantity}X"

        return view
    }

    private fun getServices() {

    }

    inner class ViewHolder {
        var service: TextView? = null
        var quantity: TextView? = null
        var amount: TextView? = null
    }

    fun setAdapter(servicesList: List<Services>) {

    }
}
