/*
 * Data binding adapters, each keyed by the XML attribute in its annotation. Each one acts only
 * when getParentActivity finds an AppCompatActivity behind the view. textColor and fee_visibility
 * observe LiveData with that activity as lifecycle owner, so they keep updating after binding. The
 * other adapters set visibility once each time the bound expression is evaluated.
 */
package com.beltador.ezwash.utils

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.beltador.ezwash.R

@BindingAdapter("textColor")
fun textColor(view: TextView, status: MutableLiveData<String>) {
    view.getParentActivity()?.let {
        // The activity is the lifecycle owner, so updates stop when it is destroyed. The match is
        // case-insensitive, so "completed" also turns green.
        status.observe(it, Observer { currentStatus ->
            if (currentStatus.equals("Completed", true))
                view.setTextColor(it.resources.getColor(R.color.colorGreen))
            else
                view.setTextColor(it.resources.getColor(R.color.colorRed))
        })
    }
}

@BindingAdapter("visible")
fun checkPickUp(view: LinearLayout, visible: Boolean) {
    // If no AppCompatActivity is found, the view keeps the visibility the layout gave it.
    if (view.getParentActivity() != null) {
        if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }
}

@BindingAdapter("amount_visibility")
fun checkPriceDetail(view: LinearLayout, amount: String?) {
    if (view.getParentActivity() != null) {
        when {
            amount.isNullOrBlank() -> view.visibility = View.GONE
            // A value such as "12.5 null" is hidden, because the text contains "null".
            amount.contains("null") -> view.visibility = View.GONE
            else -> view.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("visibility")
fun checkVisibility(view: Button, visible: Boolean) {
    if (view.getParentActivity() != null) {
        if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }
}

@BindingAdapter("date_visibility")
fun dateVisibility(view: TextView, date: String?) {
    if (view.getParentActivity() != null) {
        // Empty text and whitespace-only text both hide the view.
        if (date.isNullOrBlank()) view.visibility = View.GONE else view.visibility = View.VISIBLE
    }
}

@BindingAdapter("note_visibility")
fun noteVisibility(view: LinearLayout, note: String?) {
    if (view.getParentActivity() != null) {
        if (note.isNullOrBlank()) view.visibility = View.GONE else view.visibility = View.VISIBLE
    }
}


/**
 * Same "null" substring rule as amount_visibility, but it keeps reacting to later fee changes.
 */
@BindingAdapter("fee_visibility")
fun feeVisibility(view: LinearLayout, fee: MutableLiveData<String>) {
    view.getParentActivity()?.let {
        fee.observe(it, Observer { currentFee ->
            if (currentFee.contains("null"))
                view.visibility = View.GONE
            else
                view.visibility = View.VISIBLE
        })
    }

}
