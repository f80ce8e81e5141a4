/*
 * Token class whose TypeReference argument is network.SwbLinkService, used for container lookups.
 */
package app.di

import network.SwbLinkService

class SwbLinkServiceTypeToken : TypeReference<SwbLinkService>()
