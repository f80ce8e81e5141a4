package app.di

import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import org.kodein.type.r_2

/**
 * This class declares only its type argument, LeaderboardSettingsViewModel.
 */
internal class LeaderboardSettingsViewModelTypeRef : r_2<LeaderboardSettingsViewModel>()
