package app.di

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Subclassing keeps Context in superType for generic container lookups.
 */
class ContextTypeToken : TypeReference<Context>()
