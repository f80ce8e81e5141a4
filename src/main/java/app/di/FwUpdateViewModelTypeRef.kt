/*
 * Fixes TypeReference's type argument to firmware.FwUpdateViewModel for type-token lookups.
 */
package app.di

import firmware.FwUpdateViewModel
import app.di.TypeReference

internal class FwUpdateViewModelTypeRef : TypeReference<FwUpdateViewModel>()
