package app.di

import app.di.TypeReference as r_2
import pairing2.UnpairViewModel

/**
 * This class declares only its type argument, UnpairViewModel.
 */
internal class UnpairViewModelTypeRef : r_2<UnpairViewModel>()
