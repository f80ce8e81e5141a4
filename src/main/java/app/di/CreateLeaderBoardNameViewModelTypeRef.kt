package app.di

import app.leaderboard3.CreateLeaderBoardNameViewModel
import app.di.TypeReference as r_2

/**
 * This class declares only its type argument, CreateLeaderBoardNameViewModel.
 */
internal class CreateLeaderBoardNameViewModelTypeRef : r_2<CreateLeaderBoardNameViewModel>()
