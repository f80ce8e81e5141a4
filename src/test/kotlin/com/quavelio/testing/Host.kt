package com.quavelio.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.robolectric.Robolectric

/**
 * What the device does for the app and Robolectric leaves out: its key store and the manifest's content providers;
 * and the backend stand-in on a free local port, which the app is pointed at (one for the whole run).
 */
object Host {
    val backend: Backend by lazy { Backend.start(0).also { System.setProperty("app.baseUrl", it.url()) } }

    fun prepare() {
        backend
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }
}
