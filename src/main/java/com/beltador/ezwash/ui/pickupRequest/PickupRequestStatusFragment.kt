/*
 * Shows a full-screen dialog reporting the outcome of a pickup request, with the title argument
 * choosing the layout and the setup. "success" inflates a data-bound layout tied to the host
 * activity's PickupRequestViewModel and offers a button to the orders screen. "failure" shows the
 * message and a button that closes the dialog. Any other title gets the error layout with no
 * buttons wired. Cancelling the dialog also triggers the activity's back press.
 */
package com.beltador.ezwash.ui.pickupRequest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.beltador.ezwash.R
import com.beltador.ezwash.databinding.PickupRequestSuccessDialogFragmentBinding
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PickupRequestStatusFragment : DialogFragment() {
    companion object {
        const val TAG = "Pickup request fragment"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"

        fun newInstance(title: String, message: String = ""): PickupRequestStatusFragment {

            return PickupRequestStatusFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    private lateinit var binding: PickupRequestSuccessDialogFragmentBinding
    /**
     * Koin returns the host activity's instance, so the binding shows the same state the activity
     * holds.
     */
    private val viewModel by sharedViewModel<PickupRequestViewModel>()
    /**
     * Set in onCreateView and read again in onStart to choose the setup.
     */
    private var title = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing title throws rather than falling through to a layout.
        title = arguments?.getString(ARG_TITLE) ?: throw NullPointerException()

        // binding is assigned only on this path, and only setupForSuccess's layout depends on it.
        if (title == "success") {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.pickup_request_success_dialog_fragment,
                container,
                false
            )
            binding.viewModel = viewModel
            return binding.root
        } else return inflater.inflate(
            R.layout.pickup_request_error_dialog_fragment,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Both dimensions match the parent so the dialog covers the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Titles other than these two leave the error layout without listeners.
        when (title) {
            "failure" -> {
                setupForFailure()
            }
            "success" -> {
                setupForSuccess()
            }
        }
    }

    private fun setupForFailure() {
        // newInstance always stores a message, empty by default, so an omitted message shows blank
        // text instead of throwing.
        requireView().findViewById<TextView>(R.id.tv_msg).text =
            arguments?.getString(ARG_MESSAGE) ?: throw NullPointerException()

        requireView().findViewById<MaterialButton>(R.id.try_again_dialog_btn).setOnClickListener {
            dismiss()
        }
    }

    private fun setupForSuccess() {
        requireView().findViewById<MaterialButton>(R.id.view_order_btn).setOnClickListener {
            // CLEAR_TOP removes the activities above an existing PickupOrdersActivity. The current
            // activity is then finished so that returning does not land back on it.
            startActivity(Intent(activity, PickupOrdersActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            activity?.finish()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling by back press closes the dialog and also forwards the back press to the
        // activity.
        activity?.onBackPressed()
    }
}
