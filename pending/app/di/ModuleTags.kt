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

@JvmField
val viewModelTag = DI.Module("viewModel") {
    // With provider, each retrieval builds a new ViewModel, so two retrievals never share state.
    // The single constructor argument is resolved by its parameter type when the lambda runs.
    bind<app.main.MainViewModel>() with provider { app.main.MainViewModel(instance()) }
    bind<app.settings.SettingsViewModel>() with provider { app.settings.SettingsViewModel(instance()) }
    bind<app.onboarding2.OnboardingViewModel>() with provider { app.onboarding2.OnboardingViewModel(instance()) }
    bind<app.sleep.SleepViewModel>() with provider { app.sleep.SleepViewModel(instance()) }
    bind<app.meals.MealsViewModel>() with provider { app.meals.MealsViewModel(instance()) }
    bind<app.activity.ActivityViewModel>() with provider { app.activity.ActivityViewModel(instance()) }
    bind<app.login.LoginViewModel>() with provider { app.login.LoginViewModel(instance()) }
    bind<profile.ProfileViewModel>() with provider { profile.ProfileViewModel(instance()) }
    bind<app.rewards.RewardsViewModel>() with provider { app.rewards.RewardsViewModel(instance()) }
    bind<app.notifications.NotificationsViewModel>() with provider { app.notifications.NotificationsViewModel(instance()) }
    bind<app.hydration.HydrationViewModel>() with provider { app.hydration.HydrationViewModel(instance()) }
    bind<app.steps.StepsViewModel>() with provider { app.steps.StepsViewModel(instance()) }
    bind<app.quiz.QuizViewModel>() with provider { app.quiz.QuizViewModel(instance()) }
    bind<app.tracker.TrackerViewModel>() with provider { app.tracker.TrackerViewModel(instance()) }
    bind<app.leaderboard.LeaderboardViewModel>() with provider { app.leaderboard.LeaderboardViewModel(instance()) }
    bind<app.home.HomeViewModel>() with provider { app.home.HomeViewModel(instance()) }
    bind<app.menstrual.CycleViewModel>() with provider { app.menstrual.CycleViewModel(instance()) }
    bind<app.menstrual.CycleCalendarViewModel>() with provider { app.menstrual.CycleCalendarViewModel(instance()) }
    bind<app.menstrual.CycleSettingsViewModel>() with provider { app.menstrual.CycleSettingsViewModel(instance()) }
    bind<app.goals.GoalsViewModel>() with provider { app.goals.GoalsViewModel(instance()) }
    bind<app.sync.SyncViewModel>() with provider { app.sync.SyncViewModel(instance()) }
    bind<app.registration.RegistrationViewModel>() with provider { app.registration.RegistrationViewModel(instance()) }
    bind<app.password.PasswordViewModel>() with provider { app.password.PasswordViewModel(instance()) }
    bind<app.dashboard.DashboardViewModel>() with provider { app.dashboard.DashboardViewModel(instance()) }
    bind<app.reminders.ReminderViewModel>() with provider { app.reminders.ReminderViewModel(instance()) }
    bind<app.reminders.ReminderListViewModel>() with provider { app.reminders.ReminderListViewModel(instance()) }
    bind<app.calories.CaloriesViewModel>() with provider { app.calories.CaloriesViewModel(instance()) }
    bind<app.bluetooth.BluetoothViewModel>() with provider { app.bluetooth.BluetoothViewModel(instance()) }
    bind<app.vote.VoteViewModel>() with provider { app.vote.VoteViewModel(instance()) }
    bind<app.splash.SplashViewModel>() with provider { app.splash.SplashViewModel(instance()) }
    bind<app.activity.ActivityHistoryViewModel>() with provider { app.activity.ActivityHistoryViewModel(instance()) }
}

