/*
 * Full-screen sign-in screen that binds SignInViewModel through data binding, shows a
 * theme-matched logo, and links to the forgot-password, set-up and sign-up screens. Sign-in is
 * reported in two stages through observed LiveData. A successful loading stage does not navigate.
 * It asks OneSignal for the device's user id and passes it to getUserData. Only a successful
 * userData result dismisses the progress dialog, opens Dashboard and finishes this activity. An
 * error at either stage dismisses the progress dialog and shows a message dialog. Field errors
 * appear as Sneaker banners and other errors as toasts.
 */
package com.beltador.ezwash.ui.signIn

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.databinding.ActivitySignInBinding
import com.beltador.ezwash.ui.dashboard.Dashboard
import com.beltador.ezwash.ui.forgotPassword.ForgotPasswordActivity
import com.beltador.ezwash.ui.setUp.SetUpActivity
import com.beltador.ezwash.ui.signup.SignUpActivity
import com.beltador.ezwash.utils.showDialog
import com.irozon.sneaker.Sneaker

import com.onesignal.OneSignal

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignIn : AppCompatActivity() {
    private val signInViewModel: SignInViewModel by viewModel()
    lateinit var binding: ActivitySignInBinding
    lateinit var progDialog: MaterialDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in)
        // Setting a lifecycle owner lets the layout's binding expressions observe the ViewModel's
        // LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = signInViewModel
        supportActionBar?.hide()

        // Keeps only the night bits of uiMode; if resources or configuration is null the
        // comparison is false, so the normal logo is used.
        val isDarkTheme = this.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if(isDarkTheme) findViewById<ImageView>(R.id.logo_img).setBackgroundResource(R.drawable.invert_logo)
        else  findViewById<ImageView>(R.id.logo_img).setBackgroundResource(R.drawable.logo)
        // Observers are registered once per onCreate and are tied to this activity's lifecycle.
        observeData()


        findViewById<Button>(R.id.forgot_btn).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        findViewById<Button>(R.id.setup_btn).setOnClickListener {
            startActivity(Intent(this, SetUpActivity::class.java))
        }

        findViewById<Button>(R.id.signUp).setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
    }

    private fun observeData() {
        signInViewModel.errorEntry.observe(this, Observer<String> { s ->
            Sneaker.with(this).setMessage(s).setDuration(3000).sneakError()
        })
        signInViewModel.errorMessage.observe(this, Observer<String> { s ->
            Toast.makeText(this, s, Toast.LENGTH_LONG).show()
        })
        signInViewModel.loading.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    // Repeated LOADING values do not stack dialogs, because showProgressDialog
                    // returns early while one is showing.
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    // The progress dialog is left open here; only the userData observer dismisses
                    // it, after getUserData runs with the id from this callback.
                    OneSignal.idsAvailable(object : OneSignal.IdsAvailableHandler {
                        override fun idsAvailable(userId: String, registrationId: String?) {
                            signInViewModel.getUserData(userId)
                        }
                    })

                }
                Status.ERROR -> {
                    hideProgressDialog()
                    showDialog(resource.message.toString())
                }
            }
        })
        signInViewModel.setup.observe(this, Observer { setupRequired ->
            if (setupRequired) {
                val setUpButton = findViewById<Button>(R.id.setup_btn)
                setUpButton.visibility = View.VISIBLE
            }
        })
        // This is the second stage. LOADING falls into else and leaves the dialog as it is.
        signInViewModel.userData.observe(this, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    startActivity(Intent(this, Dashboard::class.java))
                    // Finishing removes sign-in from the back stack, so pressing back on Dashboard
                    // does not return here.
                    finish()
                }
                Status.ERROR -> {
                    hideProgressDialog()
                    showDialog(resource.message.toString())
                }
                else -> {}
            }

        })

    }

    private fun showProgressDialog() {
        // The isInitialized check avoids touching the lateinit property before the first dialog is
        // built.
        if (::progDialog.isInitialized && progDialog.isShowing) {
            return
        }
        // Indeterminate progress (first argument true); a fresh dialog is built whenever the
        // previous one is not showing.
        progDialog = MaterialDialog.Builder(this)
            .progress(true, 100)
            .content("Please wait...")
            .build()
        progDialog.show()
    }

    private fun hideProgressDialog() {
        // Without this guard, an error arriving before any LOADING would access an uninitialized
        // lateinit and throw.
        if (::progDialog.isInitialized) {
            progDialog.dismiss()
        }
    }

    override fun attachBaseContext(context: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
