/*
 * Declares suspending operations to fetch the user and to update, remove or find a Rank by query.
 */
package app.data

import rank.Rank

interface AccountRepository {
    suspend fun fetchUser()

    suspend fun updateAccount(account: Rank)

    suspend fun removeItem(query: String)

    suspend fun findItem(query: String): Rank?
}
