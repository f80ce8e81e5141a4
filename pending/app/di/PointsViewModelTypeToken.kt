package app.di

import org.kodein.type.TypeReference
import points.PointsViewModel

/**
 * Subclassing keeps PointsViewModel in superType for generic container lookups.
 */
class PointsViewModelTypeToken : TypeReference<PointsViewModel>()
