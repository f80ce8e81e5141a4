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
 * and the backend stand-in on a free local port, which the app is pointed at (one per Robolectric sandbox: a test
 * class of another graphics mode or config runs in its own, with its own Host and backend).
 */
object Host {
    val backend: Backend by lazy { Backend.start(0).also { System.setProperty("app.baseUrl", it.url()) } }

    fun prepare() {
        backend
        // frames come when the looper's clock moves on (see waitFor), as a display's do
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        composeFrames()
        FakeAndroidKeyStore.install()
        app.bottle2.DialogHelper.pendingDialogs.clear() // a new process: no dialogs of earlier tests' activities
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

    /** The app's latest dialog once it shows, saying [text]. */
    fun dialogSaying(text: String): android.app.Dialog {
        waitFor(text) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()
                ?.let { it.isShowing && text in ScreenTools.visibleTexts(it.window!!.decorView) } == true
        }
        return org.robolectric.shadows.ShadowDialog.getLatestDialog()
    }

    /**
     * Runs the main looper until [done] holds: the app's network calls answer on other threads. The looper's clock
     * moves a frame at a time (the dashboard's endless animations never let it fall idle).
     */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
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

    /** An enrolled user signed in from the app's start, on the profile tab: its screen. */
    fun atProfile(email: String): Pair<com.quavelio.ui.main.MainActivity, android.view.View> {
        val activity = atDashboard(email)
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.quavelio.R.id.bottom_nav)
            .selectedItemId = com.quavelio.R.id.profileFragment
        return activity to screen(activity, com.quavelio.R.id.profileFragment)
    }

    /** An enrolled user signed in from the app's start, on the dashboard (notifications kept off). */
    fun atDashboard(email: String, password: String = "Secret123"): com.quavelio.ui.main.MainActivity {
        account(email, password, enrolled = true)
        return signedIn(email, password)
    }

    /** Signs the user of an account the test made in (notifications kept off) and opens the bottom-navigation [tab]; its screen. */
    fun signInToTab(email: String, password: String, tab: Int): Pair<com.quavelio.ui.main.MainActivity, android.view.View> {
        val activity = signedIn(email, password)
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.quavelio.R.id.bottom_nav).selectedItemId = tab
        return activity to screen(activity, tab)
    }

    /** Signs the user of an account the test made in from the start, past the notifications question ("keep off"): the dashboard. */
    fun signedIn(email: String, password: String): com.quavelio.ui.main.MainActivity =
        startAtSignIn().also { signInKeepingNotificationsOff(it, email, password) }

    /** Signs the user in on [activity]'s sign-in screen, past the notifications question ("keep off"), to the dashboard. */
    fun signInKeepingNotificationsOff(activity: androidx.fragment.app.FragmentActivity, email: String, password: String) {
        signIn(activity, email, password)
        val keepOff = screen(activity, com.quavelio.R.id.notificationScreenFragment).findViewById<android.widget.TextView>(com.quavelio.R.id.skipText)
        (keepOff.text as android.text.Spanned).getSpans(0, keepOff.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(keepOff)
        screen(activity, com.quavelio.R.id.dashboardFragment)
    }

    /** The sheet shown under [tag] by [owner] (the app shows its sheets on child fragment managers). */
    fun sheet(owner: androidx.fragment.app.Fragment, tag: String): androidx.fragment.app.DialogFragment {
        waitFor("sheet $tag") { (owner.childFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.isResumed == true }
        return owner.childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
    }

    /** The fragment the navigation host shows. */
    fun shown(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.Fragment =
        (activity.supportFragmentManager.findFragmentById(com.quavelio.R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** GETs from the stand-in as the signed-in user of the app; the answer's JSON. */
    fun get(path: String): com.google.gson.JsonObject =
        (URL(backend.url() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer " + app.bottle2.TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
            com.google.gson.JsonParser.parseString(inputStream.use { String(it.readBytes()) }).asJsonObject
        }

    private var playback: org.robolectric.android.controller.ServiceController<com.quavelio.player.PlaybackService>? = null

    /**
     * Robolectric binds no service by itself: the app's media session service is created and bound as the system
     * does when a MediaController asks for it. The one of an earlier test is destroyed (its session's id is taken).
     */
    fun bindPlaybackService(): com.quavelio.player.PlaybackService {
        val app = ApplicationProvider.getApplicationContext<Application>()
        playback?.destroy()
        val service = Robolectric.buildService(com.quavelio.player.PlaybackService::class.java).create().also { playback = it }.get()
        val component = android.content.ComponentName(app, com.quavelio.player.PlaybackService::class.java)
        val intent = android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
        return service
    }

    /** The dashboard screen's fragment. */
    fun dashboard(activity: androidx.fragment.app.FragmentActivity) = shown(activity) as com.quavelio.ui.dashboard.view.DashboardFragment

    /**
     * Taps the Compose element in [root] (in any window of the app, when null) that shows [text] (any, when null): a
     * person's tap, its click action; with [tap] false, only waits until the text shows. With [described], the element
     * is the one [text] describes (an image's content description).
     */
    fun tapText(root: android.view.View?, text: String?, tap: Boolean = true, described: Boolean = false) {
        fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> =
            (if (v is androidx.compose.ui.platform.ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
            listOf(n) + n.children.flatMap { nodes(it) }
        var click: (() -> Boolean)? = null
        waitFor("\"$text\" on the screen") {
            val windows = root?.let { listOf(it) } ?: Class.forName("android.view.WindowManagerGlobal").run {
                getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<*>
            }.filterIsInstance<android.view.View>()
            click = windows.flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.firstNotNullOfOrNull { n ->
                (if (described) n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { null }
                    ?.contains(text) == true
                else n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }
                    .let { t -> text == null || t?.any { it.text.contains(text) } == true })
                    .takeIf { it }?.let {
                        if (!tap) ({ true }) else n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.OnClick) { null }?.action
                    }
            }
            click != null
        }
        click!!.invoke()
    }

    /** Drags a finger over [view] from ([x0], [y0]) to ([x1], [y1]) in [steps] moves, as a person does. */
    fun drag(view: android.view.View, x0: Float, y0: Float, x1: Float, y1: Float, steps: Int = 20) {
        val t = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) =
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0).also { waitFor("the touch") { true } })
        send(android.view.MotionEvent.ACTION_DOWN, x0, y0)
        for (i in 1..steps) send(android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps)
        send(android.view.MotionEvent.ACTION_UP, x1, y1)
    }

    /** Signs the user of an account the test made in (notifications kept off) and opens the leaderboard tab. */
    fun signInToLeaderboard(email: String, password: String): com.quavelio.ui.main.MainActivity =
        signedIn(email, password).also {
            it.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.quavelio.R.id.bottom_nav)
                .selectedItemId = com.quavelio.R.id.leaderBoardFragment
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

/** The user's profile as the backend stand-in answers it to the user signed in with [password]. */
fun Host.profile(email: String, password: String): com.google.gson.JsonObject {
    val login = post("identity/api/accounts/login", """{"username":"$email","password":"$password"}""")
    val token = com.google.gson.JsonParser.parseString(login).asJsonObject["access_token"].asString
    return (URL(backend.url() + "gamification/api/profiles").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "Bearer $token") }
        .inputStream.use { com.google.gson.JsonParser.parseReader(it.reader()).asJsonObject }
}

/** The user of [email] (an enrolled account) signed in to the leaderboard tab, past its explanation, who voted for the first group: on the ranking. */
fun Host.votedOnLeaderboard(email: String, password: String = "Secret123"): com.quavelio.ui.main.MainActivity {
    val activity = signInToLeaderboard(email, password)
    shown(activity, com.quavelio.R.id.howItWorksFragment)
    activity.onBackPressedDispatcher.onBackPressed()
    shown(activity, com.quavelio.R.id.leaderboardVotingFragment).findViewById<android.view.View>(com.quavelio.R.id.voteButton)
        .findViewById<android.view.View>(com.quavelio.R.id.tvBtn).performClick()
    tapOk(org.robolectric.shadows.ShadowDialog.getLatestDialog())
    shown(activity, com.quavelio.R.id.leaderBoardFragmentMain)
    return activity
}

/**
 * The tracker's sign-in as the browser runs it: the app's authorization screen, started by [activity] for its result,
 * opens the sign-in page in a Custom Tab (its intent is returned; null when no browser could open it); [answer] gives
 * where the page sends the browser back (null: the tab is closed), which is handed to that screen as a browser does;
 * its result goes back to [activity].
 */
fun Host.trackerSignIn(activity: android.app.Activity, answer: (android.net.Uri) -> android.net.Uri?): android.content.Intent? {
    var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
    waitFor("the tracker's authorization") {
        request = generateSequence { shadowOf(activity).nextStartedActivityForResult } // (the pages the app opened are there too)
            .firstOrNull { it.intent.component?.className == com.quavelio.ui.redirectUri.RedirectUriActivity::class.java.name }
        request != null
    }
    val screen = Robolectric.buildActivity(com.quavelio.ui.redirectUri.RedirectUriActivity::class.java, request!!.intent).setup()
    val tab = shadowOf(screen.get()).nextStartedActivity
    if (!screen.get().isFinishing) {
        val back = answer(tab.data!!)
        screen.pause()
        back?.let { screen.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, it)) }
        screen.resume()
    }
    shadowOf(activity).receiveResult(request!!.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
    return tab
}

/** The tracker's sign-in page (the stand-in's), asked with the query of the page the app opened: where it sends the browser back. */
fun Host.trackerPage(page: android.net.Uri): android.net.Uri =
    (URL(backend.url() + "oauth/authorize?" + page.encodedQuery).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        check(responseCode == 302) { "sign-in page answered $responseCode" }
        android.net.Uri.parse(getHeaderField("Location"))
    }

/** Taps the tile of tracker [type] in a trackers list. */
fun Host.tapTracker(list: androidx.recyclerview.widget.RecyclerView, type: app.domain.HealthSource) {
    val at = (list.adapter as app.cyveto.HealthTrackerAdapter).selectedItems.indexOfFirst { it.type == type }
    waitFor("the $type tile") { list.findViewHolderForAdapterPosition(at) != null }
    list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(com.quavelio.R.id.card_main).performClick()
}

/**
 * Compose's UI dispatcher (one for the main thread, kept across tests) asks the Choreographer for a frame once and
 * waits for it; a frame it asked for while an earlier test ran was dropped when the sandbox reset the main looper and
 * the Choreographer, and the dispatcher would wait for it for ever (no recomposition after a tap): it is asked again.
 */
private fun Host.composeFrames() {
    val ui = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlinx.coroutines.CoroutineDispatcher] as androidx.compose.ui.platform.AndroidUiDispatcher
    val field = { name: String -> ui.javaClass.getDeclaredField(name).apply { isAccessible = true } }
    if (field("scheduledFrameDispatch").getBoolean(ui)) ui.choreographer.postFrameCallback(field("dispatchCallback").get(ui) as android.view.Choreographer.FrameCallback)
}

