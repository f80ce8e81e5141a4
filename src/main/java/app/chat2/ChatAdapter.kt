/*
 * Shows a chat as a RecyclerView list with three row kinds: user messages, bot messages and a
 * retry row for a failed message. The messages list holds the state; addMessage,
 * removeFailedMessage and updateMessage change it and notify the adapter so rows redraw.
 * getItemViewType picks the kind from each message, onCreateViewHolder inflates the matching
 * layout into a holder, and onBindViewHolder fills that holder. Bot rows tint their vote icons
 * from the message rating and attach vote listeners built with the message, holder and adapter,
 * and the retry row reports clicks to the owner through listener.
 */
package app.chat2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bottle2.ImageLoader
import app.bottle2.LocaleUtils
import app.bottle2.PrefsStore
import app.resource.getColor
import app.resource.getDrawable
import app.resource.getString
import app.ui.binding.ButtonCardBinding
import app.ui.binding.ThreeImageBarBinding
import app.ui.binding.UserChatItemBinding
import com.quavelio.R
import com.quavelio.data.models.api.Message
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An implementer only has to override onMessageRated, because onMessageVoted forwards to it by
     * default.
     */
    interface ChatListener {
        fun onMessageRated(message: Message)

        /** The vote listeners report a changed rating through this name. */
        fun onMessageVoted(message: Message) = onMessageRated(message)
        fun onRefresh()
    }

    /**
     * Backing list in display order. The adapter methods below notify RecyclerView after each
     * change, but direct edits to this list do not, so they need a notify call of their own.
     */
    val messages = ArrayList<Message>()
    /**
     * Null until the owner sets it; a refresh click with no listener set does nothing.
     */
    var listener: ChatListener? = null

    override fun getItemCount(): Int = messages.size


    override fun getItemViewType(position: Int): Int {
        // isError is compared with true, so a null flag counts as not failed. The error check
        // comes before isFromBot, so a failed bot message still shows as the retry row (type 2).
        return if(messages.get(position).isError==true) {
            2 //error refresher
        } else if (!messages[position].isFromBot) {
            1 //user message
        } else {
            0 //bot message
        }
    }

    /**
     * True when any message from either sender is flagged as an error; false for an empty list.
     */
    fun hasFailedMessage(): Boolean {
        return messages.any { it.isError == true }
    }

    /** Appends one message at the end of the list. */
    fun addMessage(message: Message) {
        messages.add(message)
        // The index is taken after the add, so on an empty list the new row is position 0.
        notifyItemInserted(messages.size - 1)
    }

    /**
     * Removes only the first failed message; with none it does nothing.
     */
    fun removeFailedMessage() {
        val index = messages.indexOfFirst { it.isError == true }
        if (index != -1) {
            messages.removeAt(index)
            notifyItemRemoved(index)
            // Rows after the removed one move up, so their positions are rebound. For example,
            // five messages with the error at index 2 leave four, and the range is index 2, count
            // 2.
            notifyItemRangeChanged(index, messages.size - index)
        }
    }

    fun updateMessage(newItem : Message) {
        // Matches by messageId and replaces only the first match; an unknown id changes nothing.
        val index = messages.indexOfFirst { it.messageId == newItem.messageId }
        if (index != -1) {
            messages[index] = newItem
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch looks up the layout's required children and throws with the missing id's
        // resource name rather than building a holder with absent views. The root casts also throw
        // if a layout's root has another type.
        return when(viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.user_chat_item_right, parent, false)
                val root = view as LinearLayout
                val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage))
                val userImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.userImage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.userImage))
                val binding =
                    UserChatItemBinding(root, tvMessage, userImage)
                UserMessageHolder(binding)
            }
            2 -> {
                val view = inflater.inflate(R.layout.bot_chat_refresh_error, parent, false)
                val btnRefresh = ViewBindings.findChildViewById<Button>(view, R.id.btnRefresh)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRefresh))
                // These two views are only checked for presence; the holder keeps just the refresh
                // button.
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llErrorFetching)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llErrorFetching))
                ViewBindings.findChildViewById<TextView>(view, R.id.tvErrorFetching)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvErrorFetching))
                val binding =
                    ButtonCardBinding(view as ConstraintLayout, btnRefresh)
                RefreshErrorHolder(binding)
            }
            else -> {
                // Type 0, and any other value, gets the bot layout.
                val view = inflater.inflate(R.layout.bot_chat_item_left, parent, false)
                val ivBot = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBot)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBot))
                val ivDisike = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDisike)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivDisike))
                val ivLike = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLike)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivLike))
                val root = view as LinearLayout
                val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage))
                val binding =
                    ThreeImageBarBinding(root, ivBot, ivDisike, ivLike, tvMessage)
                BotMessageHolder(binding)
            }
        }
    }




    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's own view type, so the cast in each branch matches the holder
        // that onCreateViewHolder built for that type.
        when (holder.itemViewType) {
            2 -> {
                holder as RefreshErrorHolder
                // The click listener is set again on every bind, replacing the one from any
                // earlier use of the recycled row.
                holder.refreshButton.setOnClickListener {
                    listener?.onRefresh()
                }
            }
            1 -> {
                holder as UserMessageHolder
                val msg = messages[position]

                    val text = msg.message
                    val textView = holder.messageText


                    textView.text = (text)
                    val imageView = holder.userImage
                    val context = imageView.context
                    // Every user row shows the saved user's picture rather than one stored on the
                    // message; with no saved user, a null picture is passed on to ImageLoader.
                    val profile = PrefsStore.getUser()
                    ImageLoader.loadProfileImage(context, profile?.picture, imageView, false)
                // A new TextGravityListener is added on each bind. It removes itself after its
                // first layout pass, when the line count is known.
                textView.viewTreeObserver.addOnGlobalLayoutListener(TextGravityListener(holder))
            }
            else -> {
                holder as BotMessageHolder
                val msg = messages[position]
                val textView = holder.messageText
                // Only the default error text is swapped: when the botLanguage flag is false, the
                // Arabic error string is shown instead. Any exception during this lookup falls
                // back to the raw message.
                val text = try {
                    if (msg.message == R.string.chatbot_default_error.getString()) {

                        val currentLocale = LocaleUtils.getAppLocale()
                        // When no botLanguage preference is stored, it defaults to true if the app
                        // locale's language is English.
                        val language = textView.context.getSharedPreferences("chatBotPref", Context.MODE_PRIVATE).getBoolean("botLanguage", currentLocale.language.equals(
                            Locale.ENGLISH.language, ignoreCase = true))
                        if (!language) {
                            R.string.chatbot_default_error_arabic.getString()
                        }
                        else msg.message
                    } else {
                        msg.message
                    }
                } catch (e: Exception) {
                    msg.message
                }

                textView.text = (text)



                val imageView = holder.botAvatar
                // The avatar is set on every bind, since holders are reused.
                imageView.setImageDrawable(R.drawable.ic_bot_avatar.getDrawable())


                val rating = msg.rating
                val like = holder.likeButton
                val dislike = holder.dislikeButton
                // Rating 1 tints the holder's dislikeButton green, and rating 2 tints its
                // likeButton red; in each case the other icon goes back to the default color. Null
                // or any other rating resets both icons. Every branch sets both icons because
                // recycled rows keep their old tints.
                if (rating != null && rating == 1) {
                    ImageViewCompat.setImageTintList(
                        dislike,
                        ColorStateList.valueOf(R.color.bot_vote_green.getColor())
                    )
                    ImageViewCompat.setImageTintList(
                        like,
                        ColorStateList.valueOf(R.color.bot_vote_default.getColor())
                    )
                } else if (rating != null && rating == 2) {
                    ImageViewCompat.setImageTintList(
                        like,
                        ColorStateList.valueOf(R.color.bot_vote_red.getColor())
                    )
                    ImageViewCompat.setImageTintList(
                        dislike,
                        ColorStateList.valueOf(R.color.bot_vote_default.getColor())
                    )
                } else {
                    ImageViewCompat.setImageTintList(
                        dislike,
                        ColorStateList.valueOf(R.color.bot_vote_default.getColor())
                    )
                    ImageViewCompat.setImageTintList(
                        like,
                        ColorStateList.valueOf(R.color.bot_vote_default.getColor())
                    )
                }


                // The dislikeButton gets VoteUpListener and the likeButton gets VoteDownListener,
                // each built with the message bound now, the holder and this adapter; both are
                // replaced on each rebind.
                dislike.setOnClickListener(VoteUpListener(msg, holder, this))

                like.setOnClickListener(VoteDownListener(msg, holder, this))

            }
        }}


    class UserMessageHolder(binding: UserChatItemBinding): RecyclerView.ViewHolder(binding.root) {
        val messageText: TextView = binding.tvMessage
        val userImage: CircleImageView = binding.userImage
    }

    class BotMessageHolder(binding: ThreeImageBarBinding): RecyclerView.ViewHolder(binding.root) {
        val messageText: TextView = binding.tvMessage
        val botAvatar: ImageView = binding.ivBot
        /**
         * dislikeButton is bound to the ivLike view and likeButton to ivDisike; the tint and
         * listener code above goes by these holder names.
         */
        val dislikeButton: ImageView = binding.ivLike
        val likeButton: ImageView = binding.ivDisike
    }

    class RefreshErrorHolder(binding : ButtonCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val refreshButton: Button = binding.btnRefresh
    }

}
