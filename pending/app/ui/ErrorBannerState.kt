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
     * Only a network error replaces the message; other failures keep the current one.
     */
    fun <T> updateMessageFromResource(context: Context, resource: Resource<T>) {
        if (resource.failure is NetworkResponse.ErrorResponse.NetworkError) {
            message = context.getString(com.quavelio.R.string.unknown_host_error)
        }
    }
}
