/*
 * Captures LeaderBoardViewModel's full generic type for the DI type token.
 */
package com.quavelio.ui.leaderboard

import app.leaderboard.LeaderBoardViewModel
import app.di.TypeReference

internal class LeaderBoardViewModelTypeToken : TypeReference<LeaderBoardViewModel>()
