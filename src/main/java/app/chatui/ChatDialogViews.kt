/*
 * Extension properties that expose the chat dialog's views under layout-id names on a nullable
 * EditProfileBinding2, so callers holding a binding that may be null can read a view without a
 * safe call. Every getter forces the receiver with !!, so a read before the binding is set, or
 * after it is cleared, throws NullPointerException instead of returning null. The second group
 * repeats the binding's own generic names for the same nullable-receiver reads.
 */
package app.chatui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditProfileBinding2
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.ui.components.EditTextKeyboardVisible

// The chat dialog's views (R.layout.chatbot_dialog) under their layout ids. EditProfileBinding2
// holds them under generic names, in the order ChatFragment passes them. The receiver is nullable
// because the split-out handlers read ChatFragment.binding without a null check; a null binding
// throws, as in the fragment.

val EditProfileBinding2?.askQuavelio: TextView get() = this!!.nameText
val EditProfileBinding2?.botChatEditText: EditTextKeyboardVisible get() = this!!.inputField
val EditProfileBinding2?.btnContainer: LinearLayout get() = this!!.formLayout
val EditProfileBinding2?.calOption: LinearLayout get() = this!!.innerLayout
val EditProfileBinding2?.clSend: ConstraintLayout get() = this!!.headerLayout
val EditProfileBinding2?.clToolbar: ConstraintLayout get() = this!!.footerLayout
val EditProfileBinding2?.ivClose: ImageView get() = this!!.avatarImage
val EditProfileBinding2?.ivMic: ImageView get() = this!!.iconOne
val EditProfileBinding2?.ivSend: ImageView get() = this!!.iconTwo
val EditProfileBinding2?.llOptionsContainer: LinearLayout get() = this!!.statusLayout
val EditProfileBinding2?.loader: ProgressBar get() = this!!.loadingBar
val EditProfileBinding2?.lottieAnimationView: LottieAnimationView get() = this!!.animationView
val EditProfileBinding2?.randomOption: LinearLayout get() = this!!.actionLayout
val EditProfileBinding2?.rbArabic: TextView get() = this!!.labelOne
val EditProfileBinding2?.rbEn: TextView get() = this!!.labelTwo
/**
 * rvChat and chatList both return optionList, so the two names always reach the same RecyclerView;
 * remapping one of them alone would split them.
 */
val EditProfileBinding2?.rvChat: RecyclerView get() = this!!.optionList
val EditProfileBinding2?.chatList: RecyclerView get() = this!!.optionList
val EditProfileBinding2?.tvAskOption: TextView get() = this!!.valueOne
val EditProfileBinding2?.tvCalculateOption: TextView get() = this!!.valueTwo
val EditProfileBinding2?.tvErrOptions: TextView get() = this!!.valueThree
val EditProfileBinding2?.tvErrorSending: TextView get() = this!!.valueFour

// The generic names, for reads through the nullable ChatFragment.binding.
val EditProfileBinding2?.inputField: EditTextKeyboardVisible get() = this!!.inputField
/**
 * Inside the getter, this!! has the non-null type, and a member property wins over an extension of
 * the same name, so this reads the binding's own field rather than calling itself.
 */
val EditProfileBinding2?.headerLayout: ConstraintLayout get() = this!!.headerLayout
val EditProfileBinding2?.iconOne: ImageView get() = this!!.iconOne
val EditProfileBinding2?.loadingBar: ProgressBar get() = this!!.loadingBar
val EditProfileBinding2?.animationView: LottieAnimationView get() = this!!.animationView
val EditProfileBinding2?.valueThree: TextView get() = this!!.valueThree
val EditProfileBinding2?.valueFour: TextView get() = this!!.valueFour
