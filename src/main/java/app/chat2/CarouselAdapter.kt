/*
 * Feeds the dashboard carousel with a mixed list of offer, quiz and scratch-card items. Each item
 * maps to a view type (0, 1 or 2) that picks its layout and binder. The adapter also acts as the
 * ScratchCardListener of its scratch cards and forwards their events to the single
 * CarouselListener, while quiz play clicks reach that listener through QuizPlayCallback. addItem,
 * removeQuizItems and removeScratchCards change items and send RecyclerView the matching insert or
 * remove notices. Scratch-card state is partly kept in the default shared preferences under
 * scratchCardLastId.
 */
package app.chat2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.bottle2.DateUtils2
import app.bottle2.DispatchClickListener
import app.bottle2.LocaleUtils
import app.bottle2.PrefsStore
import app.domain.MembershipState
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.ui.ScratchAcceptCallback
import com.quavelio.databinding.SwbDiscountCardBinding as CardBinding
import com.quavelio.databinding.QuizCardBinding as CardPairBinding
import app.ui.binding.ScratchCardItemBinding
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.HealthApplication
import com.quavelio.R
import app.dto.DashboardItem as DashboardCarouselDto
import com.quavelio.data.models.dto.QuizDto
import com.quavelio.ui.scratchCard.view.ScratchAndPlay
import scratch.ScratchCardListener
import app.rx.LifecycleSubscriber

class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ScratchCardListener {

    /**
     * The host implements these hooks. onQuizSelected and onPlayQuiz have no default; the others
     * do nothing unless overridden, except onCardActionTapped, which falls through to
     * onAbortChallenge with the same text.
     */
    interface CarouselListener {
        fun onQuizSelected(quiz: QuizDto)
        fun onTextCopied(text: String) {}
        fun onPlayQuiz()
        /** A scratch card's action (an active challenge's abort). */
        fun onCardActionTapped(text: String) = onAbortChallenge(text)
        fun onCardRefresh() {}

        /** A scratch card's action: activates the booster with this id. */
        fun onActivateBooster(id: String) {}

        /** Asks whether to abort the active challenge with this id. */
        fun onAbortChallenge(id: String) {}

        /** Scratching ended; undoes what [onPlayQuiz] locked. */
        fun onPlayFinished() {}
    }

    /**
     * Every adapter method reads this list. Changing it directly skips the notify calls that
     * addItem and the remove methods make.
     */
    val items = arrayListOf<DashboardCarouselDto>()
    var listener: CarouselListener? = null

