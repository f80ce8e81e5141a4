/*
 * Non-generic subclasses of TypeReference, each fixing a concrete repository or API type as its
 * argument. Because that argument sits on the subclass's generic superclass, superType can read it
 * at runtime. The cast in TypeReference holds only while each class extends it directly with a
 * concrete type, as all of these do. Several classes capture the same type (six of them
 * HealthRepository, three DataRepository) and yield equal Type values, so the keys built from them
 * match one binding.
 */
package app.di

import app.gamification.api.SwbLinkApi
import network.ActivityService
import network.AuthenticationRepository
import network.DataRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository
import network.PushNotificationsRepository
import network.QuizRepository
import network.RewardRepository

// Type captures that the providers in this package name but that no other file declares; each
// keeps its type argument readable through superType, like the other *TypeToken/*TypeRef classes.

internal class BeaconDataRepositoryTypeRef : TypeReference<DataRepository>()
internal class BeaconHealthRepositoryTypeRef : TypeReference<HealthRepository>()
internal class CreateLeaderBoardNameRepositoryTypeRef : TypeReference<LeaderboardRepository>()
internal class DataRepositoryTypeToken : TypeReference<DataRepository>()
internal class HealthRepositoryTypeToken3 : TypeReference<HealthRepository>()
internal class HealthRepositoryTypeToken4 : TypeReference<HealthRepository>()
internal class LeaderboardRepositoryTypeToken4 : TypeReference<LeaderboardRepository>()
internal class OnboardingHealthRepositoryTypeToken : TypeReference<HealthRepository>()
internal class OnboardingProfileRepositoryTypeToken : TypeReference<ProfileRepository>()
internal class PointsDataRepositoryTypeToken : TypeReference<DataRepository>()
internal class PointsHealthRepositoryTypeToken : TypeReference<HealthRepository>()
internal class ProfileRepositoryTypeToken2 : TypeReference<ProfileRepository>()
internal class ProfileViewModelActivityServiceTypeRef : TypeReference<ActivityService>()
internal class ProfileViewModelAuthenticationRepositoryTypeRef : TypeReference<AuthenticationRepository>()
internal class ProfileViewModelHealthRepositoryTypeRef : TypeReference<HealthRepository>()
internal class ProfileViewModelLeaderboardRepositoryTypeRef : TypeReference<LeaderboardRepository>()
internal class ProfileViewModelProfileRepositoryTypeRef : TypeReference<ProfileRepository>()
internal class PushNotificationsRepositoryTypeToken : TypeReference<PushNotificationsRepository>()
internal class QuizRepositoryTypeToken2 : TypeReference<QuizRepository>()
internal class ReminderModel2TypeToken : TypeReference<RewardRepository>()
/**
 * Declared internal, so these captures can be used only inside this module.
 */
internal class SwbLinkApiTypeToken : TypeReference<SwbLinkApi>()
