/*
 * Token class whose TypeReference argument is Android's Context, used for container lookups.
 */
package app.di

import android.content.Context

class ContextTypeToken : TypeReference<Context>()
