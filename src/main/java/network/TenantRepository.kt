package network

/**
 * Tenant data source; it declares no calls yet (see app.data.remote.TenantApiImpl).
 */
interface TenantRepository
