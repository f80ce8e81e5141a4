package app.di

import org.kodein.type.r_2
import pairing2.UnpairViewModel

/**
 * This class declares only its type argument, UnpairViewModel.
 */
internal class UnpairViewModelTypeRef : r_2<UnpairViewModel>()
