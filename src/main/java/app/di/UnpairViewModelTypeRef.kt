/*
 * Fixes TypeReference's type argument to pairing2.UnpairViewModel for type-token lookups.
 */
package app.di

import app.di.TypeReference
import pairing2.UnpairViewModel

internal class UnpairViewModelTypeRef : TypeReference<UnpairViewModel>()
