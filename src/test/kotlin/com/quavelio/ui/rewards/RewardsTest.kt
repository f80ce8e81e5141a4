/*
 * Tests the rewards tab against the backend's gamification API: browsing marketplaces, search and
 * the city and category filters, redeeming rewards and merchant offers, merchant PINs, and the
 * redeemed items list with its used, unused and expired entries. rewardsTab and redeemedItems
 * create an enrolled account with awarded points, redeem through direct API calls where asked,
 * sign in to the tab and store the activity in the shared field that fragment, sheet and the tests
 * read. The View extensions find texts, rows and clickable parents in the view tree. api makes
 * authenticated calls for the user after a fresh login, and shot writes PNG pictures of sheets
 * under target/screenshots.
 */
package com.quavelio.ui.rewards

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** A phone's screen (Robolectric's default one shows a single reward card at a time). */
@Config(qualifiers = "w411dp-h891dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RewardsTest : AppTest() {
    /**
     * Every account in these tests is created with this password, and api logs in with it.
     */
    private val password = "Secret123"
    private lateinit var activity: MainActivity

    /** An enrolled user who earned [points], on the rewards tab once its first marketplace shows. */
    private fun rewardsTab(email: String, points: Long): View {
        // The account is created, the points awarded and the user signed in, in that order, so the
        // tab opens on the awarded balance.
        Host.account(email, password, enrolled = true)
        Host.backend.award(email, points, "test activity")
        val (main, screen) = Host.signInToTab(email, password, R.id.rewardsFragment)
        activity = main
        // The balance has to read exactly the awarded points, so 500 shows as "500".
        Host.waitFor("the balance and the first marketplace") { screen.shows("$points") && screen.shows("Coffee voucher") }
        return screen
    }

    /**
     * The redeemed items of a user who earned 1000 points and redeemed through the stand-in (paths and bodies),
     * [daysLater] days later by the stand-in's clock.
     */
    private fun redeemedItems(email: String, vararg redeemed: Pair<String, String?>, daysLater: Int = 0): View {
        Host.account(email, password, enrolled = true)
        Host.backend.award(email, 1000, "test activity")
        // Each pair is posted as it is, before sign-in, so the tab starts out with these
        // redemptions.
        redeemed.forEach { (path, body) -> api("POST", path, email, body) }
        // backend.daysAhead moves the backend's clock forward by the given number of days. The
        // property stays set until it is cleared, which the expiry test does in finally.
        System.setProperty("backend.daysAhead", "$daysLater")
        val (main, rewards) = Host.signInToTab(email, password, R.id.rewardsFragment)
        activity = main
        // The button text is the redeemed count formatted into R.string.redeemed_number; two pairs
        // give "2".
        Host.waitFor("the redeemed button") { rewards.shows(activity.getString(R.string.redeemed_number, "${redeemed.size}")) }
        rewards.findViewById<View>(R.id.redeemedButton).performClick()
        return Host.screen(activity, R.id.redeemedItemsFragment)
    }

    /** A picture of [view] (a sheet's window, which the activity's screenshot leaves out). */
    private fun shot(view: View, name: String) = Host.waitFor("$name laid out") { view.width > 0 }.let { java.io.File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream().use {
        android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            .also { b -> view.draw(android.graphics.Canvas(b)) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    } }

    /**
     * Needs an exact match with some visible text, so a substring does not count.
     */
    private fun View.shows(text: String) = ScreenTools.visibleTexts(this).any { it == text }

    /**
     * Depth-first search, children in index order, for the first shown TextView whose text equals
     * text; null when there is none.
     */
    private fun View.textView(text: String): TextView? = when {
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }

    /** Clicks the view showing [text] once it shows, or the nearest one above it that takes clicks. */
    private fun View.tap(text: String) {
        Host.waitFor("\"$text\" on screen") { textView(text) != null }
        var v: View = textView(text)!!
        // Climbs from the text view through its parents until one has a click listener, then
        // clicks that one.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** The row of [list] that shows [text]. */
    private fun View.row(list: Int, text: String): View {
        // Only rows currently laid out as children are searched. first throws
        // NoSuchElementException when none of them shows text.
        val rv = findViewById<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.textView(text) != null }
    }

    /**
     * The current screen: the nav host's primary navigation fragment, which has to be non-null.
     */
    private fun fragment(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The sheet with [tag] the screen shows (in the fragment's own or its parent's manager), once its view is made. */
    private fun sheet(tag: String): View {
        var view: View? = null
        Host.waitFor("the $tag sheet") {
            val f = fragment()
            // Searches the screen fragment's child manager first, then its parent manager. A sheet
            // counts only once its dialog's decor view is shown.
            view = ((f.childFragmentManager.findFragmentByTag(tag) ?: f.parentFragmentManager.findFragmentByTag(tag))
                as DialogFragment?)?.dialog?.window?.decorView?.takeIf { it.isShown }
            view != null
        }
        return view!!
    }

    /**
     * Reads tvMessage from the latest dialog Robolectric recorded.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as android.app.Dialog).findViewById<TextView>(R.id.tvMessage).text.toString()

    private fun api(method: String, path: String, email: String, body: String? = null): String {
        // Logs in again on every call, so each request carries a fresh bearer token for that
        // email.
        val login = Host.post("identity/api/accounts/login", """{"username":"$email","password":"$password"}""")
        val token = JsonParser.parseString(login).asJsonObject["access_token"].asString
        // path is appended to the backend URL plus gamification/api/; for example, "profiles"
        // reads the profile.
        return (URL(Host.backend.url() + "gamification/api/" + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer $token")
            // With a body, output is switched on and the content type is set to JSON. Calls
            // without a body send nothing.
            if (body != null) {
                doOutput = true; setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading inputStream performs the request. An error status makes it throw an
            // IOException, which fails the test.
            inputStream.use { String(it.readBytes()) }
        }
    }

    /**
     * The profile's points as a Long.
     */
    private fun balance(email: String) = JsonParser.parseString(api("GET", "profiles", email)).asJsonObject["points"].asLong

    /**
     * Each redeemed code as a JsonObject, in the order the API returns them.
     */
    private fun codes(email: String) =
        JsonParser.parseString(api("GET", "rewards/redeemed", email)).asJsonObject["items"].asJsonArray.map { it as JsonObject }

    @Test
    fun browsingShowsEachMarketplaceWithItsRewards() {
        val screen = rewardsTab("browse@example.com", 500)
        // Three marketplace tabs. Yoga class is listed outside the first marketplace, so it is
        // hidden at first.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.tabs).adapter!!.itemCount)
        assertTrue(screen.shows("Cinema ticket"))
        assertFalse(screen.shows("Yoga class"))

        screen.tap("Wellness")
        // Switching to Wellness has to show its rewards and hide the first marketplace's Coffee
        // voucher.
        Host.waitFor("the Wellness rewards") { screen.shows("Yoga class") && !screen.shows("Coffee voucher") }
        ScreenTools.screenshot(activity, "rewards")
    }

    @Test
    fun searchAndTheCityAndCategoryFiltersNarrowWhatShows() {
        val screen = rewardsTab("filters@example.com", 500)
        screen.findViewById<View>(R.id.ibSearch).performClick()
        val search = screen.findViewById<EditText>(R.id.etSearch)
        search.setText("cinema")
        // The search runs on the editor's search action, not on the typed text alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.waitFor("the search result") { screen.shows("Cinema ticket") && !screen.shows("Coffee voucher") }
        screen.findViewById<View>(R.id.ibClose).performClick()

        screen.tap("Merchant offers")
        // the first city is chosen at first, and all categories
        Host.waitFor("the outlets of Dubai") { screen.shows("Green Bowl Marina, Dubai") && screen.shows("Peak Gym Marina, Dubai") }
        // Outlets of the other city are hidden while the first city is selected.
        assertFalse(screen.shows("Splash Park Island, Abu Dhabi & Al Ain"))
        ScreenTools.screenshot(activity, "rewards_offers")
        screen.findViewById<View>(R.id.locationFilterSelector).findViewById<View>(R.id.clickLayout).performClick()
        // The city is picked inside the location filter sheet, which is found by its tag.
        sheet("entertainer_location_filters").tap("Abu Dhabi & Al Ain")
        Host.waitFor("the outlets of Abu Dhabi") {
            screen.shows("Green Bowl Corniche, Abu Dhabi & Al Ain") && screen.shows("Splash Park Island, Abu Dhabi & Al Ain") &&
                !screen.shows("Green Bowl Marina, Dubai")
        }
        screen.findViewById<View>(R.id.categoryFilterSelector).findViewById<View>(R.id.clickLayout).performClick()
        val categories = sheet("entertainer_category_filters")
        Host.waitFor("the categories") { categories.shows("Leisure") }
        shot(categories, "rewards_filters")
        // Leisure narrows the Abu Dhabi outlets to Splash Park, so Green Bowl Corniche disappears.
        categories.tap("Leisure")
        Host.waitFor("the leisure outlets of Abu Dhabi") {
            screen.shows("Splash Park Island, Abu Dhabi & Al Ain") && !screen.shows("Green Bowl Corniche, Abu Dhabi & Al Ain")
        }
    }

    /** Redeems the coffee voucher from the rewards screen: its sheet once it shows the issued code, and the code. */
    private fun redeemTheCoffee(screen: View, email: String): Pair<View, String> {
        // The redeem click asks for confirmation in a dialog, which tapOk accepts.
        screen.row(R.id.rvRewards, "Coffee voucher").findViewById<View>(R.id.redeemLayout).performClick()
        Host.tapOk(ShadowDialog.getLatestDialog())
        val sheet = sheet("redeem_reward")
        // The user holds exactly one code at this point, so single returns the one just issued.
        val code = codes(email).single()["code"].asString
        Host.waitFor("the code") { sheet.shows(code) }
        return sheet to code
    }

    @Test
    fun redeemingARewardTakesItsPointsShowsTheCodeAndAsksForAReview() {
        val screen = rewardsTab("redeem@example.com", 500)
        val sheet = redeemTheCoffee(screen, "redeem@example.com").first
        shot(sheet, "rewards_redeemed")
        // The coffee's price is taken off the balance: 500 becomes 400, both on screen and on the
        // backend.
        Host.waitFor("the balance left") { screen.shows("400") }
        assertEquals(400, balance("redeem@example.com"))

        sheet.tap(activity.getString(R.string.got_it))
        // the review service (the library's stand-in for the Play Store) takes the app through its flow
        Host.waitFor("the review flow") {
            // APP_REVIEW_SHOWN turning true marks that the review flow has run.
            PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.quavelio.APP_REVIEW_SHOWN", false)
        }
    }

    @Test
    fun theCodeSheetMadeAgainAfterTheScreenTurnedClosesWithGotIt() {
        val code = redeemTheCoffee(rewardsTab("turned@example.com", 500), "turned@example.com").second

        // the phone is turned: the activity and the sheet are made again from their saved state (the new activity's
        // media controller binds the playback service, as the system would)
        Host.bindPlaybackService()
        // The activity's controller is taken from its shadow by reflection, so the real lifecycle
        // can be driven: save state, then pause, stop and destroy.
        val controller = org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<MainActivity>>(
            org.robolectric.Shadows.shadowOf(activity), "controller")
        val saved = android.os.Bundle()
        controller.saveInstanceState(saved).pause().stop().destroy()
        // The new activity is built with the old intent and fed the saved bundle at create,
        // restore and postCreate, which brings back the code sheet.
        activity = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, activity.intent)
            .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume().visible().get()
        val sheet = sheet("redeem_reward")
        Host.waitFor("the code again") { sheet.shows(code) }
        sheet.tap(activity.getString(R.string.got_it))
        // Got it has to remove the restored sheet's fragment from the screen fragment's manager.
        Host.waitFor("the sheet closed") { fragment().childFragmentManager.findFragmentByTag("redeem_reward") == null }
    }

    @Test
    fun aRedemptionTheBalanceNoLongerCoversIsRefusedWithTheCodesMessage() {
        val screen = rewardsTab("short@example.com", 500)
        // spent on another device meanwhile: the balance shown is 500, the user has 100
        api("POST", "rewards/cinema/redeem", "short@example.com")
        // The screen still shows the old balance of 500, but the backend refuses the second cinema
        // ticket.
        screen.row(R.id.rvRewards, "Cinema ticket").findViewById<View>(R.id.redeemLayout).performClick()
        Host.tapOk(ShadowDialog.getLatestDialog())

        Host.waitFor("the refusal") { dialogMessage() == activity.getString(R.string.no_points) }
        // The first cinema ticket cost 400 of the 500, which leaves 100, and the refused attempt
        // adds no code.
        assertEquals(100, balance("short@example.com"))
        assertEquals(1, codes("short@example.com").size)
    }

    @Test
    fun aMerchantOfferIsRedeemedAtAnOutletAndUsedWithTheMerchantsPin() {
        val screen = rewardsTab("offer@example.com", 500)
        screen.tap("Merchant offers")
        Host.waitFor("the outlets") { screen.shows("Peak Gym Marina, Dubai") }
        // findOfferButton in the outlet's row lists that outlet's offers.
        screen.row(R.id.rvMerchants, "Peak Gym Marina, Dubai").findViewById<View>(R.id.findOfferButton).performClick()
        Host.waitFor("the offer") { screen.shows("Free day pass") }
        screen.row(R.id.rvMerchants, "Free day pass").findViewById<View>(R.id.redeemLayout).performClick()
        Host.tapOk(ShadowDialog.getLatestDialog())

        val yours = sheet("entertainer_bottom_sheet")
        shot(yours, "rewards_offer_redeemed")
        yours.tap(activity.getString(R.string.use_now))
        val pin = sheet("merchant_pin")
        shot(pin, "rewards_merchant_pin")
        // The PIN this test expects the merchant to accept.
        pin.findViewById<EditText>(R.id.pinEditText).setText("4321")
        pin.findViewById<View>(R.id.btnOk).performClick()
        val used = sheet("entertainer_redemption")
        val code = codes("offer@example.com").single()
        Host.waitFor("the code to show at the outlet") { used.shows(code["code"].asString) }
        shot(used, "rewards_offer_used")
        assertTrue(code["consumed"].asBoolean)
        // Entering the PIN consumes the code, and the offer took 150 points: 500 becomes 350.
        assertEquals(350, balance("offer@example.com"))
    }

    @Test
    fun redeemedItemsAreListedUnusedOrUsedMarkedUsedAndAWrongMerchantPinIsRefused() {
        val email = "items@example.com"
        // A reward and an offer from merchant 2 at outlet 21 are redeemed before sign-in.
        val screen = redeemedItems(email, "rewards/coffee/redeem" to null, "rewards/merchants/redeem" to """{"merchantId":2,"outletId":21}""")
        // Offer rows show the offer name and the merchant name formatted together, so they are
        // matched by that combined text.
        val offer = activity.getString(R.string.entertainer_reward_name, "Free day pass", "Peak Gym")
        Host.waitFor("the unused items") { screen.shows("Coffee voucher") && screen.shows(offer) }
        shot(screen, "rewards_redeemed_items")
        screen.findViewById<EditText>(R.id.etSearch).setText("coffee")
        Host.waitFor("the search result") { screen.shows("Coffee voucher") && !screen.shows(offer) }
        // Clearing the search brings back the full unused list.
        screen.findViewById<EditText>(R.id.etSearch).setText("")
        Host.waitFor("the unused items again") { screen.shows(offer) }

        // Mark as used is clicked inside the coffee's row, so the button of the other item is not
        // hit.
        screen.row(R.id.redeemedItems, "Coffee voucher").tap(activity.getString(R.string.mark_as_used))
        Host.waitFor("the used item to leave the unused ones") { !screen.shows("Coffee voucher") && screen.shows(offer) }
        assertTrue(codes(email).first { it["name"].asString == "Coffee voucher" }["consumed"].asBoolean)
        screen.tap(activity.getString(R.string.used))
        Host.waitFor("the used items") { screen.shows("Coffee voucher") && !screen.shows(offer) }

        screen.tap(activity.getString(R.string.unused))
        Host.waitFor("the unused items") { screen.shows(offer) }
        screen.row(R.id.redeemedItems, offer).tap(activity.getString(R.string.use_now))
        val pin = sheet("merchant_pin")
        pin.findViewById<EditText>(R.id.pinEditText).setText("0000")
        pin.findViewById<View>(R.id.btnOk).performClick()
        // A wrong PIN shows the error in the sheet and leaves the code unconsumed.
        Host.waitFor("the refusal") { pin.shows(activity.getString(R.string.entertainer_activate_reward_error)) }
        shot(pin, "rewards_pin_refused")
        assertFalse(codes(email).first { it["name"].asString == "Free day pass" }["consumed"].asBoolean)
        pin.findViewById<EditText>(R.id.pinEditText).setText("4321")
        pin.findViewById<View>(R.id.btnOk).performClick()
        Host.waitFor("the offer used") { !screen.shows(offer) }
        assertTrue(codes(email).first { it["name"].asString == "Free day pass" }["consumed"].asBoolean)
    }

    @Test
    fun aRewardUsedAtTheTillShowsTheDayItWasUsed() {
        val email = "till@example.com"
        Host.account(email, password, enrolled = true)
        Host.backend.award(email, 1000, "test activity")
        api("POST", "rewards/coffee/redeem", email)
        val cinema = JsonParser.parseString(api("POST", "rewards/cinema/redeem", email)).asJsonObject
        // The cinema code is consumed through the API, using the rewardCodeId the redeem call
        // returned, so it is listed among the used items.
        api("PUT", "rewards/codes/${cinema["rewardCodeId"].asString}/consume", email, "{}")
        val (main, rewards) = Host.signInToTab(email, password, R.id.rewardsFragment)
        activity = main
        Host.waitFor("the redeemed button") { rewards.shows(activity.getString(R.string.redeemed_number, "2")) }
        rewards.findViewById<View>(R.id.redeemedButton).performClick()
        val screen = Host.screen(activity, R.id.redeemedItemsFragment)
        Host.waitFor("the unused item") { screen.shows("Coffee voucher") }
        screen.tap(activity.getString(R.string.used))
        // The expected day is today, formatted with the app's date format and current locale.
        val today = java.text.SimpleDateFormat(activity.getString(R.string.basic_date_format), app.bottle2.LocaleUtils.currentLocale()).format(java.util.Date())
        Host.waitFor("the day it was used") { screen.shows("Cinema ticket") && screen.shows(activity.getString(R.string.redeemed_reward_used_on, today)) }
    }

    @Test
    fun anExpiredMerchantOfferIsDeletedFromTheRedeemedItems() {
        val email = "expired@example.com"
        try {
            // The backend's clock runs 31 days ahead, which the test treats as past the offer's
            // expiry.
            val screen = redeemedItems(email, "rewards/merchants/redeem" to """{"merchantId":3,"outletId":31}""", daysLater = 31)
            val offer = activity.getString(R.string.entertainer_reward_name, "Two entries for one", "Splash Park")
            Host.waitFor("the expired offer") { screen.shows(offer) }
            screen.row(R.id.redeemedItems, offer).tap(activity.getString(R.string.delete))
            Host.waitFor("the offer deleted") { !screen.shows(offer) }
            // Deleting the offer also removes its code from the backend.
            assertEquals(0, codes(email).size)
        } finally {
            // Clearing the property in finally restores the normal clock for later tests, even
            // when this one fails.
            System.clearProperty("backend.daysAhead")
        }
    }

    @Test
    fun earnMoreLeadsBackToTheDashboard() {
        val screen = rewardsTab("earn@example.com", 50)
        // With 50 points, Earn more leads to the dashboard.
        screen.tap(activity.getString(R.string.earn_more))
        Host.screen(activity, R.id.dashboardFragment)
    }
}
