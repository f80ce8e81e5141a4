package app.di

import network.ReminderModel
import org.kodein.type.r_2

/**
 * This class declares only its type argument, ReminderModel.
 */
internal class ReminderModelTypeRef : r_2<ReminderModel>()
