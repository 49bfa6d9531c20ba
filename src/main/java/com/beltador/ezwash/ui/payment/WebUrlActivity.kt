package com.beltador.ezwash.ui.payment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the payment page given as "url". The payment ends when the page sends the browser to the
 * return address ("payment/callback"): the result is then RESULT_OK, after the profile (and its
 * discount) is read again when "order_payment" is set. Leaving before that gives RESULT_CANCELED.
 */
class WebUrlActivity : AppCompatActivity() {
    private val viewModel: WebViewModel by viewModel()
    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar
    private var paymentEnded = false
    val client = PaymentClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_url)
        webView = findViewById(R.id.web_view)
        progress = findViewById(R.id.web_progress)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = client
        // Only checkDiscount sets this; success or error, the payment itself has ended.
        viewModel.loading.observe(this, Observer {
            if (it.status == Status.LOADING) progress.visibility = View.VISIBLE
            else endPayment()
        })
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    inner class PaymentClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return checkPaymentEnd(url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            progress.visibility = View.VISIBLE
            checkPaymentEnd(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            progress.visibility = View.GONE
        }
    }

    /**
     * Returns true for the return address, which is then not loaded.
     */
    private fun checkPaymentEnd(url: String): Boolean {
        if (!url.contains("payment/callback")) return false
        if (!paymentEnded) {
            paymentEnded = true
            if (intent.getBooleanExtra("order_payment", false)) viewModel.checkDiscount()
            else endPayment()
        }
        return true
    }

    private fun endPayment() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        setResult(if (paymentEnded) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
