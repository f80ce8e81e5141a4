package app.di

import app.leaderboard5.JoinLeaderBoardViewModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, JoinLeaderBoardViewModel.
 */
internal class JoinLeaderBoardViewModelTypeRef : r_2<JoinLeaderBoardViewModel>()
