/*
 * Fixes TypeReference's type argument to JoinLeaderBoardViewModel for type-token lookups.
 */
package app.di

import app.leaderboard5.JoinLeaderBoardViewModel
import app.di.TypeReference

internal class JoinLeaderBoardViewModelTypeRef : TypeReference<JoinLeaderBoardViewModel>()
