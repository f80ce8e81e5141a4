package app.di

import android.content.Context
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, Context.
 */
internal class ContextTypeRef : r_2<Context>()
