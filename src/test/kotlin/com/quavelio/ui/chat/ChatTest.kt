/*
 * Robolectric tests of the dashboard's chat bot dialog, its ultimate goal dialog and the profile's
 * active session dialog, driven through real views while checking what Host.backend recorded. Each
 * test first reaches the dashboard through dashboard(), which also sets the shared activity field,
 * so that call must come before anything that reads activity. The chat tests then open the dialog
 * with OpenChatBotDialogAction, wait for the ChatFragment tagged chat_bot_dialog to resume, and
 * work on the views of its dialog window. botSays polls the message list until the bot's row for a
 * given text is in place.
 */
package com.quavelio.ui.chat

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chatui.ChatFragment
import app.dashboard.callbacks.OpenChatBotDialogAction
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.ui.dashboard.view.DashboardFragment
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {
    /**
     * Set only by dashboard(); a test that reads it before that call fails on the uninitialized
     * lateinit.
     */
    private lateinit var activity: MainActivity

    /** An enrolled user on the dashboard, past the notifications question. */
    private fun dashboard(email: String): DashboardFragment {
        activity = Host.atDashboard(email)
        return Host.dashboard(activity)
    }

    /** The chat opened from the dashboard, its socket open. */
    private fun openChat(email: String): View {
        val dashboard = dashboard(email)
        OpenChatBotDialogAction(dashboard)()
        // Reassigned inside the polling lambda so the fragment from the last lookup is the one
        // returned; the nullable cast yields null, not an exception, while no fragment has the tag
        // yet.
        var chat: ChatFragment? = null
        Host.waitFor("the chat") {
            chat = dashboard.childFragmentManager.findFragmentByTag("chat_bot_dialog") as ChatFragment?
            chat?.isResumed == true
        }
        // The chat's views live in the dialog's own window, not the activity's, so lookups start
        // from that window's decor view.
        return chat!!.requireDialog().window!!.decorView
    }

    /**
     * Returns the bot row whose message contains text, searching only the rows the list has laid
     * out as children, not the whole adapter.
     */
    private fun botSays(chat: View, text: String): View {
        val list = chat.findViewById<RecyclerView>(R.id.rvChat)
        var row: View? = null
        Host.waitFor("the bot's reply to $text") {
            // lastOrNull so the newest matching row wins when the same text is shown more than
            // once.
            row = (0 until list.childCount).map { list.getChildAt(it) }.lastOrNull {
                it.findViewById<View>(R.id.ivBot) != null && it.findViewById<TextView>(R.id.tvMessage).text.contains(text)
            }
            // A row still offset sideways is not accepted yet; the wait ends once its translationX
            // is back at 0.
            row?.translationX == 0f
        }
        return row!!
    }

    @Test
    fun aQuestionIsAnsweredAndItsAnswerVotedOnTheBackend() {
        val chat = openChat("ask@example.com")
        chat.findViewById<EditText>(R.id.botChatEditText).setText("Is coffee bad for me?")
        chat.findViewById<View>(R.id.clSend).performClick()

        val reply = botSays(chat, "Is coffee bad for me?")
        // Sending clears the input field.
        assertEquals("", chat.findViewById<EditText>(R.id.botChatEditText).text.toString())
        reply.findViewById<View>(R.id.ivLike).performClick()
        // A lambda so each poll rereads the backend; the last bot line there is the answer just
        // voted on.
        val answer = { Host.backend.chat.lines("ask@example.com").last { it.fromBot } }
        // Like then dislike: the backend's rating goes from 1 to 2, and waiting on it shows that
        // each vote reached the backend.
        Host.waitFor("the vote up") { answer().rating == 1 }
        reply.findViewById<View>(R.id.ivDisike).performClick()
        Host.waitFor("the vote down") { answer().rating == 2 }
    }

    @Test
    fun theQuickOptionsAskTheirQuestionsTheCalculationOneAfterTheDisclaimer() {
        val chat = openChat("options@example.com")
        // Read before the tap, since the random option asks the question it currently shows.
        val suggested = chat.findViewById<TextView>(R.id.tvAskOption).text.toString()
        chat.findViewById<View>(R.id.randomOption).performClick()
        botSays(chat, suggested)

        chat.findViewById<View>(R.id.calOption).performClick()
        // The calculation option opens the medical disclaimer first; its question is asked only
        // after Accept.
        val disclaimer = ShadowDialog.getLatestDialog()
        assertTrue(ScreenTools.visibleTexts(disclaimer.window!!.decorView).contains(activity.getString(R.string.medical_disclaimer1)))
        disclaimer.findViewById<View>(R.id.btn_accept).performClick()
        botSays(chat, activity.getString(R.string.ask_cal))
        // The random question and the calculation question, each with a bot answer, are expected
        // to make four backend lines.
        assertEquals(4, Host.backend.chat.lines("options@example.com").size)
    }

    @Test
    fun theMicAsksForTheMicrophoneThenListensInTheBotsLanguage() {
        val chat = openChat("mic@example.com")
        val mic = chat.findViewById<View>(R.id.ivMic)
        mic.performClick()
        // With the microphone not yet granted, the first tap only asks for RECORD_AUDIO.
        assertTrue(Manifest.permission.RECORD_AUDIO in shadowOf(activity).lastRequestedPermission.requestedPermissions)

        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        mic.performClick()
        val recognizer = shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // English is the bot's language until the user picks another, so the recognizer is asked
        // for en-US.
        assertEquals("en-US", recognizer.lastRecognizerIntent.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE))

        // the bot's language is kept, and the mic listens in it
        chat.findViewById<View>(R.id.rbArabic).performClick()
        // The language choice is stored in ChatBotPrefs, and the mic reads it from there.
        assertEquals(false, app.bottle2.ChatBotPrefs.isBotLanguageEnglish(activity))
        mic.performClick()
        mic.performClick()
        val arabic = shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("ar", arabic.lastRecognizerIntent.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE))
    }

    @Test
    fun aTokenRefusedByTheChatClosesItAndTheErrorShows() {
        val chat = openChat("closed@example.com")
        chat.findViewById<EditText>(R.id.botChatEditText).setText("Hello")
        chat.findViewById<View>(R.id.clSend).performClick()
        botSays(chat, "Hello")

        // Revokes the app's stored access token at the identity endpoint as a form post, so the
        // already open chat now holds a refused token.
        Host.post("identity/connect/revocation", "token=" + app.bottle2.TokenStore.getPrefs().getString("com.quavelio.accesstoken", null),
            type = "application/x-www-form-urlencoded")
        chat.findViewById<EditText>(R.id.botChatEditText).setText("Still there?")
        chat.findViewById<View>(R.id.clSend).performClick()
        // the options are still shown, so the error is shown under them
        Host.waitFor("the error") { chat.findViewById<View>(R.id.tvErrOptions).isShown }
        // a question sent on the closed socket is dropped, not sent again nor a crash
        chat.findViewById<EditText>(R.id.botChatEditText).setText("Anyone?")
        chat.findViewById<View>(R.id.clSend).performClick()
        // Four rows: Hello, its answer, Still there? and Anyone?, so the question sent on the
        // closed socket is still shown in the list.
        Host.waitFor("the question shown") { chat.findViewById<RecyclerView>(R.id.rvChat).adapter!!.itemCount == 4 }
        // Only Hello reached the backend; neither question sent after the revocation was
        // delivered.
        assertEquals(listOf("Hello"), Host.backend.chat.lines("closed@example.com").filter { !it.fromBot }.map { it.text })
    }

    @Test
    fun theUltimateGoalOpensFromItsCardAndGotItClosesIt() {
        val dashboard = dashboard("goal@example.com")
        // The card's handler is called directly instead of tapping the card.
        dashboard.onCardClicked()
        var dialog: DialogFragment? = null
        Host.waitFor("the ultimate goal") {
            dialog = dashboard.childFragmentManager.findFragmentByTag("ultimate_goal_dialog") as DialogFragment?
            dialog?.isResumed == true
        }
        dialog!!.requireDialog().findViewById<View>(R.id.got_it).performClick()
        // Got it closes the dialog, which the test checks by the tag no longer being found.
        Host.waitFor("the dialog to close") { dashboard.childFragmentManager.findFragmentByTag("ultimate_goal_dialog") == null }
    }

    @Test
    fun signingOutDuringAnActiveSessionShowsTheActiveSessionDialog() {
        dashboard("session@example.com")
        // A saved active BIKING state makes sign out show the active session dialog instead of
        // signing out.
        app.bottle2.ObreNiaPrefs.saveActivityState(activity, "BIKING", true)
        // Selecting the item navigates to the profile just as a tap on it would.
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profileFragment
        Host.screen(activity, R.id.profileFragment).findViewById<View>(R.id.btnSignOut).performClick()
        val profile = Host.shown(activity)
        Host.waitFor("the active session dialog") { profile.childFragmentManager.findFragmentByTag("active_session_dialog") != null }
        val dialog = (profile.childFragmentManager.findFragmentByTag("active_session_dialog") as DialogFragment).requireDialog()
        assertEquals(activity.getString(R.string.active_session, activity.getString(R.string.biking_session)),
            dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.ok).performClick()
        Host.waitFor("the dialog to close") { profile.childFragmentManager.findFragmentByTag("active_session_dialog") == null }
        // OK only closes the dialog: no sign_out fragment is ever added.
        assertEquals(null, profile.childFragmentManager.findFragmentByTag("sign_out"))
    }

    /**
     * A token the chat refuses at opening fails the socket: the options still show, with no error (the code shows one
     * only under an option's question in flight, or as a retry row after a conversation), and what is asked on the
     * failed socket is shown and dropped.
     */
    @Test
    fun aTokenRefusedAtOpeningLeavesTheOptionsAndDropsTheQuestions() {
        // The token is revoked before the chat opens, so its socket fails at opening rather than
        // during a conversation.
        dashboard("refusedchat@example.com")
        Host.post("identity/connect/revocation", "token=" + app.bottle2.TokenStore.getPrefs().getString("com.quavelio.accesstoken", null),
            type = "application/x-www-form-urlencoded")
        OpenChatBotDialogAction(Host.dashboard(activity))()
        var fragment: ChatFragment? = null
        // Waits also for the view model's emptyEvent to hold a value, which only the failed
        // opening is taken to produce here.
        Host.waitFor("the refused chat") {
            fragment = Host.dashboard(activity).childFragmentManager.findFragmentByTag("chat_bot_dialog") as ChatFragment?
            fragment?.isResumed == true && fragment!!.viewModel.emptyEvent.value != null
        }
        val chat = fragment!!.requireDialog().window!!.decorView
        chat.findViewById<View>(R.id.randomOption).performClick()
        val rows = chat.findViewById<RecyclerView>(R.id.rvChat).adapter!!
        // A single row, the question with no answer, and the loader hidden.
        Host.waitFor("the question shown") { rows.itemCount == 1 && !chat.findViewById<View>(R.id.loader).isShown }
        assertTrue(chat.findViewById<View>(R.id.llOptionsContainer).isShown)
        // Neither error view shows, as the test's comment above explains.
        assertEquals(listOf(false, false), listOf(R.id.tvErrOptions, R.id.tvErrorSending).map { chat.findViewById<View>(it).isShown })
        // Nothing at all reached the backend for this user.
        assertEquals(emptyList<Any>(), Host.backend.chat.lines("refusedchat@example.com"))
    }
}
