package app.di

import app.sync2.SyncStatusHolder
import org.kodein.type.TypeReference

/**
 * Subclassing keeps SyncStatusHolder readable in superType despite JVM generic erasure.
 */
class SyncStatusHolderTypeRef : TypeReference<SyncStatusHolder>()
