/*
 * Carries flags for first use, re-enabled water and marketplace unlock, an optional new password
 * beside the default, the device model and subscription.
 */
package app.dto

import app.device.VoteItem

data class SwbLinkDto(val firstUse:Boolean,
                      val reEnabledWater:Boolean,
                      val newPassword:String?,
                      val defaultPassword:String,
                      val bleDeviceModel:VoteItem,
                      val unlockedMarketplace:Boolean,
                      val subscriptionDto:BlueProgramSubscriptionDto)
