package app.chat2

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ButtonCardBinding
import app.ui.binding.ThreeImageBarBinding

// The chat rows' views under their layout ids (R.layout.bot_chat_item_left and
// R.layout.bot_chat_refresh_error); the bindings hold them under generic names, in the order
// ChatAdapter passes them.

val ThreeImageBarBinding.ivBot: ImageView get() = primaryImage
val ThreeImageBarBinding.ivDisike: ImageView get() = secondaryImage
val ThreeImageBarBinding.ivLike: ImageView get() = tertiaryImage
val ThreeImageBarBinding.tvMessage: TextView get() = captionText
val ButtonCardBinding.btnRefresh: Button get() = primaryButton
