package app.di

import android.content.Context

/**
 * Subclasses TypeReference with Android's Context as its only type argument.
 */
class ContextTypeToken2 : TypeReference<Context>()
