package app.di

import app.beacon.BeaconSyncManager
import org.kodein.type.TypeReference

/**
 * Subclassing keeps BeaconSyncManager readable in superType despite JVM generic erasure.
 */
class BeaconSyncManagerTypeRef : TypeReference<BeaconSyncManager>()
