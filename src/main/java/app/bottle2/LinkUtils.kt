package app.bottle2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.verify.domain.DomainVerificationManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.res.ResourcesCompat
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.internal.CustomTypefaceSpan

private const val DEFAULT_FONT_FAMILY = "gilroy_extra_bold"
private const val DEFAULT_FONT_SIZE = 16

private val defaultTypeface: Typeface
    get() = ResourcesCompat.getFont(HealthApplication.context, R.font.font_extra_bold)!!

object LinkUtils {
    private const val SHOP_URL = "https://shop.example/"
    private const val SUPPORT_EMAIL = "support@support.example"

    /**
     * Sets the font on the first occurrence of spanText. Text that is empty or absent is left
     * unstyled.
     */
    fun setTypefaceSpan(spannableText: Spannable, spanText: String, tag: String, font: Typeface, flag: Int) {
        val start = spannableText.indexOf(spanText)
        if (spanText.isEmpty() || start < 0) return
        spannableText.setSpan(CustomTypefaceSpan(font, tag), start, start + spanText.length, flag)
    }

    /**
     * Like setTypefaceSpan, and also sets the text size (in dp) on the same range. Defaults to the
     * extra-bold font at 16 dp.
     */
    fun setTypefaceSpanWithDefaults(
        spannableString: Spannable,
        targetText: String,
        fontFamily: String = DEFAULT_FONT_FAMILY,
        typeface: Typeface = defaultTypeface,
        fontSize: Int = DEFAULT_FONT_SIZE,
    ) {
        val start = spannableString.indexOf(targetText)
        if (targetText.isEmpty() || start < 0) return
        setTypefaceSpan(spannableString, targetText, fontFamily, typeface, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            AbsoluteSizeSpan(fontSize, true),
            start,
            start + targetText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Opens the share sheet with the link as text and the name as subject.
     */
    fun shareLink(context: Context, link: String, activity: Activity, userName: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, userName)
            putExtra(Intent.EXTRA_TEXT, link)
        }
        activity.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_link_text)))
    }

    /**
     * True when every web host of the app is approved to open in it. From Android 12 on, a missing
     * approval opens the "open by default" settings and gives false.
     */
    fun checkSupportedLinks(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val manager = context.getSystemService(DomainVerificationManager::class.java) ?: return true
        val userState = manager.getDomainVerificationUserState(context.packageName) ?: return true
        val allApproved = userState.hostToStateMap.values.none { it == DomainVerificationUserState.DOMAIN_STATE_NONE }
        if (!allApproved) {
            context.startActivity(
                Intent(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS, Uri.parse("package:${context.packageName}"))
            )
        }
        return allApproved
    }

    /**
     * Opens the installed app, or its store page when it is not installed.
     */
    @JvmStatic
    fun launchApp(context: Context, packageName: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    /**
     * Opens the shop in the browser; source names the app section the user came from.
     */
    fun openShop(context: Context, source: String) {
        val uri = Uri.parse(SHOP_URL).buildUpon().appendQueryParameter("source", source).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Opens an email to support about a leaderboard link that could not be generated.
     */
    fun emailLinkGeneratingIssue(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL")).apply {
            putExtra(Intent.EXTRA_SUBJECT, "Leaderboard link generation issue")
        }
        context.startActivity(intent)
    }
}

fun setTypefaceSpanWithDefaults(
    spannableString: Spannable,
    targetText: String,
    fontFamily: String = DEFAULT_FONT_FAMILY,
    typeface: Typeface = defaultTypeface,
    fontSize: Int = DEFAULT_FONT_SIZE,
) = LinkUtils.setTypefaceSpanWithDefaults(spannableString, targetText, fontFamily, typeface, fontSize)

/** Sets [font] on the first occurrence of [spanText] only; the rest keeps the view's style. */
fun Spannable.wrapWithBoldSpan(spanText: String, tag: String, font: Typeface) =
    LinkUtils.setTypefaceSpan(this, spanText, tag, font, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

@JvmName("setTypefaceSpanWithDefaultsOn")
fun Spannable.setTypefaceSpanWithDefaults(
    targetText: String,
    fontFamily: String = DEFAULT_FONT_FAMILY,
    typeface: Typeface = defaultTypeface,
    fontSize: Int = DEFAULT_FONT_SIZE,
) = LinkUtils.setTypefaceSpanWithDefaults(this, targetText, fontFamily, typeface, fontSize)
