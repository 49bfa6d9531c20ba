/*
 * Sets up the app's shared services once per process start. onCreate starts Koin with the five
 * modules first, then configures OneSignal push handling, initialises Cloudinary's MediaManager
 * and Firebase Analytics, and installs a ViewPump Calligraphy interceptor so inflated text
 * defaults to the Proxima Nova regular font. When a push notification is tapped, OneSignal calls
 * NotificationOpenedHandler, which reads the login state and user from PrefStore. It opens the
 * order detail screen only when the payload's uid matches the stored user and the payload carries
 * an order_id.
 */
package com.beltador.ezwash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.cloudinary.android.MediaManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.di.factoryModule
import com.beltador.ezwash.di.networkModule
import com.beltador.ezwash.di.repositoryModule
import com.beltador.ezwash.di.sharedPrefModule
import com.beltador.ezwash.di.viewModelModule
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        koinToss()
        setUpOneSignal()
        MediaManager.init(this)
        FirebaseAnalytics.getInstance(this)

        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/ProximaNovaRegular.ttf")
                            .build()
                    )
                )
                .build()
        )
    }

    private fun setUpOneSignal() {
        Log.d("OneSignalTag", "Before OneSignal init")
        // The first argument sets the logcat level and the second the on-screen alert level, so
        // all logs go to logcat and no debug dialogs appear.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // Notifications are shown as system notifications even while the app is in the foreground,
        // and the device is unsubscribed when the user turns notifications off; init() must come
        // last to apply the builder settings.
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .setNotificationOpenedHandler(NotificationOpenedHandler(this))
            .setNotificationReceivedHandler(object : OneSignal.NotificationReceivedHandler {
                override fun notificationReceived(notification: OSNotification) {
                    if (PrefStore(this@App).isLoggedIn()) {
                        val data: JSONObject? = notification.payload.additionalData

                    }
                }
            }).init()
    }

    private fun koinToss() {
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    viewModelModule,
                    sharedPrefModule,
                    networkModule,
                    repositoryModule,
                    factoryModule
                )
            )
        }
    }

    /**
     * Runs when a notification is tapped; context is the App passed from setUpOneSignal, so it is
     * an application context rather than an Activity.
     */
    inner class NotificationOpenedHandler(val context: Context) :
        OneSignal.NotificationOpenedHandler {
        private val prefStore = PrefStore(context)
        override fun notificationOpened(result: OSNotificationOpenResult) {

            val actionType = result.action.type
            if (prefStore.isLoggedIn()) {
                val data = result.notification.payload.additionalData
                // optString with a null fallback yields null for a missing key, so a payload
                // without order_id opens nothing.
                val uid = data.optString("uid", null)
                val message = data.optString("message", null)
                val orderId = data.optString("order_id", null)
                val type = data.optString("notification_type", null)
                val user = prefStore.getUser()
                // When no user is stored, user?.id.toString() gives the string "null". Example: a
                // stored id 42 matches a payload uid of "42".
                if (user?.id.toString() == uid) {
                    if (orderId != null) {
                        val goToOrderDetails =
                            Intent(context, OrderDetailActivity::class.java).putExtra(
                                "order_id", orderId
                            )
                        // NEW_TASK is required to start an Activity from a non-Activity context;
                        // REORDER_TO_FRONT brings an existing OrderDetailActivity forward instead
                        // of stacking a new one.
                        goToOrderDetails.flags =
                            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        context.startActivity(goToOrderDetails)
                    }
                }

            }
        }

    }


}
