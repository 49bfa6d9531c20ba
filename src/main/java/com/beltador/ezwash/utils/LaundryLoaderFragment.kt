package com.beltador.ezwash.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.beltador.ezwash.R

/**
 * A small progress dialog with a title, shown while a request runs. Back and outside taps do not
 * close it; the host dismisses it.
 */
class LaundryLoaderFragment : DialogFragment() {

    companion object {
        private const val TITLE = "TITLE"

        fun newInstance(title: String): LaundryLoaderFragment {
            return LaundryLoaderFragment().apply {
                arguments = Bundle().apply { putString(TITLE, title) }
                isCancelable = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.laundry_loader, container, false)
        view.findViewById<TextView>(R.id.loader_title).text = arguments?.getString(TITLE)
        return view
    }
}
