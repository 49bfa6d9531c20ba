/*
 * Draws an order's progress as a row of icons and connecting lines inflated from
 * pickup_status_layout, lighting each reached stage by setting its alpha. Four properties drive
 * it, and each setter stores its value and immediately restyles the child views, so the properties
 * can be set from code or from XML attributes during construction. The delivery helpers dim icons
 * by comparing against status, so they depend on status being set before them. Several helpers
 * pick drawables by checking whether the current configuration is in night mode.
 */
package com.beltador.ezwash.ui.pickupOrders

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.beltador.ezwash.R

import kotlinx.android.synthetic.main.pickup_status_layout.view.*

class ImageProgress @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyle:Int = 0): LinearLayout(context, attrs, defStyle) {

    // Inflates the child views before the second init block runs, because the setters it triggers
    // reference those views, so this block must stay above it.
    init {
        isClickable = false
        LinearLayout.inflate(context,
            R.layout.pickup_status_layout, this)

    }

    private lateinit var attrset: TypedArray

    var status: Int = 0
        set(value) {
            field = value
            determineStatus()

        }

    var deliverOnly:Boolean = false
        set(value) {
            field = value
            checkDeliveryOnly()
        }

    var forDelivery:Boolean = false
        set(value) {
            field = value
            determineDelivery()
        }

    var processed:Boolean = false
        set(value) {
            field = value
            processStatus()
        }

    // Setting status first matters because checkDeliveryOnly and determineDelivery compare against
    // it. For example, with deliverOnly true and status 4 from XML, the paid icon stays bright
    // only because status is already 4 when deliverOnly is set.
    init {

        if (attrs != null) {

            attrset = context.obtainStyledAttributes(attrs, R.styleable.ImageProgress)

            status = attrset.getInt(R.styleable.ImageProgress_status, 0)
            deliverOnly = attrset.getBoolean(R.styleable.ImageProgress_deliverOnly, false)
            forDelivery = attrset.getBoolean(R.styleable.ImageProgress_forDelivery, false)
            processed = attrset.getBoolean(R.styleable.ImageProgress_processed, false)

            // The TypedArray is released once all four attributes are read and is not used again.
            attrset.recycle()

        }
    }

    private fun determineStatus() {

        // Masking uiMode keeps only the night bits, so the comparison ignores the other mode
        // flags.
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        if (mode == Configuration.UI_MODE_NIGHT_YES) {

            confirmed_icon.setImageResource(R.drawable.group_9)
            picked_up_icon.setImageResource(R.drawable.group_12)
            processed_icon.setImageResource(R.drawable.group13)
            paid_icon.setImageResource(R.drawable.group_14)
            paid_icon.setPadding(convertDpToPixels(8),0,convertDpToPixels(8),0)
            collected_icon.setImageResource(R.drawable.group_16)
        }

        // Each case sets alpha 1 on every icon up to that stage and on the lines between them. For
        // example, 3 lights the confirmed, picked-up and processed icons and the first two lines.
        // No case lowers alpha, and values outside 1 to 5 change nothing.
        when (status) {

            1 -> {// for order confirmation

                this.confirmed_icon.alpha = 1F

            }

            2 -> { // for pickup

                this.confirmed_icon.alpha = 1F
                this.confirmed_line.alpha = 1F

                this.picked_up_icon.alpha = 1F
            }

            3 -> { // for processing

                this.confirmed_icon.alpha = 1F
                this.confirmed_line.alpha = 1F

                this.picked_up_icon.alpha = 1F
                this.picked_up_line.alpha = 1F

                this.processed_icon.alpha = 1F

            }

            4 -> { // for payment

                this.confirmed_icon.alpha = 1F
                this.confirmed_line.alpha = 1F

                this.picked_up_icon.alpha = 1F
                this.picked_up_line.alpha = 1F

                this.processed_icon.alpha = 1F
                this.processed_line.alpha = 1F

                this.paid_icon.alpha = 1F
            }

            5 -> { // for collection or delivery

                this.confirmed_icon.alpha = 1F
                this.confirmed_line.alpha = 1F

                this.picked_up_icon.alpha = 1F
                this.picked_up_line.alpha = 1F

                this.processed_icon.alpha = 1F
                this.processed_line.alpha = 1F

                this.paid_icon.alpha = 1F
                this.paid_line.alpha = 1F

                this.collected_icon.alpha = 1F


            }
        }
    }

    private fun determineDelivery() {
        if (forDelivery) {

            // Dims the final icon until status reaches 5. At 5 it keeps the alpha that
            // determineStatus gave it.
            if (status < 5 ) this.collected_icon.alpha = 0.3F

            val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            if (mode == Configuration.UI_MODE_NIGHT_YES) {

                // The two-argument getDrawable needs API 21, so on older devices the icon keeps
                // its previous image.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    collected_icon.setImageDrawable(resources.getDrawable(R.drawable.group15, null))
                }
            } else {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    collected_icon.setImageDrawable(resources.getDrawable(R.drawable.delivered_icon, null))
                }
            }

        }
    }

    private fun checkDeliveryOnly() {
        if (deliverOnly) {

            // GONE rather than INVISIBLE removes the pickup stage from the row, so it takes no
            // space.
            this.picked_up_icon.visibility = View.GONE
            this.picked_up_line.visibility = View.GONE

            val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            if (mode == Configuration.UI_MODE_NIGHT_YES) {

                confirmed_icon.setImageResource(R.drawable.group12)
                confirmed_icon.setPadding(convertDpToPixels(4),0,convertDpToPixels(4),0)

                processed_icon.setImageResource(R.drawable.group9)
                // The dimming here follows status: below 3 the processed icon is dimmed, and below
                // 4 the paid icon is dimmed. For example, status 3 leaves processed bright and
                // dims paid.
                if (status < 3) this.processed_icon.alpha = 0.3F

                paid_icon.setPadding(0,0,0,0)
                paid_icon.setImageResource(R.drawable.group10)

                if (status < 4) this.paid_icon.alpha = 0.3F


            } else {

                confirmed_icon.setImageResource(R.drawable.paid)
                confirmed_icon.setPadding(convertDpToPixels(4),0,convertDpToPixels(4),0)

                processed_icon.setImageResource(R.drawable.confirmed_png)
                if (status < 3) this.processed_icon.alpha = 0.3F

                paid_icon.setPadding(0,0,0,0)
                paid_icon.setImageResource(R.drawable.picked_up_png)

                if (status < 4) this.paid_icon.alpha = 0.3F


            }
        }
    }

    private fun processStatus() {

        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Only true swaps the image, so setting false afterwards leaves the previous drawable in
        // place.
        if (processed) {
            if (mode == Configuration.UI_MODE_NIGHT_YES) {

                this.processed_icon.setImageResource(R.drawable.group11)
            } else this.processed_icon.setImageResource(R.drawable.processed_png)
        }
    }

    private fun convertDpToPixels(number: Int) : Int {
        // density is pixels per dp, so 8 dp at density 2.5 gives 20 pixels. Any fraction is
        // truncated by toInt.
        val scale = context.resources.displayMetrics.density
        return (number * scale).toInt()
    }
}
