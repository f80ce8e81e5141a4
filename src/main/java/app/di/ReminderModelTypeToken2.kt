/*
 * Carries RewardRepository, imported as ReminderModel2, as generic supertype.
 */
package app.di

import network.RewardRepository as ReminderModel2

internal class ReminderModelTypeToken2 : TypeReference<ReminderModel2>() {
}
