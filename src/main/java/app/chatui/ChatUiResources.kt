package app.chatui

import app.resource.getString

/** The string of a string resource id, as the goal dialogs write it: R.string.x.string. */
internal val Int.string: String get() = getString(this)
