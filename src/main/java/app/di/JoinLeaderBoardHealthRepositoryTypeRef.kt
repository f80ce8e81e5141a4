/*
 * Fixes the type argument to HealthRepository; BindJoinLeaderBoardProvider's second lookup uses
 * it.
 */
package app.di

import network.HealthRepository
import app.di.TypeReference

internal class JoinLeaderBoardHealthRepositoryTypeRef : TypeReference<HealthRepository>()
