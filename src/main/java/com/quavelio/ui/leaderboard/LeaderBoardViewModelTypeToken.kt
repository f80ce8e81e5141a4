package com.quavelio.ui.leaderboard

import app.leaderboard.LeaderBoardViewModel
import app.di.TypeReference as r_2

/**
 * Subclassed with a concrete argument. DiViewModelFactory reads its field a to build the
 * LeaderBoardViewModel type.
 */
internal class LeaderBoardViewModelTypeToken : r_2<LeaderBoardViewModel>()
