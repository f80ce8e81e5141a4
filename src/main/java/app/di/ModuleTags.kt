/*
 * Declares five Kodein DI modules, held as static fields of ModuleTags, that map view-model, API,
 * repository, database and utility types to the factories that build them. Each binding lambda
 * passes its Kodein binding context to a factory, either wrapped in BindingScope or handed
 * straight to an INSTANCE object, so that factory can resolve its own dependencies from the same
 * container. View models and API services use provider bindings, so each lookup builds a new
 * object. Repositories, the database and utilities use singleton bindings, so one instance is
 * shared. A binding is only resolved when something asks for it, or when the container is built
 * for the eager database, so the order of bindings inside a module carries no meaning.
 */
package app.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import com.quavelio.data.room.HealthDatabase
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import retrofit2.Retrofit
import binding.BindingScope

// The modules HealthApplication imports, read as ModuleTags.viewModelTag etc.
object ModuleTags {
@JvmField
val viewModelTag = DI.Module("viewModel") {
    // Each binding here is a provider, so every instance() lookup builds a new view model. Any
    // state it holds is per caller unless its factory pulls in a shared singleton from
    // repositoryTag or roomTag.
    bind<app.main.MainViewModel>() with provider { ComposedRepositoryBinding(BindingScope(this)) }
    // The INSTANCE form passes the raw binding context instead of a BindingScope. That object is
    // called through its invoke operator with the same context the other factories receive
    // wrapped.
    bind<app.onboarding2.OnboardingViewModel>() with provider { DashboardViewModelProvider.INSTANCE(this) }
    bind<profile.ProfileViewModel>() with provider { BindCompositeRepositorySingleton(BindingScope(this)) }
    bind<app.leaderboard.LeaderBoardViewModel>() with provider { LeaderBoardViewModelBinding(BindingScope(this)) }
    bind<app.leaderboard.nav.LeaderboardVotingViewModel>() with provider { UserSyncProvider.INSTANCE(this) }
    bind<app.leaderboard3.CreateLeaderBoardNameViewModel>() with provider { BindCreateLeaderBoardNameProvider(BindingScope(this)) }
    bind<app.leaderboard5.JoinLeaderBoardViewModel>() with provider { BindJoinLeaderBoardProvider(BindingScope(this)) }
    bind<app.ui.leaderboardsettings.LeaderboardSettingsViewModel>() with provider { BindLeaderboardSettingsProvider(BindingScope(this)) }
    bind<app.quavatro.QuavaTroViewModel>() with provider { BindQuavaTroProvider(BindingScope(this)) }
    bind<app.marketplace2.MarketPlaceViewModel>() with provider { PairBinding(BindingScope(this)) }
    bind<app.activities.viewmodel.ActivitiesViewModel>() with provider { ProfileViewModelProvider.INSTANCE(this) }
    bind<eventdetails.EventViewModel>() with provider { EventViewModelBinding(BindingScope(this)) }
    bind<points.PointsViewModel>() with provider { ProfileStoreProvider.INSTANCE(this) }
    bind<garviRel.CalendarViewModel>() with provider { SessionSyncProvider.INSTANCE(this) }
    // app.chat.HealthViewModel and health.viewmodel.HealthViewModel are distinct types, so these
    // two bindings do not override each other even though the simple names match.
    bind<app.chat.HealthViewModel>() with provider { BindHealthSummaryProvider(BindingScope(this)) }
    bind<health.viewmodel.HealthViewModel>() with provider { BindHealthViewModelProvider(BindingScope(this)) }
    // The cast is checked at runtime. If the factory's result is not a KpiViewModel, the lookup
    // throws ClassCastException when it happens, not when the container is built.
    bind<app.ui.kpi.KpiViewModel>() with provider { AdapterProvider(BindingScope(this)) as app.ui.kpi.KpiViewModel }
    bind<app.chat.MessagesViewModel>() with provider { MessagesViewModelBinding(BindingScope(this)) }
    bind<pairing2.PairingViewModel>() with provider { ManagerProvider(BindingScope(this)) as pairing2.PairingViewModel }
    bind<pairing2.UnpairViewModel>() with provider { CompositeProvider(BindingScope(this)) as pairing2.UnpairViewModel }
    bind<firmware.FwUpdateViewModel>() with provider { FwUpdateViewModelBinding(BindingScope(this)) }
    bind<reportform.ReportFormViewModel>() with provider { ReportFormViewModelBinding(BindingScope(this)) }
    bind<signin.SigninViewModel>() with provider { AdapterBinding(BindingScope(this)) }
    bind<auth.LogoutViewModel>() with provider { PresenterProvider(BindingScope(this)) as auth.LogoutViewModel }
    bind<app.resetpassword.RequestOtpViewModel>() with provider { ReminderRepositoryProvider.INSTANCE(this) }
    bind<app.resetpassword.OtpViewModel>() with provider { GoalViewModelProvider.INSTANCE(this) }
    bind<app.resetpassword.ResetPasswordViewModel>() with provider { GoalRepositoryProvider.INSTANCE(this) }
    bind<signup.SignupViewModel>() with provider { DependentProvider(BindingScope(this)) as signup.SignupViewModel }
    bind<app.signupform.SignupFormViewModel>() with provider { ProviderWrapper(BindingScope(this)) as app.signupform.SignupFormViewModel }
    // PushToken is bound with provider, so every lookup gets a new object rather than one shared
    // token holder.
    bind<settings.PushToken>() with provider { BindPushTokenProvider(BindingScope(this)) }
}

/**
 * API service bindings are also providers, so the factory runs again on each lookup. Sharing of
 * heavier objects such as a Retrofit instance has to come from inside the factories.
 */
@JvmField
val serviceTag = DI.Module("service") {
    bind<app.gamification.api.AuthenticationService>() with provider {
        AuthenticationServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.DataService>() with provider {
        BindApiServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.ProfileApi>() with provider {
        BindProfileApiProvider(BindingScope(this))
    }
    bind<app.gamification.api.RewardsApi>() with provider {
        BindRewardsApiProvider(BindingScope(this))
    }
    bind<app.gamification.api.ExternalDeviceService>() with provider {
        BindExternalDeviceServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.FileDownloadService>() with provider {
        BindFileDownloadServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.LeaderboardService>() with provider {
        BindChartDaoProvider(BindingScope(this))
    }
    bind<app.gamification.api.TenantService>() with provider {
        BindSecondaryApiProvider(BindingScope(this))
    }
    bind<app.gamification.api.PingService>() with provider {
        // The cast to PingService is checked only when this binding is first resolved.
        ApiServiceProvider2(BindingScope(this)) as app.gamification.api.PingService
    }
    bind<app.gamification.api.LoginApi>() with provider {
        RetrofitApiProvider.INSTANCE(this)
    }
    bind<app.gamification.api.ExecutionReportApi>() with provider {
        ActivityApiProvider.INSTANCE(this)
    }
    bind<app.gamification.api.NotificationApi>() with provider {
        SleepApiProvider.INSTANCE(this)
    }
    bind<app.gamification.api.SwbLinkApi>() with provider {
        ApiServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.ActivitiesSyncApi>() with provider {
        RetrofitServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.ScratchAndQuizApi>() with provider {
        ServiceProvider(BindingScope(this))
    }
    bind<app.gamification.api.CampaignEventsApi>() with provider {
        CampaignEventsApiProvider(BindingScope(this))
    }
    // ApiResult is bound as a provider, so each injection point receives a separate instance.
    bind<app.network.ApiResult>() with provider { DefaultProvider(BindingScope(this)) }
}

/**
 * Repositories are singletons. Each one is built on its first lookup and reused for the life of
 * the container, so every view model created by viewModelTag that asks for one sees the same
 * instance and its state.
 */
@JvmField
val repositoryTag = DI.Module("repository") {
    bind<network.AuthenticationRepository>() with singleton {
        BindAuthRepositorySingleton(BindingScope(this))
    }
    bind<network.HealthRepository>() with singleton {
        BindUserStateStoreSingleton(BindingScope(this))
    }
    // network.DataRepository is separate from app.data.DataRepository in roomTag. Both can be
    // bound in one container without a duplicate-binding error.
    bind<network.DataRepository>() with singleton {
        BindDataRepositorySingleton(BindingScope(this))
    }
    bind<network.ProfileRepository>() with singleton {
        // The cast runs once, on first resolution. After that the cached singleton is returned
        // without running the factory again.
        RepositorySingleton(BindingScope(this)) as network.ProfileRepository
    }
    bind<network.RewardRepository>() with singleton {
        ServiceSingleton(BindingScope(this)) as network.RewardRepository
    }
    bind<network.DeviceRepository>() with singleton {
        ApiSingleton(BindingScope(this)) as network.DeviceRepository
    }
    bind<network.TenantRepository>() with singleton {
        OrderRepositoryProvider.INSTANCE(this)
    }
    bind<network.PushNotificationsRepository>() with singleton {
        NotificationRepositoryProvider.INSTANCE(this)
    }
    bind<network.FileDownloadRepository>() with singleton {
        MealRepositoryProvider.INSTANCE(this)
    }
    bind<network.ReportRepository>() with singleton {
        ActivityRepositoryProvider.INSTANCE(this)
    }
    bind<network.LeaderboardRepository>() with singleton {
        DashboardRepositoryProvider.INSTANCE(this)
    }
    bind<network.SwbLinkService>() with singleton {
        SingletonBinding1(BindingScope(this))
    }
    bind<network.QuizRepository>() with singleton {
        SingletonBinding2(BindingScope(this))
    }
    bind<network.ActivityService>() with singleton {
        PairSingletonBinding(BindingScope(this))
    }
    // VoteChannel is a singleton, so every consumer shares one channel instance rather than
    // opening its own.
    bind<network.VoteChannel>() with singleton {
        BindChatSocketManagerSingleton(BindingScope(this))
    }
}

/**
 * Room-related bindings. The database is eager while the two repositories built on this scope stay
 * lazy until first requested.
 */
@JvmField
val roomTag = DI.Module("room") {
    // The database is created as soon as the container is built.
    bind<HealthDatabase>() with eagerSingleton {
        // Because this singleton is eager, any failure in the factory or the cast shows up when
        // the container is built, not at first use.
        HealthDatabaseEagerSingleton(BindingScope(this)) as HealthDatabase
    }
    // The INSTANCE factory gets the raw context, so it can resolve HealthDatabase from the same
    // container and reuse the eagerly built instance.
    bind<app.data.AccountRepository>() with singleton {
        HealthDatabaseProvider.INSTANCE(this)
    }
    bind<app.data.DataRepository>() with singleton {
        DaoProvider(BindingScope(this)) as app.data.DataRepository
    }
}

/**
 * Utility singletons are shared across the whole container. Two of them are built with plain
 * constructors and take nothing from the container.
 */
@JvmField
val utilityTag = DI.Module("utility") {
    // One ReviewManager is built per container and handed to every consumer.
    bind<ReviewManager>() with singleton {
        BindReviewManagerSingleton(BindingScope(this))
    }
    // Being a singleton, SyncStatusHolder acts as one shared status object for everything that
    // injects it.
    bind<app.sync2.SyncStatusHolder>() with singleton {
        BindSyncStatusHolderSingleton(BindingScope(this))
    }
    // the OAuth providers' factory that RedirectUriActivity asks for (bound as oauth.OAuthManager in the first commit)
    bind<oauth.DeviceServiceFactory>() with singleton {
        // The factory is built directly with no container lookups, so it does not depend on any
        // other module being imported.
        oauth.DeviceServiceFactory()
    }
    bind<app.beacon.BeaconSyncManager>() with singleton {
        ContextBoundSingleton(BindingScope(this)) as app.beacon.BeaconSyncManager
    }
    // MainUiManager is constructed without arguments and kept as a single shared instance.
    bind<com.quavelio.internal.managers.MainUiManager>() with singleton {
        com.quavelio.internal.managers.MainUiManager()
    }
}
}
