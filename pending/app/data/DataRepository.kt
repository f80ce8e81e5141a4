package app.data

import gs.UpdateFlow

/**
 * Suspend members must be called from a coroutine.
 */
interface DataRepository {
    suspend fun fetchOffers(): Unit

    fun getUpdates(): UpdateFlow

    suspend fun fetchOfferDetails(offerId: String)

    suspend fun syncData(): Unit

    suspend fun submitForm(): Any?

    fun reportLocation(lat: Double, lon: Double, name: String, address: String)

    fun cancelRequest(request: String)

    fun saveItems(items: ArrayList<*>)

    suspend fun saveRequest(request: String): Any?

    fun reportValue(v: Double, tag: String)
}
