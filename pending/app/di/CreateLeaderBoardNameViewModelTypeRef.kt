package app.di

import app.leaderboard3.CreateLeaderBoardNameViewModel
import org.kodein.type.r_2

/**
 * This class declares only its type argument, CreateLeaderBoardNameViewModel.
 */
internal class CreateLeaderBoardNameViewModelTypeRef : r_2<CreateLeaderBoardNameViewModel>()
