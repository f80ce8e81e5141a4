/*
 * Shows the chatbot as a full-screen dialog fragment. onCreateDialog inflates the layout, wraps
 * its views in a binding, applies the stored bot language, and wires the send, mic, language and
 * option controls to the MessagesViewModel. Requests go out through postMessage, sendVote and
 * fetchMessages. Results come back through LiveData observers that append replies, reload the
 * whole list, or show loading and error states. The adapter's message list, the binding and the
 * "chatBotPref" preferences are shared by all methods. Each language switch writes the preference,
 * resets the list and speech recognizer, and refetches.
 */
package app.chatui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.bottle2.AnimatedItemAnimator
import app.bottle2.ChatBotPrefs
import app.bottle2.LocaleUtils
import app.chat.MessagesViewModel
import app.chat2.ChatAdapter
import app.resource.getColor
import app.resource.getDrawable
import app.ui.binding.EditProfileBinding2
import app.util.hideKeyboard
import app.util.showKeyboard
import com.jakewharton.rxbinding4.view.clicks as touchEvents
import app.resource.FontResources.getFont
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.Message
import com.quavelio.data.models.api.VotedMessage
import com.quavelio.ui.components.EditTextKeyboardVisible
import java.util.Locale
import java.util.Random
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/**
 * Acts as the adapter's listener for ratings and refresh requests. Because it is DIAware,
 * dependencies resolve from the closest DI container.
 */
