/*
 * Builds the app's alert dialogs on one inflated custom layout. One full-parameter buildDialog
 * does all the work. Every other buildDialog, showButtonDialog, showConfirmDialog and create*
 * function only renames or fills in arguments and forwards, directly or through another overload.
 * The builder picks colours from isError, wires both buttons and the show and dismiss events to
 * listener objects that receive the dialog, then sets which optional views are visible. Most
 * functions return the dialog unshown, while the exact-alarm, notification-settings and
 * water-notification helpers call show() themselves.
 */
package app.bottle2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resource.getString
import app.util.RetryClickListener
import app.util.setGone as gone
import app.util.setVisible as visible
import com.quavelio.R
import com.quavelio.databinding.DialogLayoutBinding
import com.jakewharton.rxbinding2.view.clicks

object DialogHelper {

    @JvmField
    val pendingDialogs = ArrayList<DialogInterface>()

    /**
     * Only context, title and message are required; every other argument has a default, which is
     * why the wrappers pass named arguments. isError has three states: true, false and null. The
     * dialog is returned without show() being called. The layout is inflated without a parent
     * view, which the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    fun buildDialog(
        context: Context,
        title: String?,
        message: String?,
        btnTitle: String = context.getString(R.string.ok),
        isError: Boolean? = null,
        cancelable: Boolean = true,
        icon: Drawable? = null,
        negativeText: String? = null,
        showCheckbox: Boolean = false,
        negativeListener: View.OnClickListener? = null,
        buttonTint: Int? = null,
        negativeTint: Int? = null,
        buttonTextColor: Int? = null,
        negativeTextColor: Int? = null,
        messageOverride: SpannableString? = null,
        onChecked: (Boolean) -> Unit = {},
        showLoading: Boolean = false,
        positiveListener: View.OnClickListener? = null

    ): AlertDialog {

        // The dialog is created from the builder first and the content view is set on the dialog
        // itself, so nothing else is configured on the builder beyond the custom style.
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
        val dialog = builder.create()

        val binding = DialogLayoutBinding.inflate(LayoutInflater.from(context))
        // Without this the dialog would have no title, message or buttons, since all of them live
        // in the inflated layout.
        dialog.setView(binding.root)


        // Example: isError = true gives the error button colour, false gives the success colour,
        // and null (the default) gives the neutral dialog colour. This colour is used only for the
        // OK button's tint, and only when buttonTint is null.
        val dialogColor = when (isError) {
            true -> ContextCompat.getColor(context, R.color.dialog_button_color_error)
            false -> ContextCompat.getColor(context, R.color.dialog_success_color)
            else -> ContextCompat.getColor(context, R.color.dialog_color)
        }

        // An explicit buttonTint overrides the isError colour entirely.
        buttonTint?.let {
            binding.btnOk.setBackgroundTintList(ColorStateList.valueOf(it))
        } ?: binding.btnOk.setBackgroundTintList(ColorStateList.valueOf(dialogColor))



        // The negative button never gets the isError colour. Without negativeTint it keeps
        // whatever tint the layout gives it.
        negativeTint?.let {
            binding.btnNegative.setBackgroundTintList(ColorStateList.valueOf(it))
        }

        // The OK button has its own setButtonText/setButtonTextColor methods, while the negative
        // button is set through the standard setTextColor.
        buttonTextColor?.let {
            binding.btnOk.setButtonTextColor(it)
        }

        negativeTextColor?.let {
            binding.btnNegative.setTextColor(it)
        }


        binding.tvTitle.text = title
        // A non-null messageOverride replaces message completely, so any spans in it are kept.
        // message is then ignored.
        binding.tvMessage.text = messageOverride ?: message

        // The title is recased before display. For example, "GO TO SETTINGS" becomes "Go to
        // settings", and "ok" becomes "Ok".
        binding.btnOk.setButtonText(btnTitle.lowercase().capitalize())
        // The confirm listener receives the caller's positiveListener (which may be null) together
        // with showLoading, the dialog and the binding. Whatever happens on an OK tap is decided
        // there.
        binding.btnOk.setOnActivityIndicatorClickListener(
            ConfirmDialogClickListener(positiveListener, showLoading, dialog, binding)
        )
        // The negative click listener is attached even when the button is hidden further down, so
        // a null negativeText only makes it unreachable.
        binding.btnNegative.setOnClickListener(DispatchClickListener(negativeListener, 0, dialog))

        // The same flag controls both the back button and touches outside the dialog, so they
        // cannot be set separately here.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // The show listener is handed the original btnTitle, not the recased text shown on the
        // button.
        dialog.setOnShowListener(DialogShowListener(isError, btnTitle, context, title, message, dialog))

        // Set last among the listeners. It is given the dialog itself, like the button listeners.
        dialog.setOnDismissListener(DialogDismissListener(dialog))

        //  ui states
        icon?.let {
            // The icon becomes visible only when a drawable is passed. Otherwise the image view is
            // removed from the layout with gone().
            binding.image.visible()
            binding.image.setImageDrawable(it)
        } ?: run {
            binding.image.gone()
        }

        // A non-null negativeText both shows the second button and recases its text, the same way
        // as the OK button.
        negativeText?.let {
            binding.btnNegative.visible()
            binding.btnNegative.text = it.lowercase().capitalize()
        } ?: run {
            binding.btnNegative.gone()
        }

        // Without showCheckbox, onChecked is never attached, so the callback cannot fire.
        if (!showCheckbox) {
            binding.checkboxLayout.gone()
        } else {
            binding.checkboxLayout.visible()
            binding.showAgainCheckbox.apply {
                // Taps anywhere on the checkbox row arrive through an RxBinding clicks stream and
                // go to CheckBoxToggleAction.
                binding.checkboxLayout.clicks()
                    .subscribe(CheckBoxToggleAction(binding))
                    .isDisposed

                setOnCheckedChangeListener(CheckedChangeListener(onChecked, 0)) // Call callback with input param
            }
        }

        return dialog
    }


    /**
     * Error-styled and not cancelable, with the default OK button and no positive listener. Only
     * negativeListener runs caller code here.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeText: String? = null,
        negativeListener: View.OnClickListener? = null
    ): AlertDialog {
        // isError = true gives the OK button the error colour when no tint is passed.
        return buildDialog(
            context,
            title,
            message,
            negativeText = negativeText,
            negativeListener = negativeListener,
            isError = true,
            cancelable = false
        )
    }

    /**
     * Error-styled, not cancelable confirm dialog whose main button reads [confirmText] and runs
     * [onClickListener] (e.g. "resend" on the unconfirmed-email prompt). Returned unshown.
     */
    fun showConfirmDialog(
        activity: Activity,
        title: String?,
        description: String?,
        confirmText: String,
        onClickListener: View.OnClickListener,
    ): AlertDialog = buildDialog(
        activity,
        title,
        description,
        btnTitle = confirmText,
        isError = true,
        cancelable = false,
        positiveListener = onClickListener
    )

