/*
 * Shows a user's saved payment cards in a RecyclerView list. Each row shows the masked number, the
 * expiry and a brand icon. When the adapter is built with paying set to true, tapping a row passes
 * that card's id to the onClick callback. ListAdapter and the DiffUtil companion update only the
 * rows that changed.
 */
package com.beltador.ezwash.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beltador.ezwash.R
import com.beltador.ezwash.data.models.Cards

class CardsAdapter(val context: Context, val paying: Boolean) : ListAdapter<Cards, CardsAdapter.ViewHolder>(CardsDiffUtil) {
    /**
     * Receives the tapped card's id. It must be assigned before any row is tapped while paying is
     * true, or the lateinit access throws.
     */
    lateinit var onClick: (Int) -> Unit

    companion object CardsDiffUtil : DiffUtil.ItemCallback<Cards>() {
        /**
         * Rows are matched by id. Contents are compared with ==, so a card with the same id but
         * changed fields is rebound.
         */
        override fun areItemsTheSame(oldItem: Cards, newItem: Cards): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Cards, newItem: Cards): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_cards,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = getItem(position)
        holder.bind(card)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(card: Cards) {
            "XXXX XXXX XXXX ${card.last_four}".also {
                itemView.findViewById<TextView>(R.id.card_details).text = it
            }
            val exp_month = card.exp_month
            // Keeps the year from the third character on, so "2027" becomes "27" and the row reads
            // "Expiry: 12/27"; the year needs at least two characters.
            val exp_year = card.exp_year.substring(2)

            "Expiry: $exp_month/$exp_year".also { itemView.findViewById<TextView>(R.id.date_on_card).text = it }
            // Brands are matched by a case-sensitive substring in this order, and the first match
            // wins. Any other type gets the generic card image.
            if (card.card_type.contains("visa")) {
                itemView.findViewById<ImageView>(R.id.card_image).setImageResource(
                    R.drawable.ic_visa__card
                )
            } else if (card.card_type.contains("mastercard")) {
                itemView.findViewById<ImageView>(R.id.card_image).setImageResource(
                    R.drawable.mastercard_96_px
                )
            } else if (card.card_type.contains("american express")) {
                itemView.findViewById<ImageView>(R.id.card_image).setImageResource(
                    R.drawable.ic_discover
                )
            } else if (card.card_type.contains("verve")) {
                itemView.findViewById<ImageView>(R.id.card_image).setImageResource(
                    R.drawable.vervecard
                )
            } else {
                itemView.findViewById<ImageView>(R.id.card_image).setImageResource(
                    R.drawable.bank_card_back_side_100_px
                )
            }
            // paying is fixed for the adapter's life, so recycled holders never keep a listener
            // they shouldn't have.
            if(paying) itemView.setOnClickListener { onClick.invoke(card.id) }
        }

    }
}
