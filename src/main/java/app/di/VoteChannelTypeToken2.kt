/*
 * A second token class naming VoteChannel; MessagesViewModelBinding keys its lookup with this one.
 */
package app.di

import network.VoteChannel

class VoteChannelTypeToken2 : TypeReference<VoteChannel>()