    /**
     * Error-styled, not cancelable confirm dialog whose main button reads [confirmText] and runs
     * [onDismiss]; with [cancelText] a second button only closes it. Returned unshown.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        description: String?,
        confirmText: String,
        cancelText: String? = null,
        onDismiss: () -> Unit,
    ): AlertDialog = buildDialog(
        context,
        title,
        description,
        btnTitle = confirmText,
        isError = true,
        cancelable = false,
        negativeText = cancelText,
        positiveListener = { onDismiss() }
    )

    /** A one-button dialog showing [body] under [title]. Returned unshown. */
    fun showButtonDialog(context: Context, title: String?, body: String?): AlertDialog =
        showButtonDialog(context, title, message = body)

    /**
     * Differs from buildDialog in its defaults. cancelable is false here but true there. The
     * button title comes from app.resource.getString instead of the context. onChecked defaults to
     * NoOpCheckedCallback. isError, negativeTint and negativeTextColor are not forwarded, so the
     * OK button always gets the neutral colour unless buttonTint is set.
     */
    fun showButtonDialog(
        context: Context,
        title: String?,
        message: String?,
        btnTitle: String = getString(R.string.ok),
        cancelable: Boolean = false,
        positiveListener: View.OnClickListener? = null,
        icon: Drawable? = null,
        negativeText: String? = null,
        showCheckbox: Boolean = false,
        negativeListener: View.OnClickListener? = null,
        buttonTint: Int? = null,
        buttonTextColor: Int? = null,
        messageOverride: SpannableString? = null,
        showLoading: Boolean = false,
        onChecked: (Boolean) -> Unit = NoOpCheckedCallback,
    ): AlertDialog {
        // btnTitle is passed by position as the fourth argument, which matches the main
        // buildDialog's parameter order.
        return buildDialog(
            context, title, message, btnTitle,
            cancelable = cancelable,
            icon = icon,
            negativeText = negativeText,
            negativeListener = negativeListener,
            buttonTint = buttonTint,
            buttonTextColor = buttonTextColor,
            messageOverride = messageOverride,
            showCheckbox = showCheckbox,
            onChecked = onChecked,
            showLoading = showLoading,
            positiveListener = positiveListener,
        )
    }


