/*
 * Fixes TypeReference's type argument to LeaderboardSettingsViewModel for type-token lookups.
 */
package app.di

import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import app.di.TypeReference

internal class LeaderboardSettingsViewModelTypeRef : TypeReference<LeaderboardSettingsViewModel>()
