package app.di

import app.activities.viewmodel.ActivitiesViewModel
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ActivitiesViewModel readable in superType despite JVM generic erasure.
 */
class ActivitiesViewModelTypeRef : TypeReference<ActivitiesViewModel>()
