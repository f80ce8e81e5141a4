package app.di

import garviRel.CalendarViewModel

/**
 * Subclasses TypeReference with CalendarViewModel as its only type argument.
 */
class CalendarViewModelTypeRef : TypeReference<CalendarViewModel>()
