package app.di

import garviRel.CalendarViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps CalendarViewModel readable in superType despite JVM generic erasure.
 */
class CalendarViewModelTypeRef : TypeReference<CalendarViewModel>()
