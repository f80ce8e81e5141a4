/*
 * Runs process-wide setup once, in onCreate. That setup assigns the shared application reference
 * and fills the BLE client state that other code reads. It then configures the beacon scanner
 * before starting its service, initializes the support SDK and installs a global RxJava error
 * handler. The dependency graph is built lazily from the tagged modules, so beaconHelper resolves
 * on first use. The class also observes the process lifecycle: foreground and background changes
 * flip inBackground, and every move to the background restarts the beacon service. It also builds
 * the app's image loader, with a disk cache and a shared HTTP client.
 */
package com.quavelio

import android.app.Application
import android.os.Build

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleOwner

import app.ble.BleClient
import app.ble.BleEvent
import app.ble.LogStateChange
import app.beacon.BeaconSyncManager as BeaconHelper
import app.di.ModuleTags
import app.sync2.ZendeskSetup
import app.build.AppBuildProvider
import app.logging.AnalyticsFeature
import app.logging.logLogic

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException
import java.net.SocketException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import timber.log.Timber
import com.polidea.rxandroidble2.RxBleClient

import org.altbeacon.beacon.BeaconParser
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.instance

import coil.ImageLoaderFactory
import coil.ImageLoader as i

import zendesk.core.Zendesk
import zendesk.support.Support

import kotlin.coroutines.CoroutineContext

class HealthApplication : Application(), DIAware, CoroutineScope, ImageLoaderFactory, DefaultLifecycleObserver {
    /**
     * The graph is built only on the first lookup. With allowOverride = false, a binding declared
     * twice across these modules fails instead of silently replacing the earlier one.
     */
    override val di: DI = DI.lazy {
        import(androidXModule(this@HealthApplication))
        import(ModuleTags.viewModelTag, allowOverride = false)
        import(ModuleTags.serviceTag, allowOverride = false)
        import(ModuleTags.repositoryTag, allowOverride = false)
        import(ModuleTags.utilityTag, allowOverride = false)
        import(ModuleTags.roomTag, allowOverride = false)
    }

    private val beaconHelper: BeaconHelper by instance()

