package app.di

import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, LeaderboardSettingsViewModel.
 */
internal class LeaderboardSettingsViewModelTypeRef : r_2<LeaderboardSettingsViewModel>()