    /** The marketplace's confirmation dialog: [positiveBlock] runs on the positive button. */
    fun showButtonDialog(
        activity: Context,
        title: String?,
        message: String?,
        positiveMessage: String,
        showNegativeButton: Boolean,
        positiveBlock: View.OnClickListener?,
        negativeMessage: String?,
        spannedMessage: SpannableString?,
        isCancelable: Boolean
    ): AlertDialog = showButtonDialog(
        activity, title, message, positiveMessage,
        cancelable = isCancelable,
        positiveListener = positiveBlock,
        negativeText = if (showNegativeButton) negativeMessage else null,
        messageOverride = spannedMessage
    )

    /**
     * A two-button dialog: [negativeButtonText] runs [onNegative], [positiveButtonText] (OK when
     * null) runs [onPositive]; with [onCheckChange] a checkbox is shown and reports its state. The
     * highlight flags have no separate look in this dialog.
     */
    fun buildDialog(
        context: Context,
        title: String?,
        message: String?,
        @Suppress("UNUSED_PARAMETER") highlightPositive: Boolean = true,
        @Suppress("UNUSED_PARAMETER") highlightNegative: Boolean = true,
        negativeButtonText: String,
        positiveButtonText: String? = null,
        onPositive: View.OnClickListener? = null,
        onNegative: View.OnClickListener? = null,
        onCheckChange: ((Boolean) -> Unit)? = null
    ): AlertDialog = buildDialog(
        context, title, message,
        btnTitle = positiveButtonText ?: context.getString(R.string.ok),
        negativeText = negativeButtonText,
        negativeListener = onNegative,
        showCheckbox = onCheckChange != null,
        onChecked = onCheckChange ?: {},
        positiveListener = onPositive
    )

    /** A message dialog with an OK button and, when [showCancelButton], a cancel button. */
    fun buildDialog(
        context: Context,
        title: String?,
        message: String?,
        isAutoCancelable: Boolean,
        showCancelButton: Boolean
    ): AlertDialog = buildDialog(
        context, title, message,
        cancelable = isAutoCancelable,
        negativeText = if (showCancelButton) context.getString(R.string.cancel) else null
    )

    /**
     * Two-button dialog with an image: [okText] on a [okBackground] button runs [onOkClicked],
     * [cancelText] runs [onCancelClicked]. Returned unshown.
     */
    fun showButtonDialog(
        context: Context,
        title: String?,
        description: String?,
        cancelText: String,
        okText: String,
        image: Drawable?,
        okBackground: Int,
        okTextColor: Int,
        onOkClicked: View.OnClickListener,
        onCancelClicked: View.OnClickListener,
    ): AlertDialog = showButtonDialog(
        context, title, description, okText,
        positiveListener = onOkClicked,
        icon = image,
        negativeText = cancelText,
        negativeListener = onCancelClicked,
        buttonTint = okBackground,
        buttonTextColor = okTextColor,
    )

