// Stand-in for Anko Commons' alert builder (org.jetbrains.anko: Context.alert, AlertBuilder,
// AndroidAlertBuilder): builds and shows an android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    var message: CharSequence

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}

class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * Reading message gives the last value set in this stub, unlike Anko, where the getter is
     * unsupported and throws.
     */
    override var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply { init() }
