package app.di

import org.kodein.type.TypeReference

/**
 * Subclassing keeps androidx.lifecycle.v0_2 in superType for generic container lookups.
 */
class LifecycleComponentTypeToken : TypeReference<androidx.lifecycle.v0_2>()
