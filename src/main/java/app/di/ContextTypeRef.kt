/*
 * Fixes TypeReference's type argument to Android Context for type-token lookups.
 */
package app.di

import android.content.Context
import app.di.TypeReference

internal class ContextTypeRef : TypeReference<Context>()
