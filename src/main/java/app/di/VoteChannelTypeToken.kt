/*
 * Token class whose TypeReference argument is network.VoteChannel, used for container lookups.
 */
package app.di

import network.VoteChannel

class VoteChannelTypeToken : TypeReference<VoteChannel>()
