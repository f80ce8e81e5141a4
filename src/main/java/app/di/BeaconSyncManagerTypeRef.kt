package app.di

import app.beacon.BeaconSyncManager

/**
 * Subclasses TypeReference with BeaconSyncManager as its only type argument.
 */
class BeaconSyncManagerTypeRef : TypeReference<BeaconSyncManager>()
