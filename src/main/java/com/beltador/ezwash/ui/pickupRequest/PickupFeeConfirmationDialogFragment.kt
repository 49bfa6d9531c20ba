/*
 * Shows a dialog that cannot be dismissed by back or outside taps and asks the user to confirm a
 * fee before a pickup or delivery request goes ahead. newInstance stores the fee text and the mode
 * in the arguments. onStart reads them to fill the texts and wire the two buttons. Continue calls
 * requestPickup or requestDelivery on the host, so the host must be PickupRequestActivity in
 * pickup mode and DeliveryActivity otherwise, or the cast throws.
 */
package com.beltador.ezwash.ui.pickupRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.beltador.ezwash.R
import com.beltador.ezwash.ui.delivery.DeliveryActivity

class PickupFeeConfirmationDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "Pickup request fragment"
        private const val FEE_TITLE = "TITLE"
        private const val FOR_PICKUP = "pick_up"

        /**
         * The fee is shown with an "N" prefix. forPickup true means pickup; false
         * means delivery.
         */
        fun newInstance(fee: String = "Title", forPickup: Boolean): PickupFeeConfirmationDialogFragment {
            // Values go into the arguments Bundle so they survive the fragment being recreated.
            return PickupFeeConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(FEE_TITLE, fee)
                    putBoolean(FOR_PICKUP, forPickup)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pickup_fee_confirmation_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so full width and wrapped height are
        // applied here rather than in onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the two buttons can close the dialog.
        isCancelable = false

        // Missing arguments throw. In delivery mode the title keeps whatever text the layout
        // defines.
        if (arguments?.getBoolean(FOR_PICKUP) ?: throw NullPointerException()) {
            requireView().findViewById<TextView>(R.id.fee_title).text = "Pickup Fee"
        }
        // A fee of "500" is shown as "N500".
        requireView().findViewById<TextView>(R.id.fee_text).text = "N${arguments?.getString(
            FEE_TITLE
        )}"


        requireView().findViewById<MaterialButton>(R.id.cancel_confirmation_dialog_btn).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.confirmation_dialog_continue_btn).setOnClickListener {
            dismiss()
            // The dialog is dismissed before the host's request method runs.
            if (arguments?.getBoolean(
                    FOR_PICKUP
                ) ?: throw NullPointerException()) {
                (activity as PickupRequestActivity).requestPickup()
            } else {
                (activity as DeliveryActivity).requestDelivery()
            }
        }
    }
}
