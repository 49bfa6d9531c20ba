package com.beltador.ezwash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.beltador.ezwash.ui.dashboard.Dashboard
import com.cloudinary.android.MediaManager
import com.beltador.ezwash.ui.launcher.LauncherActivity
import laundryapi.LaundryApiServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URI

/**
 * Runs the app as it joins itself (App, the launcher, then each screen it starts) against a fresh
 * API stand-in on a local port that the app's base-URL setting points at.
 */
abstract class AppTest {
    lateinit var server: LaundryApiServer
    val app: App get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = LaundryApiServer.start(port)
    }

    @After
    fun stopAll() {
        stopKoin()
        // Cloudinary refuses a second init in one process; each test's App inits it again.
        MediaManager::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        server.stop()
    }

    /** Starts the launcher and follows what it opens. */
    fun launch(): Activity {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        return next()
    }

    /** Signs in through the sign-in screen that the launcher opens, and opens the dashboard. */
    fun signIn(email: String = "ada@example.com", password: String = "secret123"): Dashboard {
        val signIn = launch()
        signIn.type(R.id.email_input, email)
        signIn.type(R.id.password_input, password)
        signIn.click(R.id.sign_in_btn)
        return waitFor(Dashboard::class.java)
    }

    /** Starts the activity that the app asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no activity was started", intent)
        return start(intent)
    }

    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller: ActivityController<T> = Robolectric.buildActivity(type, intent)
        return controller.setup().get()
    }

    /** Runs the main looper until [done] holds, while the stand-in answers on other threads. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Waits for the app to start an activity of [type], and starts it. */
    fun <T : Activity> waitFor(type: Class<T>): T = start(startedIntent(type))

    /** Waits for the app to ask for an activity of [type], and gives its intent. */
    fun startedIntent(type: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("start of ${type.simpleName}") {
            intent = shadowOf(app).nextStartedActivity ?: intent
            intent?.component?.className == type.name
        }
        return intent!!
    }

    /** The rows that [adapter] reports inserted (+position) and removed (-position) while [act] runs. */
    fun rowsAddedAndRemoved(adapter: RecyclerView.Adapter<*>, act: () -> Unit): List<String> {
        val seen = mutableListOf<String>()
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { seen.add("+$positionStart") }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { seen.add("-$positionStart") }
        }
        adapter.registerAdapterDataObserver(observer)
        act()
        adapter.unregisterAdapterDataObserver(observer)
        return seen
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    companion object {
        /** The free port that the build gave the app's base-URL setting (pom.xml, surefire). */
        val port: Int = URI(System.getProperty("ezwash.api.url")).port
    }
}