@JvmField
val serviceTag = DI.Module("service") {
    bind<app.gamification.api.AuthenticationService>() with provider {
        // Because this is a provider, every retrieval calls Retrofit.create again and returns a
        // new proxy; nothing is cached. The Retrofit binding must come from another module
        // imported into the same container, or the first retrieval fails.
        instance<Retrofit>().create(app.gamification.api.AuthenticationService::class.java)
    }
    bind<app.gamification.api.DataService>() with provider {
        instance<Retrofit>().create(app.gamification.api.DataService::class.java)
    }
    bind<app.gamification.api.ProfileApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.ProfileApi::class.java)
    }
    bind<app.gamification.api.RewardsApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.RewardsApi::class.java)
    }
    bind<app.gamification.api.ExternalDeviceService>() with provider {
        instance<Retrofit>().create(app.gamification.api.ExternalDeviceService::class.java)
    }
    bind<app.gamification.api.FileDownloadService>() with provider {
        instance<Retrofit>().create(app.gamification.api.FileDownloadService::class.java)
    }
    bind<app.gamification.api.ChartDao>() with provider {
        instance<Retrofit>().create(app.gamification.api.ChartDao::class.java)
    }
    bind<app.gamification.api.LocalSourceService>() with provider {
        instance<Retrofit>().create(app.gamification.api.LocalSourceService::class.java)
    }
    bind<app.gamification.api.FeedbackApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.FeedbackApi::class.java)
    }
    bind<app.gamification.api.LoginApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.LoginApi::class.java)
    }
    bind<app.gamification.api.ExecutionReportApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.ExecutionReportApi::class.java)
    }
    bind<app.gamification.api.NotificationApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.NotificationApi::class.java)
    }
    bind<app.gamification.api.SwbLinkApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.SwbLinkApi::class.java)
    }
    bind<app.gamification.api.ActivitiesSyncApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.ActivitiesSyncApi::class.java)
    }
    bind<app.gamification.api.ScratchAndQuizApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.ScratchAndQuizApi::class.java)
    }
    bind<app.gamification.api.CampaignEventsApi>() with provider {
        instance<Retrofit>().create(app.gamification.api.CampaignEventsApi::class.java)
    }
    // ApiResult is also a provider, so each retrieval gets a new instance.
    bind<app.api.ApiResult>() with provider { app.api.ApiResult(instance()) }
}

@JvmField
val repositoryTag = DI.Module("repository") {
    // A singleton is built on first retrieval, not when the container is built, and is then shared
    // for the container's lifetime. Its dependency is resolved at that first retrieval.
    bind<network.AuthenticationRepository>() with singleton {
        network.AuthenticationRepository(instance())
    }
    bind<network.HealthRepository>() with singleton {
        network.HealthRepository(instance())
    }
    // This type differs from app.data.DataRepository in the room module, so the two bindings do
    // not clash. Binding the same type twice would make the container fail to build unless
    // overriding is allowed.
    bind<network.DataRepository>() with singleton {
        network.DataRepository(instance())
    }
    bind<network.ProfileRepository>() with singleton {
        network.ProfileRepository(instance())
    }
    bind<network.ReminderModel2>() with singleton {
        network.ReminderModel2(instance())
    }
    bind<network.CalorieModel>() with singleton {
        network.CalorieModel(instance())
    }
    bind<network.OrderRepository>() with singleton {
        network.OrderRepository(instance())
    }
    bind<network.PushNotificationsRepository>() with singleton {
        network.PushNotificationsRepository(instance())
    }
    bind<network.FileDownloadRepository>() with singleton {
        network.FileDownloadRepository(instance())
    }
    bind<network.ReportRepository>() with singleton {
        network.ReportRepository(instance())
    }
    bind<network.LeaderboardRepository>() with singleton {
        network.LeaderboardRepository(instance())
    }
    bind<network.SwbLinkService>() with singleton {
        network.SwbLinkService(instance())
    }
    bind<network.QuizRepository>() with singleton {
        network.QuizRepository(instance())
    }
    bind<network.ActivityService>() with singleton {
        network.ActivityService(instance())
    }
    bind<network.VoteChannel>() with singleton {
        network.VoteChannel(instance())
    }
}

@JvmField
val roomTag = DI.Module("room") {
    // The database is created as soon as the container is built.
    bind<HealthDatabase>() with eagerSingleton {
        HealthDatabase.getInstance(instance())
    }
    bind<app.data.AccountRepository>() with singleton {
        // The explicit type argument resolves the eagerly created database binding, so this
        // repository shares that one instance.
        app.data.AccountRepository(instance<HealthDatabase>())
    }
    bind<app.data.DataRepository>() with singleton {
        app.data.DataRepository(instance<HealthDatabase>())
    }
}

@JvmField
val utilityTag = DI.Module("utility") {
    // ReviewManagerFactory.create takes a Context, so this resolves whichever Context is bound in
    // the container.
    bind<ReviewManager>() with singleton {
        ReviewManagerFactory.create(instance())
    }
    bind<app.sync2.SyncStatusHolder>() with singleton {
        // Being a singleton, every consumer sees the same holder, so its state is shared across
        // the container.
        app.sync2.SyncStatusHolder(instance())
    }
    bind<oauth.OAuthManager>() with singleton {
        oauth.OAuthManager(instance())
    }
    bind<app.beacon.BeaconSyncManager>() with singleton {
        app.beacon.BeaconSyncManager(instance())
    }
}
