package app.di

import app.sync2.SyncStatusHolder

/**
 * Subclasses TypeReference with SyncStatusHolder as its only type argument.
 */
class SyncStatusHolderTypeRef : TypeReference<SyncStatusHolder>()
