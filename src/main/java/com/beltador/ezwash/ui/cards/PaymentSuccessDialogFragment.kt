/*
 * Shows a payment confirmation dialog that cannot be dismissed except through its button, and that
 * button ends the host screen. The layout is inflated in onCreateView and the button is wired in
 * onStart. The click casts the host to CardsActivity, so the dialog must be shown from that
 * activity or the cast throws.
 */
package com.beltador.ezwash.ui.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.beltador.ezwash.R

class PaymentSuccessDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.custom_payment, container, false)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = false
        requireView().findViewById<Button>(R.id.success_payment).setOnClickListener {
            (activity as CardsActivity).endActivity()
        }

    }

    companion object {

        private const val FROM_DELIVERY = "TYPE"
        const val TAG = "Payment success fragment"

        fun newInstance(): PaymentSuccessDialogFragment {
            return PaymentSuccessDialogFragment()
        }
    }
}
