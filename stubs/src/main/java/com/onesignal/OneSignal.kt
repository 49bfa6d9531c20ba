// Stand-in for the OneSignal 3.x push SDK (com.onesignal: OneSignal, OSNotification, OSNotificationOpenResult).
// There is no push service here: the player id is a UUID made once on this device and kept in the app's
// SharedPreferences ("OneSignal"), and the host hands notifications in through handleNotificationReceived /
// handleNotificationOpen, which reach the handlers registered with startInit(...).init().
package com.onesignal

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.UUID

class OSNotificationPayload(val additionalData: JSONObject)

class OSNotification(val payload: OSNotificationPayload)

class OSNotificationAction(val type: ActionType) {
    enum class ActionType { Opened, ActionTaken }
}

class OSNotificationOpenResult(val notification: OSNotification, val action: OSNotificationAction)

object OneSignal {
    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    enum class OSInFocusDisplayOption { None, InAppAlert, Notification }

    interface NotificationReceivedHandler {
        fun notificationReceived(notification: OSNotification)
    }

    interface NotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenResult)
    }

    interface IdsAvailableHandler {
        fun idsAvailable(userId: String, registrationId: String?)
    }

    class Builder(private val context: Context) {
        private var receivedHandler: NotificationReceivedHandler? = null
        private var openedHandler: NotificationOpenedHandler? = null

        // Nothing is shown by a push service here, so the display options are accepted as they are.
        fun inFocusDisplaying(displayOption: OSInFocusDisplayOption) = this

        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) = this

        fun setNotificationReceivedHandler(handler: NotificationReceivedHandler) = apply { receivedHandler = handler }

        fun setNotificationOpenedHandler(handler: NotificationOpenedHandler) = apply { openedHandler = handler }

        fun init() {
            OneSignal.appContext = context.applicationContext
            OneSignal.receivedHandler = receivedHandler
            OneSignal.openedHandler = openedHandler
        }
    }

    private lateinit var appContext: Context
    private var receivedHandler: NotificationReceivedHandler? = null
    private var openedHandler: NotificationOpenedHandler? = null
    private var logLevel = LOG_LEVEL.WARN

    @JvmStatic
    fun setLogLevel(logCatLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {
        logLevel = logCatLevel
    }

    @JvmStatic
    fun startInit(context: Context) = Builder(context)

    /** Answers at once with this device's player id; there is no push registration id. */
    @JvmStatic
    fun idsAvailable(handler: IdsAvailableHandler) {
        val prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE)
        val playerId = prefs.getString("player_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("player_id", it).apply() }
        handler.idsAvailable(playerId, null)
    }

    /** Host entry: a notification carrying [additionalData] arrived; the received handler gets it. */
    @JvmStatic
    fun handleNotificationReceived(additionalData: JSONObject): OSNotification {
        if (logLevel >= LOG_LEVEL.DEBUG) Log.d("OneSignal", "Notification received: $additionalData")
        val notification = OSNotification(OSNotificationPayload(additionalData))
        receivedHandler?.notificationReceived(notification)
        return notification
    }

    /** Host entry: the user opened a notification carrying [additionalData]; it is received, then opened. */
    @JvmStatic
    fun handleNotificationOpen(additionalData: JSONObject) {
        val notification = handleNotificationReceived(additionalData)
        openedHandler?.notificationOpened(
            OSNotificationOpenResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened))
        )
    }
}
