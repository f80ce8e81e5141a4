package app.di

import eventdetails.EventViewModel

/**
 * Subclasses TypeReference with EventViewModel as its only type argument.
 */
class EventViewModelTypeRef : TypeReference<EventViewModel>()
