package app.di

import eventdetails.EventViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps EventViewModel readable in superType despite JVM generic erasure.
 */
class EventViewModelTypeRef : TypeReference<EventViewModel>()
