/*
 * Fixes TypeReference's type argument to CreateLeaderBoardNameViewModel for type-token lookups.
 */
package app.di

import app.leaderboard3.CreateLeaderBoardNameViewModel
import app.di.TypeReference

internal class CreateLeaderBoardNameViewModelTypeRef : TypeReference<CreateLeaderBoardNameViewModel>()
