/*
 * Fixes TypeReference's type argument to reminders.ReminderModel for type-token lookups.
 */
package app.di

import reminders.ReminderModel
import app.di.TypeReference

internal class ReminderModelTypeRef : TypeReference<ReminderModel>()