class ChatFragment : AppCompatDialogFragment(), ChatAdapter.ChatListener,
    DIAware {

    /**
     * Set back to false only by resetChat. No other shown code reads it.
     */
    @JvmField var isLoadingChat = false

    /**
     * Created in onCreateDialog and set to null at the end of onDestroyView. Every binding!!
     * access must happen between those two points, or it throws.
     */
    @JvmField var binding: EditProfileBinding2? = null

    /**
     * Assigned first in onCreateDialog and changed by each language switch. applyLocalizedTexts
     * reads it to choose string resources, and onDestroyView sets it back to the app locale.
     */
    lateinit var currentLocale: Locale
    /**
     * Rebuilt by every setupSpeechRecognizer call, which destroys the previous instance first.
     * onDestroyView destroys it and sets it to null.
     */
    @JvmField var speechRecognizer: SpeechRecognizer? = null

    /**
     * Holds the single message list that setupChatList, resetChat and sendQuestion all change
     * directly before they notify the adapter.
     */
    val chatAdapter: ChatAdapter = ChatAdapter()

    /**
     * Rebuilt together with the recognizer, so its language extra always matches the language
     * passed to the latest setupSpeechRecognizer call.
     */
    private lateinit var speechIntent: Intent

    /** The speech intent the mic toggle starts listening with. */
    val recognizerIntent: Intent get() = speechIntent

    /**
     * Set to 0 when a send fails. When a success arrives while it equals 2, the send button is
     * updated.
     */
    @JvmField var pendingCount: Int = 0
    var isListening: Boolean = false

    /**
     * Starts as true and is set to true again in onDestroyView.
     */
    var isDestroyed = true

    /**
     * Set by onRefresh and passed to getMessages after each successful reply. A failure, an empty
     * event or a refresh event clears it.
     */
    @JvmField var isRefreshing: Boolean = false

    override val di: DI by closestDI()
    companion object { @JvmField val propertyDelegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray() }

    val viewModel: MessagesViewModel by viewModels { ChatViewModelFactory(this, null) }

    /**
     * Sends the user's vote only when the active network has Wi-Fi or cellular transport and no
     * message row is marked failed. In every other case the rating goes back to 0 and the row is
     * redrawn, so the UI does not show a vote that was never sent.
     */
    override fun onMessageRated(message: Message) {
        val connectivityManager = HealthApplication.instance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the check uses the capabilities of the active network. Older versions fall
        // back to the deprecated NetworkInfo connection flag. Either branch yields false when no
        // network is active.
        if (
            Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.M
        ) {
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)
                    ?.let { capabilities ->
                        capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                    }
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }.also {
            // it is the Boolean connectivity result of the if/else expression above.
            if (it && !chatAdapter.hasFailedMessage()) {
                viewModel.sendVote(
                    VotedMessage(
                        message.messageId!!,
                        message.rating ?: 0
                    )
                )
            } else {
                message.rating = 0
                chatAdapter.updateMessage(message)
            }
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout's root is inflated without a parent and later cast to CardView. The root view
        // therefore has to be a CardView.
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.chatbot_dialog,
            null,
            false
        )

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(dialogView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(id)
                )

        val askQuavelio = requireChild<TextView>(R.id.ask_quavelio)
        val botChatEditText = requireChild<EditTextKeyboardVisible>(R.id.botChatEditText)
        val btnContainer = requireChild<LinearLayout>(R.id.btnContainer)
        // These two lookups keep their results only to check that the views exist. Both are left
        // out of the binding.
        requireChild<LinearLayout>(R.id.buttonsContainer)
        val calOption = requireChild<LinearLayout>(R.id.calOption)
        val clSend = requireChild<ConstraintLayout>(R.id.clSend)
        val clToolbar = requireChild<ConstraintLayout>(R.id.clToolbar)
        val cardView = dialogView as CardView
        val ivClose = requireChild<ImageView>(R.id.ivClose)
        val ivMic = requireChild<ImageView>(R.id.ivMic)
        val ivSend = requireChild<ImageView>(R.id.ivSend)
        val llOptionsContainer = requireChild<LinearLayout>(R.id.llOptionsContainer)
        val loader = requireChild<ProgressBar>(R.id.loader)
        val lottieAnimationView = requireChild<LottieAnimationView>(R.id.lottieAnimationView)
        val randomOption = requireChild<LinearLayout>(R.id.randomOption)
        val rbArabic = requireChild<TextView>(R.id.rbArabic)
        val rbEn = requireChild<TextView>(R.id.rbEn)
        requireChild<LinearLayout>(R.id.rgLanguage)
        val rvChat = requireChild<RecyclerView>(R.id.rvChat)
        val tvAskOption = requireChild<TextView>(R.id.tvAskOption)
        val tvCalculateOption = requireChild<TextView>(R.id.tvCalculateOption)
        val tvErrOptions = requireChild<TextView>(R.id.tvErrOptions)
        val tvErrorSending = requireChild<TextView>(R.id.tvErrorSending)

        // The binding must be assigned before switchToEnglish or switchToArabic runs, because both
        // read it through binding!!.
        binding = EditProfileBinding2(
            cardView,
            askQuavelio,
            botChatEditText,
            btnContainer,
            calOption,
            clSend,
            clToolbar,
            ivClose,
            ivMic,
            ivSend,
            llOptionsContainer,
            loader,
            lottieAnimationView,
            randomOption,
            rbArabic,
            rbEn,
            rvChat,
            tvAskOption,
            tvCalculateOption,
            tvErrOptions,
            tvErrorSending
        )

        // ChatBotPrefs decides the starting language. Any value other than English selects Arabic.
        currentLocale = if (ChatBotPrefs.isBotLanguageEnglish(requireContext())) {
            Locale.ENGLISH
        } else {
            Locale("ar")
        }

        val configuration = resources.configuration
        configuration.setLocale(currentLocale)

        // The switch also resets the chat, recreates the speech recognizer, closes the repository
        // and starts a fetch. The same dialog build therefore fetches twice: once here and once at
        // the end of this method.
        if (ChatBotPrefs.isBotLanguageEnglish(requireContext())) {
            switchToEnglish()
        } else {
            switchToArabic()
        }

        // The toolbar and the chat list stay left-to-right in both languages. Only the options,
        // buttons and animation follow the chosen direction.
        binding!!.clToolbar.layoutDirection = View.LAYOUT_DIRECTION_LTR

        binding!!.rvChat.layoutDirection = View.LAYOUT_DIRECTION_LTR


        applyLocalizedTexts()

        val materialAlertDialogBuilder = AlertDialog.Builder(
            requireContext(),
            R.style.FullScreenDialog
        )
            .setView(binding!!.root)

        val alertDialog = materialAlertDialogBuilder.create()

        // The title feature is requested before the dialog is shown, because a window accepts
        // feature requests only before its content is installed. The transparent background lets
        // the rounded CardView show through.
        alertDialog.window?.apply {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }


        // Passing null attaches the layout manager, adapter and animator without adding any
        // messages.
        setupChatList(messages = null)

        alertDialog.window?.decorView?.apply {
            // This padding applies only until the dialog is shown. The show listener below sets it
            // to 0 and widens the window to full width.
            setPadding(32, 32, 32, 32)
        }

        setupSpeechRecognizer(
            isEnglish = ChatBotPrefs.isBotLanguageEnglish(
                requireContext()
            )
        )

        // The dialog starts in pan mode. Once the input gains focus it switches to resize, so the
        // list shrinks above the keyboard instead of scrolling out of view.
        binding!!.botChatEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {

                alertDialog.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }

        binding!!.botChatEditText.requestFocus()
        binding!!.botChatEditText.showKeyboard()

        binding!!.ivClose.setOnClickListener {
            alertDialog.dismiss()
        }

        // While a failed row exists, the send control acts as a retry through onRefresh. Otherwise
        // the click is passed to ChatClickListener.
        binding!!.clSend.setOnClickListener {
            when {
                chatAdapter.hasFailedMessage() -> {
                    onRefresh()
                }
                else -> {
                    ChatClickListener(this, 0).onClick(binding!!.clSend)
                }
            }
        }

        // touchEvents is RxBinding's clicks() imported under another name. Each tap emits to
        // MicToggleListener.
        binding!!.ivMic.touchEvents()
            .subscribe(MicToggleListener(this))

        alertDialog.setOnShowListener {
            val params =
                alertDialog.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            alertDialog.window?.attributes = params
            alertDialog.window?.decorView?.setPadding(
                0,
                0,
                0,
                0
            )
        }

        chatAdapter.listener = this
        // One third of the screen height. For example, a 2400 px display gives 800 px, so the list
        // keeps that height even when it is empty.
        binding!!.rvChat.minimumHeight = (
                requireContext().resources.displayMetrics.heightPixels / 3
                )
        // Any failed placeholder is dropped before the reply is added and scrolled to. The full list
        // is then reloaded, passing whether a refresh is in progress.
        viewModel.successMessage.observe(
            this
        ) {
            chatAdapter.apply {
                if (hasFailedMessage())
                    removeFailedMessage()
                addMessage(it)
            }
            scrollToLatest()
            // pendingCount is only reset in the failure observer, so this check depends on code
            // outside this file that raises it.
            if (pendingCount == 2) updateSendButton(true)
            viewModel.getMessages(isRefreshing)
        }
        // A failed send stops the spinner, clears the pending counter and refresh flag, and shows
        // the sending error under the input.
        viewModel.failureMessage.observe(
            this
        ) {
            setLoading(false)
            pendingCount = 0
            isRefreshing = false
            binding!!.tvErrorSending.isVisible = true
        }

        // This first emptyEvent observer removes the failed row, ends loading and updates the send
        // button. The observer below then handles the same event as well.
        viewModel.emptyEvent.observe(
            this
        ) {
            chatAdapter.removeFailedMessage()
            isRefreshing = false
            updateSendButton(true)
            setLoading(false)
        }
        // After the socket closes or fails, the retry row (or the options' error) is shown.
        viewModel.emptyEvent.observe(this, androidx.lifecycle.Observer(ChatResponseHandler(this)))
        viewModel.loadingState.observe(
            this
        ) {
            setLoading(it)
        }
        // resetChat empties the adapter first, so the loaded list replaces what was shown rather
        // than being merged with it. resetChat also rebuilds the speech recognizer and clears the
        // repository on every reload.
        viewModel.messages.observe(
            this
        ) {
            resetChat()
            setupChatList(it.toTypedArray())
        }
        viewModel.refreshEvent.observe(
            this
        ) {
            setLoading(false)
            isRefreshing = false
            updateSendButton(false)
        }
        // Upper-cases the first letter of the input as the user types.
        binding!!.botChatEditText.addTextChangedListener(object : TextWatcher {
            private var isUpdating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // setText below triggers afterTextChanged again. This flag turns the nested call
                // into a no-op and stops endless recursion.
                if (isUpdating) return
                isUpdating = true

                if (s == null || s.isEmpty()) {
                    isUpdating = false
                    return
                }

                val original = s.toString()
                val locale = Locale.getDefault()

                // Upper-cases the first letter when it is lower case
                val capitalized = if (original.isNotEmpty() && original[0].isLowerCase()) {
                    val first = original[0]
                    val titleChar = first.titlecaseChar()
                    // For most letters the title case equals the upper case, so the locale-aware
                    // uppercase is used. For example, Turkish 'i' becomes 'İ'. Digraphs such as
                    // 'ǆ' have a distinct title form, 'ǅ', which is kept instead of the all-caps
                    // 'Ǆ'.
                    val firstPart = if (titleChar != first.uppercaseChar()) {
                        titleChar.toString()
                    } else {
                        original.substring(0, 1).uppercase(locale)
                    }
                    firstPart + original.substring(1)
                } else {
                    original
                }

                // Text is only replaced when it changed. The cursor is then moved to the end,
                // because setText would otherwise put it at the start.
                if (capitalized != original) {
                    binding!!.botChatEditText.setText(capitalized)
                    binding!!.botChatEditText.setSelection(capitalized.length)
                }

                isUpdating = false
            }
        })
        binding!!.rbArabic.setOnClickListener {
            switchToArabic()
        }
        binding!!.rbEn.setOnClickListener {
            switchToEnglish()
        }

        // Loads the history for the language applied above.
        viewModel.fetchMessages(
            refresh = false
        )
        return alertDialog
    }


    /**
     * Moves the UI to Arabic. The preference is written before resetChat, because resetChat reads
     * "botLanguage" to choose the speech recognizer's language. applyLocalizedTexts then uses the
     * new currentLocale.
     */
    private fun switchToArabic() {
        // With gravity END and an RTL layout direction, the animation sits at the bottom right.
        val layoutParams = binding!!.lottieAnimationView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        binding!!.lottieAnimationView.layoutParams = layoutParams
        binding!!.lottieAnimationView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        binding!!.rbEn.setTextColor(
            getColor(R.color.bot_language_unselected_text_color)
        )
        binding!!.rbArabic.setTextColor(
            getColor(R.color.bot_language_selected_text_color)
        )

        currentLocale = Locale("ar")

        // false in "botLanguage" means Arabic. The same key is read by resetChat,
        // applyLocalizedTexts, and the seeding step in onCreate.
        requireContext().getSharedPreferences("chatBotPref", Context.MODE_PRIVATE).edit {
            putBoolean("botLanguage", false)
        }

        resetChat()
        binding!!.rbEn.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.bot_language_unselected_text_color)
        )
        binding!!.rbArabic.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.bot_language_selected_text_color)
        )

        binding!!.llOptionsContainer.layoutDirection = View.LAYOUT_DIRECTION_RTL
        binding!!.btnContainer.layoutDirection = View.LAYOUT_DIRECTION_RTL
        applyLocalizedTexts()
        binding!!.ivSend.setImageDrawable(
            getDrawable(R.drawable.ic_send_arabic)
        )
        // The repository connection is closed before a fresh, non-refresh fetch starts in the new
        // language.
        viewModel.repository.close()
        viewModel.fetchMessages(
            refresh = false
        )
    }

    /**
     * Mirrors switchToArabic for English: start gravity, LTR direction, the English send icon, and
     * true stored in "botLanguage" before resetChat reads it.
     */
    private fun switchToEnglish() {
        // Place the animation at the bottom start of the container
        val layoutParams = binding!!.lottieAnimationView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM or Gravity.START
        binding!!.lottieAnimationView.layoutParams = layoutParams
        binding!!.lottieAnimationView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        binding!!.rbEn.setTextColor(
            getColor(R.color.bot_language_selected_text_color)
        )
        binding!!.rbArabic.setTextColor(
            getColor(R.color.bot_language_unselected_text_color)
        )
        currentLocale = Locale.ENGLISH
        requireContext().getSharedPreferences("chatBotPref", Context.MODE_PRIVATE).edit {
            putBoolean("botLanguage", true)
        }
        resetChat()
        binding!!.rbEn.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.bot_language_selected_text_color)
        )
        binding!!.rbArabic.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.bot_language_unselected_text_color)
        )
        binding!!.llOptionsContainer.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding!!.btnContainer.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding!!.ivSend.setImageDrawable(
            getDrawable(R.drawable.ic_send)
        )
        applyLocalizedTexts()
        viewModel.repository.close()
        viewModel.fetchMessages(refresh = false)
    }

    /**
     * Builds a context from a configuration that carries currentLocale. Strings then resolve in
     * the bot's language even when the app runs in another locale.
     */
    private fun applyLocalizedTexts() {
        val configuration = resources.configuration
        configuration.setLocale(currentLocale)
        val localizedResources = requireContext().createConfigurationContext(configuration).resources

        binding!!.botChatEditText.hint = localizedResources.getString(R.string.start_typing)
        binding!!.tvCalculateOption.text = localizedResources.getString(R.string.ask_cal)
        // nextInt(4) gives 0–3, so the value is 1–4. For example, a draw of 2 gives 3 and selects
        // ask_op3, while 1 falls to the else branch.
        val randomQuestion = when (Random().nextInt(4) + 1) {
            2 -> R.string.ask_op2
            3 -> R.string.ask_op3
            4 -> R.string.ask_op4
            else -> R.string.ask_op1
        }

        val question = localizedResources.getString(randomQuestion)
        binding!!.tvAskOption.text = question
        // The calculation option shows the disclaimer; accepting it asks the calorie question.
        binding!!.calOption.setOnClickListener {
            showDisclaimerDialog(localizedResources.getString(R.string.medical_disclaimer1), onAccept = {
                ActionClickListener(this, 0, localizedResources).onClick(it)
            })
        }
        // The random question chosen above is captured here. It stays the same until
        // applyLocalizedTexts runs again.
        binding!!.randomOption.setOnClickListener {
            sendQuestion(question)
        }
        val appLocale = LocaleUtils.getAppLocale()
        val sharedPrefs = requireContext().getSharedPreferences("chatBotPref", Context.MODE_PRIVATE)
        // When the preference was never written, the bot counts as English only if the app
        // language is "en".
        val isEnglish = sharedPrefs.getBoolean("botLanguage", appLocale.language.equals(Locale.ENGLISH.language, true))

        if (isEnglish) {
            val englishFont = getFont(R.font.gilroy_medium, requireContext())
            val extraBoldEnFont = getFont(R.font.gilroy_extra_bold, requireContext())
            binding!!.askQuavelio.typeface = extraBoldEnFont
            binding!!.tvAskOption.typeface = englishFont
            binding!!.tvCalculateOption.typeface = englishFont
            binding!!.botChatEditText.typeface = englishFont
        } else {
            // The Arabic branch uses one bold face for all four views. The English branch uses an
            // extra-bold title over a medium body.
            val gulfslFont = getFont(R.font.janna_lt_bold, requireContext())
            binding!!.askQuavelio.typeface = gulfslFont
            binding!!.tvAskOption.typeface = gulfslFont
            binding!!.tvCalculateOption.typeface = gulfslFont
            binding!!.botChatEditText.typeface = gulfslFont
        }
    }

    /**
     * Shows a cancelable disclaimer. onAccept runs only when the accept button is tapped, and the
     * dialog is dismissed after it. Closing the dialog any other way skips the callback.
     */
    private fun showDisclaimerDialog(msg: String?, onAccept: () -> Unit?) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_disclaimer, null)
        val messageTextView = dialogView.findViewById<TextView>(R.id.disclaimerMessage)
        val btnAccept = dialogView.findViewById<TextView>(R.id.btn_accept)
        // A null message falls back to the default medical_disclaimer string.
        messageTextView.text = msg ?: dialogView.context.getString(R.string.medical_disclaimer)

        val dialog = AlertDialog.Builder(dialogView.context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // SRC_IN keeps the drawable's rounded shape (its alpha) but paints every visible pixel
        // white.
        dialog.window?.setBackgroundDrawable(
            getDrawable(R.drawable.bg_dialog_rounded)?.apply {
                colorFilter =
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        )

        dialog.window?.setDimAmount(0.5f)
        btnAccept.setOnClickListener {
            onAccept()
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * The previous recognizer is destroyed before a new one is created, so only one stays bound.
     * The free-form model, with a language tag of "en-US" or "ar", follows the bot language.
     */
    private fun setupSpeechRecognizer(isEnglish: Boolean) {

        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )

            if (isEnglish) {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
            } else
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar")
        }

        // While the recognizer is ready or hears speech, the mic shows black on white. End of
        // speech, an error, partial results or final results restore the default tint and a
        // transparent background.
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.color_black)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_white))
            }

            override fun onBeginningOfSpeech() {
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.color_black)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_white))
            }

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onBufferReceived(buffer: ByteArray?) {}

            override fun onEndOfSpeech() {
                isListening = false
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.mic_default)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_transparent))
            }

            override fun onError(error: Int) {
                isListening = false
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.mic_default)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_transparent))
            }

            override fun onResults(results: Bundle?) {
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.mic_default)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_transparent))
                // Only the first recognition candidate is put into the input field. A null bundle
                // or list leaves the text unchanged.
                val resultList = results?.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                )

                if (resultList != null) {
                    binding!!.botChatEditText.setText(resultList[0])
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                isListening = false
                ImageViewCompat.setImageTintList(binding!!.ivMic, ColorStateList.valueOf(getColor(R.color.mic_default)))
                binding!!.ivMic.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_transparent))
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    /**
     * The dialog's content comes from onCreateDialog, and DialogFragment builds the dialog before
     * this method runs, so binding is already set here. The super call gives the fragment no view
     * of its own.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Posted so that the list tuning runs after the current layout pass. setupChatList
        // installs a new layout manager and animator on each call, so these settings apply only to
        // the instances attached when the post runs.
        binding!!.root.post {
            try {
                binding!!.rvChat.apply {
                    itemAnimator?.apply {
                        changeDuration = 100L
                        addDuration = 100L
                        removeDuration = 100L
                        moveDuration = 100L
                    }
                    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                    (layoutManager as? LinearLayoutManager)?.apply {
                        // stackFromEnd keeps a short chat pinned to the bottom, the way messaging
                        // screens fill.
                        stackFromEnd = true
                        initialPrefetchItemCount = 8
                    }
                    setHasFixedSize(true)
                    clipChildren = false
                    clipToPadding = false
                    chatAdapter.notifyItemInserted(chatAdapter.messages.size)
                }
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns the chat to its empty starting state. It stops loading, rebuilds the recognizer for
     * the stored language, clears the repository, shows the option shortcuts, empties the adapter
     * and hides both error labels.
     */
    private fun resetChat() {
        isLoadingChat = false
        setLoading(loading = false)
        val appLocale = LocaleUtils.getAppLocale()
        val botPrefs = requireContext().getSharedPreferences("chatBotPref", Context.MODE_PRIVATE)
        setupSpeechRecognizer(
            isEnglish = botPrefs.getBoolean(
                "botLanguage",
                appLocale.language.equals(Locale.ENGLISH.language, true)
            )
        )

        viewModel.repository.clear()
        binding!!.llOptionsContainer.visibility = View.VISIBLE
        binding!!.rvChat.minimumHeight = (requireContext().resources.displayMetrics.heightPixels / 3)

        chatAdapter.removeFailedMessage()
        // The size is read before clear(). For example, 6 messages give notifyItemRangeRemoved(0,
        // 6), so the adapter's removal count matches what it held.
        val lastIndex = chatAdapter.messages.size
        chatAdapter.messages.clear()
        chatAdapter.notifyItemRangeRemoved(0, lastIndex)
        setupChatList(null)
        binding!!.tvErrOptions.visibility = View.GONE
        binding!!.tvErrorSending.visibility = View.GONE
    }

    /**
     * Aligns the bottom of the last row with the bottom of the list. For example, a 1200 px list
     * and a 300 px last row give an offset of 900. If that row has not been laid out yet, the
     * offset is 0 and the row goes to the top.
     */
    fun scrollToLatest() {
        val linearLayoutManager =
            binding!!.rvChat.layoutManager as LinearLayoutManager

        val lastItem = chatAdapter.messages.size - 1
        val recyclerViewHeight = binding!!.rvChat.height
        val lastView: View? = linearLayoutManager.findViewByPosition(lastItem)
        val top: Int = if (lastView != null) recyclerViewHeight - lastView.height else 0

        linearLayoutManager.scrollToPositionWithOffset(lastItem, top)
    }

    fun updateSendButton(enable: Boolean) {
        if (enable) {
            binding!!.clSend.isEnabled = false
            binding!!.clSend.backgroundTintList = ColorStateList.valueOf(
                getColor(R.color.chat_bot_send_btn_tint)
            )
        } else {
            binding!!.clSend.isEnabled = true
            binding!!.clSend.backgroundTintList = ColorStateList.valueOf(
                getColor(R.color.chat_bot_send_btn)
            )
        }
    }

    /**
     * Appends messages after the current adapter contents and notifies just that range. For
     * example, 3 existing rows and 5 new ones give notifyItemRangeInserted(3, 5). The layout
     * manager, adapter and animator are replaced on every call.
     */
    fun setupChatList(messages: Array<Message>?) {
        val newMessages = mutableListOf<Message>()
        messages?.let {
            if (it.isNotEmpty()) {
                newMessages.addAll(it)
            }
        }
        binding!!.rvChat.layoutManager = LinearLayoutManager(context)
        binding!!.rvChat.adapter = chatAdapter
        binding!!.rvChat.itemAnimator = AnimatedItemAnimator()
        val startIndex = chatAdapter.messages.size
        chatAdapter.messages.addAll(newMessages)
        chatAdapter.notifyItemRangeInserted(startIndex, newMessages.size)
        if (newMessages.isNotEmpty()) {
            scrollToLatest()
        }
    }

    /**
     * While loading, the spinner takes the send icon's place and the send control is disabled.
     * Ending the load reverses both.
     */
    fun setLoading(
        loading: Boolean
    ) {
        if (loading) {
            binding!!.clSend.isEnabled = false
            binding!!.loader.visibility = View.VISIBLE
            binding!!.ivSend.visibility = View.GONE
        } else {
            binding!!.clSend.isEnabled = true
            binding!!.loader.visibility = View.GONE
            binding!!.ivSend.visibility = View.VISIBLE
        }
    }

    /**
     * Offline, no message is added: the error appears in the options area while it is visible, and
     * under the input otherwise. If a failed row exists, the call only removes it and refetches
     * with refresh, and this question is not posted.
     */
    fun sendQuestion(
        question: String
    ) {
        val connectivityManager = HealthApplication.instance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetworkAvailable = if (
            Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.M
        ) {
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)
                    ?.let { capabilities ->
                        capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                    }
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
        if (!isNetworkAvailable) {
            if (binding!!.llOptionsContainer.visibility == View.VISIBLE) {
                binding!!.tvErrOptions.visibility = View.VISIBLE
            } else {
                binding!!.tvErrorSending.visibility = View.VISIBLE
            }
            return
        }

        if (chatAdapter.hasFailedMessage()) {
            chatAdapter.removeFailedMessage()
            binding!!.tvErrorSending.visibility = View.GONE
            viewModel.fetchMessages(
                refresh = true
            )
            return
        }

        chatAdapter.removeFailedMessage()
        binding!!.tvErrorSending.visibility = View.GONE
        setLoading(
            loading = true
        )
        binding!!.loader.animate()
        chatAdapter.apply {
            // The local row holds only the question text and false in its last field, and is shown
            // before postMessage runs. The reply arrives later through successMessage.
            messages.add(
                Message(null, null, null, question, null, null, null, null, false)
            )
            notifyItemInserted(messages.size - 1)
            viewModel.postMessage(question)
            binding!!.rvChat.scrollToPosition(messages.size - 1)
        }
    }


    /**
     * Teardown happens in two guarded stages. If the first stage cannot reach the binding, the
     * method returns early and skips the second.
     */
    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        val animationView: LottieAnimationView
        try {
            binding!!.botChatEditText.clearFocus()
            binding!!.botChatEditText.hideKeyboard()
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
            viewModel.repository.close()
            animationView = binding!!.lottieAnimationView
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            animationView.cancelAnimation()
            animationView.clearAnimation()
            isDestroyed = true
            super.onDestroyView()
            // These observers were registered with the fragment as owner, so they are removed
            // explicitly here.
            viewModel.messages.removeObservers(this)
            viewModel.successMessage.removeObservers(this)
            viewModel.loadingState.removeObservers(this)
            viewModel.emptyEvent.removeObservers(this)
            viewModel.failureMessage.removeObservers(this)
            speechRecognizer?.destroy()
            speechRecognizer = null
            // The shared configuration's locale is set back to the app locale on teardown.
            currentLocale = LocaleUtils.getAppLocale()
            val configuration = resources.configuration
            configuration.setLocale(currentLocale)
            // The binding is cleared last, because the steps above still use it.
            binding = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The flag is set before fetching, so the next success passes refresh=true to getMessages. The
     * failed row is removed and loading starts at once.
     */
    override fun onRefresh() {
        isRefreshing = true
        viewModel.fetchMessages(
            refresh = true
        )
        chatAdapter.removeFailedMessage()
        setLoading(loading = true)
        updateSendButton(enable = true)
    }

    /**
     * Applied on every start, so the window is full width again when the fragment returns from the
     * background.
     */
    override fun onStart() {
        super.onStart()
        // Set the dialog to match the parent width
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding!!.botChatEditText.requestFocus()
            binding!!.botChatEditText.showKeyboard()

            // Keeps the keyboard open whenever the window gains focus, to go with the focus
            // request above.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        }catch (e: Exception){
            e.printStackTrace()
        }

    }


    /**
     * The full-screen style must be set in onCreate, before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.FullScreenDialog
        )
        val pref = requireContext().getSharedPreferences(
            "chatBotPref", Context.MODE_PRIVATE
        )
        // Runs once per install: "botWasSet" stops later visits from overwriting the user's
        // language choice.
        val botWasSet = pref.getBoolean("botWasSet", false)
        if(!botWasSet) {
            // Here any app language other than "ar" counts as English. For example, French gives
            // English. Other places default to English only for "en".
            val isEnglish = LocaleUtils.getAppLocale().language.equals("ar", true).not()
            requireContext()
                .getSharedPreferences(
                    "chatBotPref", Context.MODE_PRIVATE
                ).edit {
                    putBoolean("botLanguage", isEnglish)
                }
            requireContext()
                .getSharedPreferences(
                    "chatBotPref", Context.MODE_PRIVATE
                ).edit {
                    putBoolean("botWasSet", true)
                }
        }

    }

}
