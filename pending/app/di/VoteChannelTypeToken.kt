package app.di

import network.VoteChannel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps VoteChannel in superType for generic container lookups.
 */
class VoteChannelTypeToken : TypeReference<VoteChannel>()
