package app.ui

import android.content.Context
import android.view.View
import app.resource.Resource
import app.resource.getString
import com.quavelio.R
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * isCancelable defaults to isInline, so inline banners can be dismissed unless told otherwise.
 */
class ErrorBannerState(
    var message: String = "",
    val actionLabel: String? = null,
    val isInline: Boolean = false,
    val isVisible: Boolean = true,
    val isCompact: Boolean = false,
    val isCancelable: Boolean = isInline,
    val isFullWidth: Boolean = false,
    val actionListener: View.OnClickListener? = null
) {
    /**
     * A full banner with a retry label and the given listener; it cannot be dismissed.
     */
    constructor(message: String, actionListener: View.OnClickListener) : this(
        message,
        com.quavelio.R.string.retry.getString(),
        false,
        true,
        false,
        false,
        false,
        actionListener
    )

    /**
     * An inline, dismissible banner with no action label or listener.
     */
    constructor(message: String) : this(
        message,
        null,
        true,
        true,
        false,
        true,
        false
    )

    /**
     * A plain message snackbar, as the launcher describes it: [autoHide] false keeps it from being
     * swiped away. The indicator and progress flags have no view in this banner and are ignored.
     */
    constructor(
        snackText: String,
        autoHide: Boolean,
        @Suppress("UNUSED_PARAMETER") showIndicator: Boolean,
        @Suppress("UNUSED_PARAMETER") showProgressBar: Boolean
    ) : this(snackText, null, false, true, false, autoHide, false, null)

    /**
     * An error banner as the notification settings sheet builds it. The banner has no title view,
     * so [title] is ignored, and every banner here is an error one, so [isError] changes nothing;
     * [showErrorToast] shows it as a full banner instead of an inline, dismissible one.
     */
    constructor(
        message: String,
        @Suppress("UNUSED_PARAMETER") title: String?,
        @Suppress("UNUSED_PARAMETER") isError: Boolean,
        showErrorToast: Boolean
    ) : this(message, null, !showErrorToast, true, false, !showErrorToast, false, null)

    /** A retry banner whose button runs [buttonClickListener]. */
    constructor(buttonClickListener: View.OnClickListener, message: String) : this(message, buttonClickListener)

    /** A retry banner whose button runs [onRetry]. */
    constructor(message: String, onRetry: () -> Unit) : this(message, View.OnClickListener { onRetry() })

    /** A retry banner for [errorMsg] whose button runs [action]. */
    constructor(action: () -> Unit, errorMsg: String) : this(errorMsg, View.OnClickListener { action() })

    /**
     * A message banner, inline or full: a persistent one cannot be dismissed. Success and error
     * banners look the same here.
     */
    constructor(
        message: String,
        @Suppress("UNUSED_PARAMETER") isSuccess: Boolean,
        @Suppress("UNUSED_PARAMETER") isError: Boolean,
        isVisible: Boolean,
        isPersistent: Boolean,
        isInline: Boolean
    ) : this(message, null, isInline, isVisible, false, !isPersistent, false, null)

    /**
     * A sync banner: a full-width banner with an optional [actionLabel] button running [listener].
     * It can be closed when it shows the permanent cross or may be swiped away. The error kind flags
     * only describe the message.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") isVersionError: Boolean,
        message: String,
        actionLabel: String? = null,
        @Suppress("UNUSED_PARAMETER") isExternalScopeError: Boolean = false,
        showPermanentCrossButton: Boolean = false,
        @Suppress("UNUSED_PARAMETER") isTodaysDataInaccurateError: Boolean = false,
        showSwipeToClose: Boolean = true,
        listener: View.OnClickListener? = null
    ) : this(message, actionLabel, false, true, false, showPermanentCrossButton || showSwipeToClose, true, listener)

    /**
     * Only a network error replaces the message; other failures keep the current one.
     */
    fun <T> updateMessageFromResource(context: Context, resource: Resource<T>) {
        if (resource.failure is NetworkResponse.ErrorResponse.NetworkError) {
            message = context.getString(com.quavelio.R.string.unknown_host_error)
        }
    }
}
