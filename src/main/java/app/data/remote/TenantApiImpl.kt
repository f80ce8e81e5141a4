/*
 * Implements TenantRepository with an injected TenantService and declares no members of its own.
 */
package app.data.remote

import app.gamification.api.TenantService
import network.TenantRepository

class TenantApiImpl(
    private val tenantService: TenantService
) : TenantRepository {
}