    override fun onCreate() {
        super<Application>.onCreate()

        // Registering here makes onStart and onStop run on process-wide foreground and background
        // changes, not per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // This must come before beaconHelper and logLogic below, since they read
        // HealthApplication.context. Any companion accessor read before this line throws, because
        // the property is lateinit.
        context = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        BleClient.rxBleClient = RxBleClient.create(applicationContext)
        // fromCallable reads the adapter state when a subscriber attaches, so each subscriber
        // first gets the current state and then each later change on the main thread.
        BleClient.bleClientState =
            BleClient.rxBleClient
                .observeStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap<BleEvent> { LogStateChange(it) }
                .startWith(io.reactivex.Observable.fromCallable { BleEvent.ClientStateUpdated(BleClient.rxBleClient.state) })
        // This runs only after rxBleClient and bleClientState are assigned above.
        BleClient.cachedStateObservable = BleClient.createStateObservable()
        rxBleClient = BleClient.rxBleClient

        beaconHelper.apply {
            Timber.d("Initialized")

            logLogic(
                HealthApplication.context,
                "Setting Up Beacon Helper",
                AnalyticsFeature.BLE,
                AnalyticsFeature.BackgroundSync,
            )

            val manager = beaconManager
            // Clearing first leaves the single layout below as the only parser in use.
            manager.beaconParsers.clear()
            manager.beaconParsers.add(
                BeaconParser().apply {
                    setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
                },
            )

            org.altbeacon.beacon.logging.LogManager.setVerboseLoggingEnabled(false)

            // These settings must be applied before any ranging or monitoring is bound, so an
            // already bound consumer aborts startup with this exception.
            if (manager.isAnyConsumerBound) {
                throw IllegalStateException("Method must be called before starting ranging or monitoring")
            }

            manager.setEnableScheduledScanJobs(false)

            // A between-scan period of 0 with a 1100 ms scan period gives back-to-back 1.1 s scan
            // cycles, the same in foreground and background.
            manager.backgroundBetweenScanPeriod = 0L
            manager.backgroundScanPeriod = 1100L
            manager.foregroundBetweenScanPeriod = 0L
            manager.foregroundScanPeriod = 1100L

            // Region state is not persisted, so monitoring state starts fresh after each start.
            manager.setRegionStatePersistenceEnabled(false)

            // This pushes the changed periods to a scanner that may already be running.
            manager.applySettings()

            startService()
        }

        com.zendesk.logger.Logger.setLoggable(true)
        Zendesk.INSTANCE.init(
            this,
            "https://support.example",
            ZendeskSetup.appId,
            ZendeskSetup.clientId,
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)

        // Undeliverable, IO and interrupt errors are only logged and then dropped. Null-pointer,
        // illegal-argument and illegal-state errors are passed to the thread's uncaught handler
        // after logging, and `!!` throws if that thread has none. The checks run in order, so an
        // UndeliverableException matches the first branch whatever its cause.
        val rxErrorHandler: (Throwable) -> Unit = { e ->
            if (e is UndeliverableException) {
                Timber.e("UndeliverableException: %s", e)
            } else if (e is IOException || e is SocketException) {
                Timber.e("IOException or SocketException: %s", e)
            } else if (e is InterruptedException) {
                Timber.e("InterruptedException: %s", e)
            } else if (e is NullPointerException || e is IllegalArgumentException) {
                Timber.e("NullPointer or  IllegalArgument Exception: %s", e)
                Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), e)
            } else if (e is IllegalStateException) {
                Timber.e("IllegalStateException", e)
                Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), e)
            } else {
                Timber.e("Undeliverable exception received, not sure what to do: %s", e)
            }
        }
        // Installed last, so RxJava errors raised earlier in onCreate get the library's default
        // handling.
        RxJavaPlugins.setErrorHandler { rxErrorHandler(it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.i("App in foreground")
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.i("App in background")
        inBackground = true
        // The service is restarted on every move to the background, even if it is already running.
        beaconHelper.startService()
    }

    companion object {
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Starts true and becomes false only at the first onStart.
         */
        var inBackground: Boolean = true
            private set

        /** [inBackground] under the name the beacon listener reads. */
        val isInBackground: Boolean get() = inBackground

        lateinit var context: HealthApplication
            private set

        // The same application, read under the names its callers use.
        @get:JvmName("instanceProperty") val instance: HealthApplication get() = context
        /**
         * Every accessor in this group returns context, so all of them throw until onCreate has
         * run.
         */
        fun instance(): HealthApplication = context
        fun getInstance(): HealthApplication = context
        @get:JvmName("appContextProperty") val appContext: HealthApplication get() = context
        fun appContext(): HealthApplication = context
        fun getAppContext(): HealthApplication = context
        val holder: HealthApplication get() = context

        lateinit var rxBleClient: RxBleClient

        /** The app-wide coroutine scope (the application itself): work launched here outlives screens. */
        val applicationScope: CoroutineScope get() = context
    }

    /**
     * MainScope runs on the main dispatcher with a supervisor job, and nothing here cancels it, so
     * applicationScope lasts as long as the process.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    override fun newImageLoader(): i {
        val builder = i.Builder(applicationContext)
        val components = coil.ComponentRegistry.Builder()
        // From API 28 the platform ImageDecoder path is used; older versions fall back to the GIF
        // decoder.
        if (Build.VERSION.SDK_INT >= 28) {
            components.add(coil.decode.ImageDecoderDecoder.Factory())
        } else {
            components.add(coil.decode.GifDecoder.Factory())
        }
        builder.components(components.build())
        // The cache is built lazily, on first disk access, directly in the app cache directory.
        builder.diskCache(
            {
                val diskCacheBuilder = coil.disk.DiskCache.Builder()
                val cacheDir = HealthApplication.context.cacheDir
                diskCacheBuilder.directory(cacheDir)
                diskCacheBuilder.build()
            })
        // This cast throws ClassCastException if the provider returns anything other than an
        // OkHttpClient.
        builder.okHttpClient { AppBuildProvider.instance() as okhttp3.OkHttpClient }
        return builder.build()
    }
}
