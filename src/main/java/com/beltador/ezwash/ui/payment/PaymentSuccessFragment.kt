/*
 * Shows a full-screen payment-success dialog whose single button opens the pickup orders screen
 * and closes the activity that hosted the payment.
 */
package com.beltador.ezwash.ui.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.beltador.ezwash.R
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity

class PaymentSuccessFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment only applies it if it is set
        // before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_payment_sucess, container, false)
        val viewOrderBtn: MaterialButton = view.findViewById(R.id.view_order_btn)
        viewOrderBtn.setOnClickListener {
            // Finishing the host after starting PickupOrdersActivity keeps Back from returning to
            // the payment screen.
            startActivity(Intent(activity, PickupOrdersActivity::class.java))
            activity?.finish()
        }
        return view
    }

    companion object {
        fun newInstance(): PaymentSuccessFragment {
            return PaymentSuccessFragment()
        }
    }
}
