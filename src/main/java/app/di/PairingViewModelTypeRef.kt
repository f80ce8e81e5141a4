package app.di

import pairing2.PairingViewModel

/**
 * Subclasses TypeReference with PairingViewModel as its only type argument.
 */
class PairingViewModelTypeRef : TypeReference<PairingViewModel>()
