package com.quavelio

import android.app.Application
import android.os.Build

import androidx.lifecycle.e_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.u_2

import app.ble.BleClient
import app.ble.BleEvent
import app.ble.LogStateChange
import beacon.BeaconHelper
import app.di.ModuleTags
import app.sync2.ZendeskSetup
import app.build.AppBuildProvider
import app.logging.AnalyticsFeature
import app.logging.logLogic

import com.google.android.gms.internal.measurement.x1_2
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.net.SocketException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import mo.c0_2
import com.polidea.rxandroidble2.RxBleClient as n0_2

import org.altbeacon.beacon.BeaconParser
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.instance

import r8.h_2
import r8.i

import zendesk.core.Zendesk
import zendesk.support.Support

import kotlin.coroutines.CoroutineContext

class HealthApplication : Application(), DIAware, CoroutineScope, h_2, e_2 {
    /**
     * Modules are imported on first access of di; allowOverride = false makes a binding declared
     * in two modules fail instead of one silently replacing the other.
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
        super.onCreate()

        f0_2.J.B.a(this)

        // Set before any logging or image-loader setup, since logLogic below and the disk cache in
        // d() read HealthApplication.context.
        context = this

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val analyticsClient = firebaseAnalytics.a
        analyticsClient.b(x1_2(analyticsClient, true))

        BleClient.rxBleClient = c0_2(applicationContext).F.get()
        BleClient.bleClientState =
            BleClient.rxBleClient
                .b()
                .r(sp.a_2.a())
                .x(LogStateChange)
                .t(BleEvent.ClientStateUpdated(BleClient.rxBleClient.a()))
        BleClient.cachedStateObservable = BleClient.createStateObservable()
        rxBleClient = BleClient.rxBleClient

        beaconHelper.apply {
            nt.a_2.a.a("Initialized")

            logLogic(
                HealthApplication.context,
                "Setting Up Beacon Helper",
                AnalyticsFeature.BLE,
                AnalyticsFeature.BackgroundSync,
            )

            val manager = beaconManager
            // Clearing first leaves this layout as the only one matched: matcher 0215 at bytes
            // 2-3, identifiers at bytes 4-19, 20-21 and 22-23, power at byte 24.
            manager.i.clear()
            manager.i.add(
                BeaconParser().apply {
                    h("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
                },
            )

            ts.b_2.a = false

            // A true manager.h() makes onCreate throw, so everything below must run before ranging
            // or monitoring begins.
            if (manager.h()) {
                throw IllegalStateException("Method must be called before starting ranging or monitoring")
            }

            vs.l_2.c().b(manager.a)
            manager.o = false

            manager.u = 0L
            manager.t = 1100L
            manager.s = 0L
            manager.r = 1100L

            manager.j = false
            if (!manager.j()) {
                vs.e_2.c(manager.a).k()
            }

            manager.b()

            startService()
        }

        ip.a_2.d = true
        Zendesk.INSTANCE.init(
            this,
            "https://support.example",
            ZendeskSetup.appId,
            ZendeskSetup.clientId,
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)

        // NullPointer, IllegalArgument and IllegalState errors are passed to the current thread's
        // uncaught handler so they still crash; every other type is only logged.
        val rxErrorHandler: (Throwable) -> Unit = { e ->
            if (e is UndeliverableException) {
                nt.a_2.a.d("UndeliverableException: %s", e)
            } else if (e is IOException || e is SocketException) {
                nt.a_2.a.d("IOException or SocketException: %s", e)
            } else if (e is InterruptedException) {
                nt.a_2.a.d("InterruptedException: %s", e)
            } else if (e is NullPointerException || e is IllegalArgumentException) {
                nt.a_2.a.d("NullPointer or  IllegalArgument Exception: %s", e)
                Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), e)
            } else if (e is IllegalStateException) {
                nt.a_2.a.d("IllegalStateException", e)
                Thread.currentThread().uncaughtExceptionHandler!!.uncaughtException(Thread.currentThread(), e)
            } else {
                nt.a_2.a.d("Undeliverable exception received, not sure what to do: %s", e)
            }
        }
        mq.a_2.a = androidx.media3.session.a0_2(rxErrorHandler, 0)
    }

    override fun C(owner: u_2) {
        nt.a_2.a.e("App in foreground")
        inBackground = false
    }

    override fun r(owner: u_2) {
        nt.a_2.a.e("App in background")
        inBackground = true
        // Calls startService again on every move to the background, after inBackground is already
        // true.
        beaconHelper.startService()
    }

    companion object {
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * Starts true, so anything reading it before the first foreground callback treats the app
         * as backgrounded.
         */
        var inBackground: Boolean = true
            private set

        lateinit var context: HealthApplication
            private set

        // The same application, read under the names its callers use.
        @get:JvmName("instanceProperty") val instance: HealthApplication get() = context
        fun instance(): HealthApplication = context
        fun getInstance(): HealthApplication = context
        @get:JvmName("appContextProperty") val appContext: HealthApplication get() = context
        fun appContext(): HealthApplication = context
        fun getAppContext(): HealthApplication = context
        val holder: HealthApplication get() = context

        lateinit var rxBleClient: n0_2
    }

    /**
     * Nothing here cancels this MainScope, so work launched on the application runs until the
     * process ends.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    override fun d(): i {
        val builder = r8.g_2.a_2(applicationContext)
        val components = r8.b_2.a_2()
        if (Build.VERSION.SDK_INT >= 28) {
            components.e.add(t8.q_2.a_2())
        } else {
            components.e.add(t8.p_2.a_2())
        }
        builder.e = components.c()
        builder.c =
            lazy {
                val diskCacheBuilder = u8.a_2.a_3()
                val cacheDir = HealthApplication.context.cacheDir
                diskCacheBuilder.a = ps.d0_2.a_2.b(qr.c_2.i(cacheDir))
                diskCacheBuilder.a()
            }
        builder.d = lazy(AppBuildProvider)
        return builder.a()
    }
}
