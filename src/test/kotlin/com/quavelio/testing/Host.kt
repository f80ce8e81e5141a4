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
        // frames come when the looper's clock moves on (see waitFor), as a display's do
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
    }

    /** The view of the screen [destination] once the navigation host shows it (resumed, its view made). */
    fun screen(activity: androidx.fragment.app.FragmentActivity, destination: Int): android.view.View {
        val host = activity.supportFragmentManager.findFragmentById(com.quavelio.R.id.nav_host_fragment)
            as androidx.navigation.fragment.NavHostFragment
        var view: android.view.View? = null
        waitFor(activity.resources.getResourceEntryName(destination)) {
            val shown = host.navController.currentDestination?.takeIf { it.id == destination }
                as androidx.navigation.fragment.FragmentNavigator.Destination?
            view = host.childFragmentManager.primaryNavigationFragment
                ?.takeIf { it.javaClass.name == shown?.className && it.isResumed }?.view
            view != null
        }
        return view!!
    }

    /** The app started by a user who has seen the tour: its sign-in screen. */
    fun startAtSignIn(): com.quavelio.ui.main.MainActivity {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putBoolean("com.quavelio.is_tour_completed", true).commit()
        return Robolectric.buildActivity(com.quavelio.ui.main.MainActivity::class.java).setup().get()
            .also { screen(it, com.quavelio.R.id.signinFragment) }
    }

    /** Fills in and sends the sign-in screen. */
    fun signIn(activity: androidx.fragment.app.FragmentActivity, email: String, password: String) {
        val screen = screen(activity, com.quavelio.R.id.signinFragment)
        screen.findViewById<android.widget.EditText>(com.quavelio.R.id.etEmail).setText(email)
        screen.findViewById<android.widget.EditText>(com.quavelio.R.id.etPassword).setText(password)
        val send = screen.findViewById<android.view.View>(com.quavelio.R.id.rbSignIn)
        waitFor("sign-in enabled") { send.isEnabled }
        send.performClick()
    }

    /** Taps the main button of the app's dialogs (its text takes the clicks). */
    fun tapOk(dialog: android.app.Dialog) =
        dialog.findViewById<android.view.View>(com.quavelio.R.id.btnOk).findViewById<android.view.View>(com.quavelio.R.id.tvButtonText).performClick()

    /**
     * Runs the main looper until [done] holds: the app's network calls answer on other threads. The looper's clock
     * moves a frame at a time (the dashboard's endless animations never let it fall idle).
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * An account on the backend stand-in, registered and (unless [activate] is false) activated from its mail;
     * [enrolled] also joins the program with it.
     */
    fun account(email: String, password: String, activate: Boolean = true, enrolled: Boolean = false) {
        checkNotNull(post("identity/api/accounts/register", """{"EmailAddress":"$email","Username":"$email","Password":"$password"}"""))
        if (activate) check((URL(backend.mailsTo(email).last().body()).openConnection() as HttpURLConnection).responseCode == 200)
        if (enrolled) {
            val login = post("identity/api/accounts/login", """{"username":"$email","password":"$password"}""")
            val token = com.google.gson.JsonParser.parseString(login).asJsonObject["access_token"].asString
            post("gamification/api/profiles", """{"gender":"M","dateOfBirth":"1990-01-01T00:00:00Z","height":170,"weight":70}""", "Bearer $token")
        }
    }

    /** POSTs to the stand-in; the body of its answer, or null when it refuses. */
    fun post(path: String, body: String, auth: String? = null, type: String = "application/json"): String? =
        (URL(backend.url() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", type)
            auth?.let { setRequestProperty("Authorization", it) }
            outputStream.use { it.write(body.toByteArray()) }
            if (responseCode == 200) inputStream.use { String(it.readBytes()) } else null
        }

    /** Signs [email] in from the app's start, keeps notifications off and opens the leaderboard tab. */
    fun signInToLeaderboard(email: String, password: String): com.quavelio.ui.main.MainActivity {
        val activity = startAtSignIn()
        signIn(activity, email, password)
        val keepOff = screen(activity, com.quavelio.R.id.notificationScreenFragment)
            .findViewById<android.widget.TextView>(com.quavelio.R.id.skipText)
        (keepOff.text as android.text.Spanned).getSpans(0, keepOff.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(keepOff)
        waitFor("the dashboard") { activity.findViewById<android.view.View>(com.quavelio.R.id.bottom_nav)?.isShown == true }
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.quavelio.R.id.bottom_nav)
            .selectedItemId = com.quavelio.R.id.leaderBoardFragment
        return activity
    }

    /**
     * [screen], once the navigation host's fragment manager has run the transactions the app committed (a device's
     * frame loop runs them; under this host a navigation made while a transaction's effects run can stay queued).
     */
    fun shown(activity: androidx.fragment.app.FragmentActivity, destination: Int): android.view.View {
        val host = activity.supportFragmentManager.findFragmentById(com.quavelio.R.id.nav_host_fragment)
            as androidx.navigation.fragment.NavHostFragment
        waitFor(activity.resources.getResourceEntryName(destination)) {
            host.childFragmentManager.executePendingTransactions()
            host.navController.currentDestination?.id == destination
        }
        host.childFragmentManager.executePendingTransactions()
        return screen(activity, destination)
    }
}
