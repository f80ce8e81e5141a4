package app.gamification.api

/**
 * Tenant endpoints; nothing calls one yet (see app.data.remote.TenantApiImpl).
 */
interface TenantService
