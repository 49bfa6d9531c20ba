/*
 * Copies the typed e-mail into ForgotPasswordViewModel and calls resetPassword when the button is
 * pressed. Three LiveData report back: input problems as a Sneaker error banner, other errors as a
 * toast, and the request state through a progress dialog. Both success and error dismiss the
 * dialog and show the server's message, and the screen stays open either way.
 */
package com.beltador.ezwash.ui.forgotPassword

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.utils.showDialog
import com.irozon.sneaker.Sneaker

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the server to send a password-reset e-mail and shows its answer.
 */
class ForgotPasswordActivity : AppCompatActivity() {
    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModel()
    private lateinit var progDialog: MaterialDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        progDialog = MaterialDialog.Builder(this)
            .progress(true, 100)
            .content("Please wait...")
            .build()

        findViewById<Button>(R.id.reset_btn).setOnClickListener {
            // The e-mail is read only at tap time, so the model sees the field's current text
            // right before resetPassword.
            forgotPasswordViewModel.email.value = findViewById<EditText>(R.id.forgot_email).text.toString()
            forgotPasswordViewModel.resetPassword()
        }
        observeData()
    }

    private fun observeData() {
        forgotPasswordViewModel.errorEntry.observe(this, Observer<String> { s ->
            Sneaker.with(this).setMessage(s).setDuration(3000).sneakError()
        })
        forgotPasswordViewModel.errorMessage.observe(this, Observer<String> { s ->
            Toast.makeText(this, s, Toast.LENGTH_LONG).show()
        })
        forgotPasswordViewModel.loading.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> progDialog.show()
                // Unlike the edit profile screen, success does not finish the activity, so the
                // user can send the request again.
                Status.SUCCESS, Status.ERROR -> {
                    progDialog.dismiss()
                    showDialog(resource.message.toString())
                }
            }
        })
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