    /**
     * Shows nothing below Android 12 (API level S). On newer versions the dialog is cancelable and
     * has a single OK button.
     */
    fun showExactAlarmPermissionDialog(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Shown at once, so callers get no dialog reference back.
            buildDialog(
                context,
                getString(R.string.exact_alarm_permission_title),
                getString(R.string.exact_alarm_permission_message_reminder),
                positiveListener = GenericClickListener(context, 0)
            ).show()

        }
    }

    /**
     * Not cancelable, so the user has to choose either the settings button or Cancel. Cancel has
     * no listener of its own.
     */
    fun showNotificationSettingsDialog(context: Context) {
        // context.getString(R.string.goto_settings) is the fourth positional argument, so it
        // becomes btnTitle.
        buildDialog(
            context,
            context.getString(R.string.notif_os_info_dialog_title),
            context.getString(R.string.notif_os_info_dialog_text),
            context.getString(R.string.goto_settings),
            cancelable = false,
            negativeText = getString(R.string.cancel),
            positiveListener = RetryClickListener(context, 1)
        ).show()
    }

    /**
     * Both buttons receive callback, so the caller's follow-up runs whichever button is chosen.
     * Only the positive path also gets the permission launcher. The caller has to supply a
     * launcher that was already registered, as ActivityResultLauncher requires.
     */
    fun showWaterNotificationDialog(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>,
        callback: () -> Unit
    ) {
        // Uses buildDialog's default cancelable = true, so back or an outside tap closes the
        // dialog without going through either listener.
        buildDialog(
            context,
            getString(R.string.water_notification_title),
            getString(R.string.dialog_water_notification),
            getString(R.string.allow),
            negativeText = getString(R.string.dont_allow),
            negativeListener = DialogActionClickListener(callback, 0),
            positiveListener = PermissionClickListener(context, launcher, callback)
        ).show()
    }

    /** [showWaterNotificationDialog] as the dashboard pairing sheet calls it, after a bottle is paired. */
    fun showButtonDialog(context: Context, launcher: ActivityResultLauncher<Array<String>>, callback: () -> Unit) =
        showWaterNotificationDialog(context, launcher, callback)

    /** A denied notification permission: offers the app's notification settings ([showNotificationSettingsDialog]). */
    fun showPermissionDeniedDialog(context: Context) = showNotificationSettingsDialog(context)

    /** Dialogs currently on screen, under the name the launcher uses to close them all. */
    val openDialogs: ArrayList<DialogInterface> get() = pendingDialogs

    /** [showButtonDialog] with the argument names of the activity's error handling. */
    fun showButtonDialog(
        activity: Activity,
        title: String?,
        description: String?,
        actionButtonText: String,
        listener: View.OnClickListener?
    ): AlertDialog = showButtonDialog(activity, title, description, actionButtonText, positiveListener = listener)

    /**
     * A message dialog; [hasTwoButtons] adds a cancel button beside OK. Returned unshown. [marker]
     * only tells this apart from the (isAutoCancelable, showCancelButton) overload.
     */
    fun buildDialog(
        context: Context,
        title: String?,
        message: String?,
        hasTwoButtons: Boolean,
        isCancelable: Boolean,
        @Suppress("UNUSED_PARAMETER") marker: Unit = Unit
    ): AlertDialog = buildDialog(context, title, message, isAutoCancelable = isCancelable, showCancelButton = hasTwoButtons)

    /**
     * A dialog with an action and a dismiss button, named as the onboarding error handling names
     * them. Returned unshown.
     */
    fun buildDialog(
        context: Context,
        title: String?,
        message: String?,
        actionButtonText: String,
        dismissButtonResId: String,
        isCancelable: Boolean,
        onActionClickEvent: View.OnClickListener?,
        onDismissClickEvent: View.OnClickListener?
    ): AlertDialog = buildDialog(
        context, title, message, actionButtonText,
        cancelable = isCancelable,
        negativeText = dismissButtonResId,
        negativeListener = onDismissClickEvent,
        positiveListener = onActionClickEvent
    )

    /** [buildDialog] with the argument names of the activity's error handling. */
    fun buildDialog(
        context: Context,
        title: String?,
        description: String?,
        actionButtonText: String,
        isError: Boolean?,
        cancelable: Boolean,
        icon: Drawable?,
        actionListener: View.OnClickListener?
    ): AlertDialog = buildDialog(
        context, title, description, actionButtonText,
        isError = isError,
        cancelable = cancelable,
        icon = icon,
        positiveListener = actionListener
    )

    /**
     * A message dialog whose [btnTitle] button runs [onPositive]; with [showNegativeButton] a
     * [negativeText] (cancel when null) button only closes it. Returned unshown.
     */
    fun showGenericMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        btnTitle: String = context.getString(R.string.ok),
        cancelable: Boolean = true,
        onPositive: (() -> Unit)? = null,
        negativeText: String? = null,
        positiveTextColor: Int? = null,
        showNegativeButton: Boolean = false
    ): AlertDialog = buildDialog(
        context, title, message, btnTitle,
        cancelable = cancelable,
        negativeText = if (showNegativeButton) negativeText ?: context.getString(R.string.cancel) else null,
        buttonTextColor = positiveTextColor,
        positiveListener = onPositive?.let { action -> View.OnClickListener { action() } }
    )

    /**
     * A dialog with a main action and an optional second one; a critical dialog is error-styled.
     * Returned unshown.
     */
    fun createActionDialog(
        activity: Activity,
        title: String?,
        message: String?,
        positiveBtnText: String,
        negativeBtnText: String? = null,
        isCritical: Boolean = false,
        cancelable: Boolean = true,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ): AlertDialog = buildDialog(
        activity, title, message, positiveBtnText,
        isError = if (isCritical) true else null,
        cancelable = cancelable,
        negativeText = negativeBtnText,
        negativeListener = onNegative?.let { action -> View.OnClickListener { action() } },
        positiveListener = onPositive?.let { action -> View.OnClickListener { action() } }
    )

    /**
     * An information dialog with one button (OK unless named). The divider flag is accepted for
     * the callers' sake; this layout has no divider. Returned unshown.
     */
    fun createInfoDialog(
        activity: Activity,
        title: String?,
        message: String?,
        positiveBtnText: String = activity.getString(R.string.ok),
        showDependentActionsDivider: Boolean = false,
        onPositive: (() -> Unit)? = null
    ): AlertDialog = buildDialog(
        activity, title, message, positiveBtnText,
        positiveListener = onPositive?.let { action -> View.OnClickListener { action() } }
    )
}
