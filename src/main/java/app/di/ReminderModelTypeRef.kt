package app.di

import reminders.ReminderModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, ReminderModel.
 */
internal class ReminderModelTypeRef : r_2<ReminderModel>()
