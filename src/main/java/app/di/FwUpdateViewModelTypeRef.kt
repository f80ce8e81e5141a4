package app.di

import firmware.FwUpdateViewModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, FwUpdateViewModel.
 */
internal class FwUpdateViewModelTypeRef : r_2<FwUpdateViewModel>()
