package app.util

import android.view.View

/** Sets the text accessibility services read out for this view. */
fun View.content(description: CharSequence?) {
    contentDescription = description
}