    /**
     * A quiz item replaces every earlier quiz item and goes to position 0, so afterwards the list
     * holds exactly one quiz item, at the front. Any other item is appended at the end.
     */
    fun addItem(item: DashboardCarouselDto) {
        if (item is DashboardCarouselDto.QuizItem) {
            removeQuizItems()
            items.add(0, item) // Insert at top
            notifyItemInserted(0)
        } else {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    // ---------------- ViewHolders ----------------

    class OfferViewHolder(binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        val discountTitle: TextView = binding.discountTitle
        val discountDescription: TextView = binding.discountDescription
        val redeemLayout: LinearLayout = binding.redeemLayout
    }

    class QuizViewHolder(binding: CardPairBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val rewardText: AppCompatTextView = binding.tvReward
        val expiryText = binding.tvExpires
        val playButton = binding.btPlay
        val quizImage: ImageView = binding.ivQuiz
    }

    class ScratchViewHolder(binding: ScratchCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val scratchCard: ScratchAndPlay = binding.scratchCard as ScratchAndPlay
    }

    // ---------------- Adapter ----------------

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the cases in onCreateViewHolder and onBindViewHolder: 0 is an
        // offer, 1 a quiz and 2 a scratch card.
        val item = items[position]
        return when (item) {
            is DashboardCarouselDto.OfferItem -> 0
            is DashboardCarouselDto.QuizItem -> 1
            is DashboardCarouselDto.ScratchAndPlay -> 2
            // A bare ScratchAndPlayDto is never added to the carousel; it would bind as a scratch card.
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            0 -> {
                OfferViewHolder(CardBinding.inflate(inflater, parent, false))
            }
           1 -> {
               QuizViewHolder(CardPairBinding.inflate(inflater, parent ,false))
           }
            2 -> {
                val binding = ScratchCardItemBinding.inflate(inflater, parent)
                ScratchViewHolder(binding)
            }
            else -> {
                val binding = ScratchCardItemBinding.inflate(inflater, parent)
                ScratchViewHolder(binding)

            }
        }
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {

            0 -> (holder as OfferViewHolder).apply {
                items[position] as DashboardCarouselDto.OfferItem
                // Offer items have no bound content and fail here
                throw NullPointerException()
            }
            1 -> (holder as QuizViewHolder).apply {
                val quizItem = items[position] as DashboardCarouselDto.QuizItem
                // Play-button clicks are subscribed with a LifecycleSubscriber built around a
                // QuizPlayCallback, which passes this item's quiz to listener.onQuizSelected.
                val clicks = playButton.clicks()
                val subscriber = LifecycleSubscriber(QuizPlayCallback<Unit>(this@CarouselAdapter, quizItem))
                clicks.subscribe(subscriber)
                subscriber.isDisposed

                val quiz = quizItem.quiz
                rewardText.text = quiz.value.toString()
                // expirationDate is parsed as UTC, formatted in the app locale with the pattern
                // held in quiz_expiry_date, and then inserted into quiz_play_expiry_txt.
                val formattedDate =
                        DateUtils2.formatDateWithPattern(
                        DateUtils2.parseUtcDate(quiz.expirationDate),
                        getString2(R.string.quiz_expiry_date),
                    LocaleUtils.getAppLocale())
                expiryText.text = getStringFormatted(R.string.quiz_play_expiry_txt, formattedDate)
            }

            else -> {
                bindScratchCard(holder as ScratchViewHolder, position)
            }

        }
    }

    /**
     * These ScratchCardListener callbacks forward card events. A dismissed card asks for a
     * refresh, quiz start and end map to onPlayQuiz and onPlayFinished, and clearing removes every
     * scratch item.
     */
    override fun onCardDismissed() {
        listener?.onCardRefresh()
    }

    override fun onQuizStarted() {
        listener?.onPlayQuiz()
    }

    override fun onQuizEnded() {
        listener?.onPlayFinished()
    }

    override fun onCardsCleared() {
         removeScratchCards()
    }

    override fun onSessionReset() {
        // The hidden flag is stored before onCardRefresh, so a listener that reads it during the
        // refresh already sees true.
        PrefsStore.setScratchCardHidden(true)
        listener?.onCardRefresh()
    }


    fun removeScratchCards() {
        // The items are collected first, so the loop never walks the list it changes. Each
        // position is looked up again after earlier removals, so every notice matches the list at
        // that moment. Example: scratch items at 1 and 2 are reported as removed at 1, then at 1
        // again.
        val scratchItems = items.filterIsInstance<DashboardCarouselDto.ScratchAndPlay>()

        for (item in scratchItems) {
            val pos = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(pos)
        }
    }

    fun indexOfQuizItem() : Int {
        // A return inside the inlined forEachIndexed leaves the function, giving the first quiz
        // item's index, or -1 when there is none.
        items.forEachIndexed { i, item ->
            if (item is DashboardCarouselDto.QuizItem) return i
        }
        return -1
    }

    fun indexOfScratchItem() : Int {
        items.forEachIndexed { i, item ->
            if (item is DashboardCarouselDto.ScratchAndPlay) return i
        }
        return -1
    }

    fun resetScratchItems() {
        // Clearing showLoading and rebinding everything makes bindScratchCard put both buttons
        // back to enabled text on each scratch card.
        items.filterIsInstance<DashboardCarouselDto.ScratchAndPlay>()
            .forEach { it.data.showLoading = false }
        notifyDataSetChanged()
    }

    fun bindScratchCard(holder: ScratchViewHolder, position: Int) {

        val item = items[position] as DashboardCarouselDto.ScratchAndPlay
        val card = item.data
        val currentId = card.id
        // This is the id stored under scratchCardLastId. It is null when nothing is stored, which
        // also counts as different from the card's id.
        val lastId = PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
            .getString("scratchCardLastId", null)
        val id = card.id

        if (currentId != lastId) {
            holder.scratchCard.markCardDismissed(id)
        }

        // While the card's status equals MembershipState.Active.value, every bind of it calls
        // listener.onCardRefresh.
        fun canAnswerNow() = card.status == MembershipState.Active.value

        if (canAnswerNow()) {
            listener?.onCardRefresh()
        }

        holder.scratchCard.apply {
            // Accept and action clicks go to ScratchAcceptCallback and DispatchClickListener.
            // setScratchCardListener routes the card's events back to this adapter's callbacks.
            bindCard(
                card = card,
                onAcceptClick = ScratchAcceptCallback(this@CarouselAdapter, 1, card),
                onActionClick = DispatchClickListener(this@CarouselAdapter, 2, card),
            )
            setScratchCardListener(this@CarouselAdapter)

            binding.secondaryButton.showText()
            binding.secondaryButton.isEnabled = true

            binding.primaryButton.showText()
            binding.primaryButton.isEnabled = true

            // The stored id is read again, as marking the card may have changed it
            if (id != PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                    .getString("scratchCardLastId", null)) {
                markCardDismissed(id)
            }
            // A null showLoading counts as false. When it is true, both buttons show progress and
            // stay disabled until a rebind sees it cleared, as resetScratchItems does.
            if (card.showLoading == true) {
                binding.secondaryButton.showProgress()
                binding.secondaryButton.isEnabled = false

                binding.primaryButton.showProgress()
                binding.primaryButton.isEnabled = false

            } else {
                binding.secondaryButton.showText()
                binding.secondaryButton.isEnabled = true

                binding.primaryButton.showText()
                binding.primaryButton.isEnabled = true
            }


        }
    }


    fun removeQuizItems() {

        // Uses the same collect-then-remove steps as removeScratchCards, so each notice carries
        // the item's current position.
        val oldQuizItems = items.filterIsInstance<DashboardCarouselDto.QuizItem>()

        for (item in oldQuizItems) {
            val pos = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(pos)
        }
    }

    /**
     * Required by ScratchCardListener; the adapter does nothing on pause or resume.
     */
    override fun onPause() {
    }

    override fun onResume() {
    }
}