/** The access token the stand-in gives [email] at sign-in. */
fun Host.token(email: String, password: String = "Secret123"): String =
    com.google.gson.JsonParser.parseString(post("identity/api/accounts/login", """{"username":"$email","password":"$password"}"""))
        .asJsonObject["access_token"].asString

/** Hands [activity] the link [link] as the dynamic-links service does for a link it resolved (a new intent). */
fun Host.openLink(activity: android.app.Activity, link: String) {
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
    com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
        com.google.firebase.dynamiclinks.internal.DynamicLinkData(link, link, 0, 0L, null, null), intent,
        "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
    org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent::class.java, intent))
}

/** Sends [method] [path] (with [body]) to the stand-in as the user of [token]; the body of its answer, or null when it refuses. */
fun Host.call(method: String, path: String, token: String, body: String? = null): String? =
    (URL(backend.url() + path).openConnection() as HttpURLConnection).run {
        requestMethod = method; setRequestProperty("Authorization", "Bearer $token")
        body?.let { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { o -> o.write(it.toByteArray()) } }
        if (responseCode == 200) inputStream.use { String(it.readBytes()) } else null
    }

/** A new user signed in for the first time from the app's start: onboarding starts with the health conditions. */
fun Host.newUser(email: String): com.quavelio.ui.main.MainActivity {
    account(email, "Secret123")
    return startAtSignIn().also { signIn(it, email, "Secret123") }
}

