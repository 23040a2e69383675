package com.talderix.gooutdoors

import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import app.braze.config.BrazeConfigBuilder
import app.callbacks4.InAppMessageFilter
import app.callbacks4.UriActionHandler
import app.worker.MapWorkerFactory
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.talderix.gooutdoors.services.AppDataManager
import com.tealium.core.Environment
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig

/**
 * The Application that the manifest names. Its companion is the one static holder of the app
 * that the code reads (isInitialized() and instance). Hilt_MainApplication injects the fields
 * below from the singleton component (AppComponent2) at the start of onCreate.
 */
class MainApplication : Hilt_MainApplication(), Configuration.Provider {

    lateinit var dataManager: AppDataManager
    lateinit var brazeHelper: BrazeTracker
    lateinit var tealiumHelper: TealiumHelper
    lateinit var workerFactory: MapWorkerFactory

    /** A link the app was asked to open (push, in-app message); MainActivity observes it and clears it. */
    val sharedUri = MutableLiveData<Uri?>()

    val deepLinkHandler = DeepLinkHandler()

    /** WorkManager starts on first use with this configuration, which builds workers through the component. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        instance = this
        // Firebase first: the services built by the injection below report to Crashlytics.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseOptions.fromResource(this)?.let { FirebaseApp.initializeApp(this, it) }
        }
        super.onCreate()

        tealiumHelper.dispatcher = Tealium.create(
            TEALIUM_INSTANCE,
            TealiumConfig(this, getString(R.string.tealium_account), getString(R.string.tealium_profile), Environment.PROD)
        )
        configureBraze()
        createNotificationChannel()
    }

    private fun configureBraze() {
        val settings = BrazeConfigBuilder().apply {
            apiKey = getString(R.string.braze_api_key)
            customEndpoint = getString(R.string.braze_custom_endpoint)
            firebaseCloudMessagingSenderIdKey = getString(R.string.gcm_defaultSenderId)
            handlePushDeepLinksAutomatically = true
            isFirebaseCloudMessagingRegistrationEnabled = true
        }
        val config = BrazeConfig.Builder()
            .setApiKey(settings.apiKey!!)
            .setCustomEndpoint(settings.customEndpoint!!)
            .setFirebaseCloudMessagingSenderIdKey(settings.firebaseCloudMessagingSenderIdKey!!)
            .setHandlePushDeepLinksAutomatically(settings.handlePushDeepLinksAutomatically!!)
            .setIsFirebaseCloudMessagingRegistrationEnabled(settings.isFirebaseCloudMessagingRegistrationEnabled!!)
            .build()
        Braze.configure(this, config)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageFilter(this))
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(UriActionHandler(this))
    }

    /** The channel that pushed update messages are shown on. */
    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /**
     * Subscribes to the update messages of the current mode ("<name>_Test" or "<name>_Prod") and
     * leaves the other mode's topic.
     */
    fun subscribeForUpdatesOnCurrentTopic() {
        val name = getString(R.string.version_identifier_name)
        val testMode = dataManager.isTestMode()
        try {
            val messaging = FirebaseMessaging.getInstance()
            messaging.subscribeToTopic(if (testMode) "${name}_Test" else "${name}_Prod")
            messaging.unsubscribeFromTopic(if (testMode) "${name}_Prod" else "${name}_Test")
        } catch (e: Exception) {
            if (AppDataManager(this).shouldLogData()) {
                Log.e("MainApplication", "Topic subscription failed: ${e.message}")
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Opens links from outside the app (Braze) by handing them to MainActivity through sharedUri. */
    inner class DeepLinkHandler {
        fun handle(uri: Uri?) {
            if (uri != null) {
                sharedUri.postValue(uri)
            }
        }
    }

    companion object {
        private const val TEALIUM_INSTANCE = "main"

        lateinit var instance: MainApplication

        @JvmStatic
        fun isInitialized(): Boolean = ::instance.isInitialized
    }
}
