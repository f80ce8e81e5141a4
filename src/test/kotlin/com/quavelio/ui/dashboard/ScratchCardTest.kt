/*
 * Tests the dashboard carousel's scratch card and quiz card. scratchCard clicks the carousel's
 * right arrow until the scratch item is current, then finds the ScratchAndPlay view by searching
 * the carousel's view tree. The scratch tests reveal the card by dragging or through showRevealed,
 * accept it with its challenge or booster button, and check the result in the main view model, the
 * backend or a snackbar. answerQuiz opens the quiz sheet from the first card, picks one of its two
 * answers and submits, then hands the dashboard and the sheet to the right-answer and wrong-answer
 * checks.
 */
package com.quavelio.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bottle2.TokenStore
import app.domain.KpiType
import com.google.gson.JsonParser
import com.quavelio.R
import com.quavelio.data.models.api.SyncEventsBody
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.testing.call
import com.quavelio.testing.token
import com.quavelio.ui.dashboard.view.DashboardFragment
import com.quavelio.ui.main.MainActivity
import com.quavelio.ui.scratchCard.view.ScratchAndPlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import quiz.QuizBottomSheet
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchCardTest : AppTest() {
    /**
     * Pre-order depth-first search: the view itself wins if it has the type, otherwise a
     * ViewGroup's children are searched in index order and the first hit is returned. A
     * non-matching plain View gives null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** The dashboard with its scratch card on screen (the carousel's arrow moves past the quiz). */
    private fun scratchCard(activity: MainActivity): ScratchAndPlay {
        val dashboard = Host.dashboard(activity)
        // indexOfScratchItem stays negative until the carousel holds a scratch card.
        Host.waitFor("the scratch card") { dashboard.carouselAdapter.indexOfScratchItem() >= 0 }
        while (dashboard.binding.vpCarousel.getCurrentItem() < dashboard.carouselAdapter.indexOfScratchItem())
            // After each arrow click, Host.waitFor runs once with an always-true condition before
            // the current item is read again.
            dashboard.binding.ivRightArrow.performClick().also { Host.waitFor("the next card") { true } }
        var card: ScratchAndPlay? = null
        // The card must be laid out, because the drag loop uses the layer's height and width.
        Host.waitFor("the scratch card shown") { card = find(dashboard.binding.vpCarousel, ScratchAndPlay::class.java); card?.isLaidOut == true }
        return card!!
    }

    /**
     * The challenge button is a compound view, so the click goes to its inner tvButtonText.
     */
    private fun accept(card: ScratchAndPlay) =
        card.binding.btnActivateChallenge.findViewById<View>(R.id.tvButtonText).performClick()

    @Test
    fun aScratchedChallengeIsAcceptedAndAborted() {
        val activity = Host.atDashboard("scratch@example.com")
        val card = scratchCard(activity)
        val layer = card.binding.scratchViewLayout
        var y = 0f
        // Strokes run across the full width, 30 px apart from the top, until the card reports it
        // is revealed or y passes the layer's height. For example, a 300 px layer gets at most 10
        // strokes, at y 0 to 270.
        while (!layer.scratchCard.isRevealed && y < layer.height) {
            Host.drag(layer, 0f, y, layer.width.toFloat(), y); y += 30f
        }
        assertTrue(layer.scratchCard.isRevealed)
        assertTrue(ScreenTools.visibleTexts(card).contains("Drink 1.5 litres of water today"))
        ScreenTools.screenshot(activity, "scratch_card")

        accept(card)
        // Both the accepted flag and a shown abort link are needed, so the abort is tapped only
        // once it is visible.
        Host.waitFor("the challenge active") { activity.mainViewModel.scratchState.value?.accepted == true && card.binding.tvAbort.isShown }
        card.binding.tvAbort.performClick()
        // The abort asks for confirmation in a dialog, and OK on the latest dialog confirms it.
        Host.tapOk(ShadowDialog.getLatestDialog())
        // Once aborted, the carousel drops the scratch item, so its index turns negative.
        Host.waitFor("the card gone") { Host.dashboard(activity).carouselAdapter.indexOfScratchItem() < 0 }
    }

    @Test
    fun aCardAlreadyUsedIsRefused() {
        val activity = Host.atDashboard("used@example.com")
        val card = scratchCard(activity)
        // The card's id from the scratch state is used to accept it on the backend before the app
        // tries to.
        val id = activity.mainViewModel.scratchState.value!!.id
        // accepted meanwhile on another device
        (URL(Host.backend.url() + "gamification/api/scratch/accept/$id").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            setRequestProperty("Authorization", "Bearer " + TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
            check(responseCode == 200)
        }
        // showRevealed uncovers the card without the drag strokes of the first test.
        card.binding.scratchViewLayout.scratchCard.showRevealed()
        accept(card)
        Host.waitFor("the refusal") {
            // The refusal is the snackbar that shows accept_challenge_error.
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.accept_challenge_error)
        }
    }

    @Test
    fun anAcceptedBoosterMultipliesItsKpisPoints() {
        val email = "booster@example.com"
        // Everything up to the sign-in happens on the backend alone, so the card the app first
        // loads is already the booster.
        Host.account(email, "Secret123", enrolled = true)
        // the challenge dealt first was accepted and aborted on another device: the next card is a booster
        val token = Host.token(email)
        // The scratch answer wraps the card in a scratch object, whose id the accept and abort
        // calls take.
        val challenge = JsonParser.parseString(Host.call("GET", "gamification/api/scratch", token)).asJsonObject["scratch"].asJsonObject["id"].asString
        // Each call must give a non-null answer.
        checkNotNull(Host.call("PUT", "gamification/api/scratch/accept/$challenge", token))
        checkNotNull(Host.call("PUT", "gamification/api/scratch/abort/$challenge", token))
        val activity = Host.signedIn(email, "Secret123")
        val card = scratchCard(activity)
        card.binding.scratchViewLayout.scratchCard.showRevealed()
        // Both the multiplier and the booster's description must be visible on the revealed card.
        Host.waitFor("the booster shown") { ScreenTools.visibleTexts(card).containsAll(listOf("x2", "Double points for your steps")) }

        // The booster has its own button, clicked through its inner tvButtonText.
        card.binding.btnActivateBooster.findViewById<View>(R.id.tvButtonText).performClick()
        Host.waitFor("the booster active") { activity.mainViewModel.scratchState.value?.accepted == true }
        // the day's steps reach their goal: its 20 points, doubled
        val repository = activity.mainViewModel.healthRepository
        Host.waitFor("the first sync") { repository.kpiIdFor(KpiType.steps) != null && !activity.mainViewModel.isSyncing }
        // 8000 steps today, with an empty activityDate, reach the goal worth 20 points, and the
        // booster doubles this to 40.
        activity.onSyncEvents(listOf(SyncEventsBody(activityDate = "", kpiId = repository.kpiIdFor(KpiType.steps)!!, value = 8000.0)))
        Host.waitFor("the doubled points") { repository.getUser().value?.points == 40.0 }
    }

    /**
     * Needs the quiz to be the carousel's first item and the current one. It taps play, waits for
     * the sheet and exactly two answers, clicks the answer at index answer and then the action
     * button. It asserts nothing itself.
     */
    private fun answerQuiz(activity: MainActivity, answer: Int): Pair<DashboardFragment, QuizBottomSheet> {
        val dashboard = Host.dashboard(activity)
        Host.waitFor("the quiz card") { dashboard.carouselAdapter.indexOfQuizItem() == 0 && dashboard.binding.vpCarousel.getCurrentItem() == 0 }
        var play: View? = null
        Host.waitFor("the quiz card shown") { play = dashboard.binding.vpCarousel.findViewById(R.id.btPlay); play?.isShown == true }
        play!!.performClick()
        Host.waitFor("the quiz") { dashboard.quizBottomSheet?.view != null }
        val sheet = dashboard.quizBottomSheet!!
        val answers = sheet.binding.itemList
        // With exactly two answers, 0 and 1 are the only valid indexes.
        Host.waitFor("the answers") { answers.childCount == 2 }
        answers.getChildAt(answer).performClick()
        sheet.binding.actionButton.binding.tvBtn.performClick()
        return dashboard to sheet
    }

    @Test
    fun aRightAnswerEarnsTheQuestionsPointsWithTheCelebration() {
        val activity = Host.atDashboard("quiz@example.com")
        // Index 0 is the right answer, as the wrong-answer test confirms by finding answers[0]
        // marked correct.
        val (dashboard, _) = answerQuiz(activity, 0)
        Host.waitFor("the celebration") { dashboard.childFragmentManager.findFragmentByTag("activity_points_celebration") != null }
    }

    @Test
    fun aWrongAnswerEarnsNothingAndShowsTheRightOne() {
        val activity = Host.atDashboard("miss@example.com")
        val (dashboard, sheet) = answerQuiz(activity, 1)
        // After a wrong pick, answer 0 is marked correct, the action button reads close and no
        // points celebration is added.
        Host.waitFor("the right answer marked") { sheet.adapter.answers[0].isCorrect }
        assertEquals(activity.getString(R.string.close), sheet.binding.actionButton.buttonText)
        assertEquals(null, dashboard.childFragmentManager.findFragmentByTag("activity_points_celebration"))
    }
}