/** The health [conditions] of [activity] with [off] switched off, then the program details (female): their screen. */
fun Host.details(conditions: android.view.View, activity: androidx.fragment.app.FragmentActivity, vararg off: app.domain.HealthHabit): android.view.View {
    val list = conditions.findViewById<androidx.recyclerview.widget.RecyclerView>(com.quavelio.R.id.rvHealthConditions)
    val items = (list.adapter as app.cyveto.HealthConditionsAdapter).items
    for (at in off.map { habit -> items.indexOfFirst { it.type == habit } }) {
        waitFor("the conditions shown") { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.view.View>(com.quavelio.R.id.switchItem).performClick()
    }
    conditions.findViewById<android.view.View>(com.quavelio.R.id.btnNext).performClick()
    val info = screen(activity, com.quavelio.R.id.onboardingInformationFragment)
    info.findViewById<android.view.View>(com.quavelio.R.id.rbFemale).performClick()
    return info
}

/** Joins the program on the program details [info], born 20 May 1990. */
fun Host.join(info: android.view.View) {
    info.findViewById<android.view.View>(com.quavelio.R.id.etDob).performClick()
    val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    picker.updateDate(1990, java.util.Calendar.MAY, 20)
    picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    val join = info.findViewById<com.quavelio.ui.components.rounded.RoundedButton>(com.quavelio.R.id.rbDone).binding.tvBtn
    waitFor("join enabled") { join.isEnabled }
    join.performClick()
}
