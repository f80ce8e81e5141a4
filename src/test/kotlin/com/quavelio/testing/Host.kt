package com.quavelio.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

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

    /** Taps the main button of the app's dialogs (its text takes the clicks). */
    fun tapOk(dialog: android.app.Dialog) =
        dialog.findViewById<android.view.View>(com.quavelio.R.id.btnOk).findViewById<android.view.View>(com.quavelio.R.id.tvButtonText).performClick()

    /** Runs the main looper until [done] holds: the app's network calls answer on other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** An account on the backend stand-in, registered and (unless [activate] is false) activated from its mail. */
    fun account(email: String, password: String, activate: Boolean = true) {
        post("identity/api/accounts/register", """{"EmailAddress":"$email","Username":"$email","Password":"$password"}""")
        if (activate) get(backend.mailsTo(email).last().body)
    }

    private fun post(path: String, json: String) = (URL(backend.url() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        check(responseCode == 200) { "$path: $responseCode" }
    }

    private fun get(url: String) = (URL(url).openConnection() as HttpURLConnection).run { check(responseCode == 200) { "$url: $responseCode" } }
}
