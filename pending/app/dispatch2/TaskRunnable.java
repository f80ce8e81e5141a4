/*
 * Packs one of nine deferred jobs into a single Runnable: the kind field picks a branch of run(),
 * and param and target carry the two objects that branch casts and works on. Kinds 0 to 7 come
 * from the three-argument constructor, and kind 6 also comes from the delegate-and-task
 * constructor. Any other kind, including the 8 set by the TaskSource-and-Callable constructor,
 * runs a callable and writes its outcome into a task source. The branches finish a sign-in by
 * handing an account accessor and scopes to an API connection, and run the full start-up of the
 * measurement host on its worker thread. They also apply conditional properties and consent on a
 * service delegate, write DMA consent after a precedence check, record a newly connected service,
 * queue a task on a delegate, and chain a continuation onto a pending result.
 */
package app.dispatch2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.hc_2;
import com.google.android.gms.internal.measurement.kc_2;
import com.google.android.gms.internal.measurement.s9_2;
import com.google.android.gms.internal.measurement.vb_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;

import common.Preconditions;
import compat.ReceiverCompat;
import concurrent.TaskExecutor;
import measurement.AnalyticsFrontend;
import measurement.AppConfig;
import measurement.AppLogger;
import app.events.AppMeasurementHost;
import measurement.AppMetadata;
import measurement.ConfigFlag;
import measurement.ConfigFlags;
import measurement.ConsentListenerFactory;
import app.events.ConsentPrefsListener;
import measurement.ConsentSettings;
import measurement.ConsentState;
import measurement.ConsentValue;
import measurement.EngagementTracker;
import app.events.EventFactory;
import measurement.LogWriter;
import app.events.LongPreference;
import app.events.MeasurementService;
import measurement.NetworkHelper;
import app.events.PrefString;
import measurement.PrefsStore;
import app.events.ScreenTracker;
import measurement.ServiceAction;
import app.events.ServiceCallbacks;
import app.events.ServiceConnectionHolder;
import app.events.ServiceDelegate;
import measurement.ServiceTask;
import measurement.SessionChecker;
import measurement.StartArgs;
import measurement.TriggerReceiver;
import measurement.TriggerTask;
import measurement.Uploader;
import measurement.WorkerScheduler;
import tasks.ContinuationHolder;
import tasks.PendingResult;
import tasks.TaskExecutors;
import tasks.TaskSource;
import wrappers.PackageWrappers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every field is final, so one instance always runs the same branch on the same objects. Running
 * it twice repeats the work, and kind 1 throws on a second run because the event factory refuses a
 * second initialization.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Second input of the chosen branch, cast by kind: the sign-in response for 0, start arguments
     * for 1, a conditional property for 2, app info for 3, DMA consent settings for 4, the
     * connected service for 5, the delegate for 6, the finished pending result for 7, and the task
     * source for any other kind.
     */
    public final Object param;
    /**
     * Object the branch acts on or reports to, cast by kind: the sign-in coordinator, the
     * measurement host, service callbacks, the analytics frontend, the connection holder, the task
     * to queue, the continuation holder, or the callable whose result fills the task source.
     */
    public final Object target;

    /**
     * Builds the default-branch runnable. Kind 8 matches no case in run(), so running it calls the
     * callable and stores its return value, or its exception, in source.
     */
    public TaskRunnable(TaskSource source, Callable callable) {
        kind = 8;
        param = source;
        this.target = callable;
    }

    /**
     * Every branch casts param and target without checking them, so a mismatch between kind and
     * the objects passed in shows up as a ClassCastException when run, not at construction.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Finishes a sign-in: checks the outer result and then the inner result, and either
            // hands the account accessor and scopes to the API connection or reports a failure.
            case 0:
                {
                    SignInCoordinator coordinator = (SignInCoordinator) this.target;
                    zak response = (zak) param;
                    ConnectionResult result = response.b;
                    // The resolve-account step runs only when result.b equals 0; otherwise the
                    // outer else reports result itself as the failure.
                    if (result.b == 0) {
                        zav resolveResponse = response.c;
                        Preconditions.checkNotNull(resolveResponse);
                        ConnectionResult resolveResult = resolveResponse.c;
                        // A nonzero inner result means sign-in passed but account resolution did
                        // not. That inner result, not the outer one, goes to the listener. The
                        // client is disconnected before this early return because the shared
                        // disconnect at the end of the case is skipped.
                        if (resolveResult.b != 0) {
                            String resultText = String.valueOf(resolveResult);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText),
                                    trace);
                            ((ApiConnection) coordinator.listener).onSignInFailed(resolveResult);
                            coordinator.signInClient.disconnect();
                            return;
                        }
                        SignInListener listener = coordinator.listener;
                        IBinder binder = resolveResponse.b;
                        IAccountAccessor accessor;
                        // With no binder there is no accessor, which leads to the null-response
                        // failure below.
                        if (binder == null) {
                            accessor = null;
                        } else {
                            int stubMarker = IAccountAccessor.a_2.h;
                            // queryLocalInterface yields the in-process implementation when it
                            // matches the descriptor; otherwise the binder is wrapped together
                            // with the same descriptor string, so both paths give an
                            // IAccountAccessor.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = localInterface instanceof IAccountAccessor
                                    ? (IAccountAccessor) localInterface
                                    : new com.google.android.gms.common.internal.c_2(binder,
                                    "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                        ApiConnection connection = (ApiConnection) listener;
                        Set scopes;
                        // The coordinator needs both an accessor and scopes. The connection stores
                        // the pair either way, so it stays on the connection even when it is not
                        // yet connected, but it asks its client for the remote service only if
                        // already connected.
                        if (accessor != null && (scopes = coordinator.scopes) != null) {
                            connection.accountAccessor = accessor;
                            connection.scopes = scopes;
                            if (connection.connected) {
                                connection.client.getRemoteService(accessor, scopes);
                            }
                        } else {
                            // A missing accessor or missing scopes is reported as a failure
                            // through a fresh ConnectionResult built with code 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        ((ApiConnection) coordinator.listener).onSignInFailed(result);
                    }
                    // Every path that reaches this point ends the sign-in client's connection, the
                    // success path included.
                    coordinator.signInClient.disconnect();
                    return;
                }
            // Full start-up of the measurement host: builds and initializes components, resolves
            // default consent and DMA consent, sets up TCF, persists the first open time, checks
            // upload preconditions or reconciles app ids, and may start collection and trigger
            // handling.
            case 1:
                {
                    AppMeasurementHost host = (AppMeasurementHost) this.target;
                    StartArgs startArgs = (StartArgs) param;
                    WorkerScheduler scheduler = host.scheduler;
                    // Start-up must run on the worker thread of the host's scheduler, and that is
                    // checked before any component is built.
                    AppMeasurementHost.requireInitialized(scheduler);
                    scheduler.checkOnWorkerThread();
                    // Each of the four new components is created, registered, and then stored on
                    // the host in that order, so later steps that read host fields such as
                    // host.appMetadata see the fresh instances.
                    NetworkHelper networkHelper = new NetworkHelper(host);
                    networkHelper.register();
                    host.networkHelper = networkHelper;
                    long initParam = startArgs.initParam;
                    AppMetadata appMetadata = new AppMetadata(host);
                    // The metadata starts with a zero counter, no cached value, and the initParam
                    // carried in the start arguments.
                    appMetadata.counter = 0L;
                    appMetadata.cachedValue = null;
                    appMetadata.initParam = initParam;
                    appMetadata.register();
                    host.appMetadata = appMetadata;
                    Uploader uploader = new Uploader(host);
                    uploader.register();
                    host.uploader = uploader;
                    ScreenTracker screenTracker = new ScreenTracker(host);
                    screenTracker.register();
                    host.screenTracker = screenTracker;
                    // The event factory, preferences store and app metadata are each initialized
                    // once here. A second run finds the initialized flag set and throws
                    // IllegalStateException. Each success increments the host's count of
                    // initialized components, which is compared with the expected count further
                    // down.
                    EventFactory eventFactory = host.eventFactory;
                    if (eventFactory.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    eventFactory.onInitialize();
                    ((AppMeasurementHost) eventFactory.host).initializedComponentCount.incrementAndGet();
                    eventFactory.initialized = true;
                    PrefsStore prefs = host.preferences;
                    if (prefs.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    prefs.onInitialize();
                    ((AppMeasurementHost) prefs.host).initializedComponentCount.incrementAndGet();
                    prefs.initialized = true;
                    AppMetadata metadata = host.appMetadata;
                    if (metadata.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    metadata.onInitialize();
                    ((AppMeasurementHost) metadata.host).initializedComponentCount.incrementAndGet();
                    metadata.initialized = true;
                    // The logger must be initialized before each use; its info channel announces
                    // the constant version and how to turn on verbose logging.
                    AppLogger logger = host.logger;
                    AppMeasurementHost.requireInitialized(logger);
                    Long version = 95001L;
                    LogWriter infoLog = logger.info;
                    infoLog.log(version, "App measurement initialized, version");
                    AppMeasurementHost.requireInitialized(logger);
                    infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = appMetadata.getPackageName();
                    // The debug-mode hint is logged only when no app id override is set. If the
                    // package already matches the configured debug package, it says how to turn
                    // faster logging off; otherwise it says how to turn it on for this package.
                    if (TextUtils.isEmpty(host.appIdOverride)) {
                        if (eventFactory.matchesDebugPackage(packageName, host.config.debugPackage)) {
                            AppMeasurementHost.requireInitialized(logger);
                            infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            AppMeasurementHost.requireInitialized(logger);
                            infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + packageName);
                        }
                    }
                    AppMeasurementHost.requireInitialized(logger);
                    logger.debug.log("Debug-level message logging enabled");
                    // A mismatch between the expected and initialized component counts is logged
                    // as an error but does not stop start-up, and started is set regardless.
                    int expectedCount = host.expectedComponentCount;
                    AtomicInteger initializedCount = host.initializedComponentCount;
                    if (expectedCount != initializedCount.get()) {
                        AppMeasurementHost.requireInitialized(logger);
                        Integer expectedValue = host.expectedComponentCount;
                        Integer actualValue = initializedCount.get();
                        logger.error.log(expectedValue, actualValue, "Not all components initialized");
                    }
                    // started becomes true before the consent, TCF and upload steps, so they all
                    // run with the host already marked started.
                    host.started = true;
                    // initParams may be null, and each use of it below tests for null first.
                    zzdl initParams = startArgs.initializationParams;
                    WorkerScheduler workerScheduler = host.scheduler;
                    AppMeasurementHost.requireInitialized(workerScheduler);
                    workerScheduler.checkOnWorkerThread();
                    vb_2.a();
                    EventFactory factory = host.eventFactory;
                    AppConfig config = host.config;
                    // The trigger receiver is registered only when the triggers flag is on and the
                    // factory reports trigger mode 1.
                    if (config.isEnabled(null, ConfigFlags.TRIGGERS)) {
                        AppMeasurementHost.requireReady(factory);
                        factory.checkOnWorkerThread();
                        if (factory.getTriggerMode() == 1L) {
                            factory.checkOnWorkerThread();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            AppMeasurementHost factoryHost = (AppMeasurementHost) factory.host;
                            TriggerReceiver receiver = new TriggerReceiver(factoryHost);
                            Context context = factory.getContext();
                            Object lock = ReceiverCompat.lock;
                            int sdkInt = Build.VERSION.SDK_INT;
                            // API 33 and up, and 26 and up, go through the compat helpers with a
                            // final flag argument of 2; older releases use the four-argument
                            // registerReceiver, which takes no flags.
                            if (sdkInt >= 33) {
                                ReceiverCompat.Api33.registerReceiver(context, receiver, filter, null, null, 2);
                            } else if (sdkInt >= 26) {
                                ReceiverCompat.Api26.registerReceiver(context, receiver, filter, null, null, 2);
                            } else {
                                context.registerReceiver(receiver, filter, null, null);
                            }
                            factory.getLogger().debug.log("Registered app receiver");
                        }
                    }
                    PrefsStore store = host.preferences;
                    AppMeasurementHost.requireReady(store);
                    // The stored consent is the baseline; the block below may replace it with a
                    // default state, which then becomes the state applied to the frontend.
                    ConsentState consentState = store.getConsentState();
                    s9_2.a();
                    long startTime = host.startTime;
                    AnalyticsFrontend frontend = host.frontend;
                    int consentSource = consentState.source;
                    ConfigFlag<Boolean> consentDefaultsFlag = ConfigFlags.CONSENT_VALUE_DEFAULTS;
                    ConsentState defaultState;
                    // Two parallel routes compute the default consent. With the flag on, manifest
                    // values are read as ConsentValue and compared with UNINITIALIZED; with it
                    // off, they are read as nullable Booleans. In both, the first fitting route
                    // wins: explicit manifest defaults at source -10 if the store accepts that
                    // source; else, with a GMP app id and a stored source of 0, 10, 30 or 40, an
                    // empty -10 state sent straight to the frontend; else a state from the init
                    // bundle at source 30.
                    if (config.isEnabled(null, consentDefaultsFlag)) {
                        ConsentValue adStorage = config.getConsentValue("google_analytics_default_allow_ad_storage");
                        ConsentValue analyticsStorage = config.getConsentValue("google_analytics_default_allow_analytics_storage");
                        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && store.acceptsConsentSource(-10)) {
                            EnumMap map = new EnumMap<>(ConsentState.Type.class);
                            map.put(ConsentState.Type.AD_STORAGE, adStorage);
                            map.put(ConsentState.Type.ANALYTICS_STORAGE, analyticsStorage);
                            defaultState = new ConsentState(map, -10);
                        } else if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())
                                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                            // This route sets consent immediately with both values null and leaves
                            // defaultState null, so nothing more is set below.
                            AppMeasurementHost.requireActive(frontend);
                            frontend.setConsent(new ConsentState(-10, null, null), startTime, false);
                            defaultState = null;
                        } else if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) || initParams == null || initParams.zzg == null || !store.acceptsConsentSource(30)
                                || !(defaultState = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                            defaultState = null;
                        }
                    } else {
                        Boolean adStorageAllowed = config.getBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analyticsStorageAllowed = config.getBoolean("google_analytics_default_allow_analytics_storage");
                        if ((adStorageAllowed != null || analyticsStorageAllowed != null) && store.acceptsConsentSource(-10)) {
                            // For example, with ad storage set to true, analytics storage absent
                            // and source -10 accepted, the condition holds because one value is
                            // non-null, and defaultState becomes ConsentState(-10, true, null).
                            defaultState = new ConsentState(-10, adStorageAllowed, analyticsStorageAllowed);
                        } else if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())
                                && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                            AppMeasurementHost.requireActive(frontend);
                            frontend.setConsent(new ConsentState(-10, null, null), startTime, false);
                            defaultState = null;
                        } else if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) || initParams == null || initParams.zzg == null || !store.acceptsConsentSource(30)
                                || !(defaultState = ConsentState.fromBundle(30, initParams.zzg)).isSet()) {
                            defaultState = null;
                        }
                    }
                    // A chosen default is set together with the propagation flag and replaces the
                    // local consentState, so applyConsent receives the default rather than the
                    // stored state.
                    if (defaultState != null) {
                        AppMeasurementHost.requireActive(frontend);
                        frontend.setConsent(defaultState, startTime, config.isEnabled(null, ConfigFlags.CONSENT_PROPAGATION));
                        consentState = defaultState;
                    }
                    AppMeasurementHost.requireActive(frontend);
                    frontend.applyConsent(consentState);
                    store.checkOnWorkerThread();
                    // The stored DMA settings string supplies the current source, and the
                    // precedence of -10 or 30 is checked against it before any DMA default is
                    // written.
                    int dmaSource = ConsentSettings.fromString(store.getPreferences().getString("dma_consent_settings", null)).source;
                    s9_2.a();
                    // Labelled block so that writing a manifest ad-user-data default skips every
                    // fallback below it.
                    dmaDefaults: {
                        if (config.isEnabled(null, consentDefaultsFlag)) {
                            ConsentValue adUserData = config.getConsentValue("google_analytics_default_allow_ad_user_data");
                            if (adUserData != ConsentValue.UNINITIALIZED && ConsentState.hasPrecedence(-10, dmaSource)) {
                                AppMeasurementHost.requireActive(frontend);
                                EnumMap map = new EnumMap<>(ConsentState.Type.class);
                                map.put(ConsentState.Type.AD_USER_DATA, adUserData);
                                frontend.setDmaConsent(new ConsentSettings(map, -10, null, null), config.isEnabled(null, ConfigFlags.CONSENT_PROPAGATION));
                                break dmaDefaults;
                            }
                        } else {
                            Boolean adUserDataAllowed = config.getBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserDataAllowed != null && ConsentState.hasPrecedence(-10, dmaSource)) {
                                AppMeasurementHost.requireActive(frontend);
                                frontend.setDmaConsent(new ConsentSettings(adUserDataAllowed, -10, null, null), config.isEnabled(null, ConfigFlags.CONSENT_PROPAGATION));
                                break dmaDefaults;
                            }
                        }
                        // Fallbacks when no manifest default applied. With a GMP app id and a
                        // stored DMA source of 0 or 30, an all-null setting at source -10 is sent.
                        // Without a GMP app id, the init bundle can supply settings at source 30
                        // and a personalized-ads user property.
                        if (!TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                            AppMeasurementHost.requireActive(frontend);
                            frontend.setDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), config.isEnabled(null, ConfigFlags.CONSENT_PROPAGATION));
                        } else {
                            bundleConsent: {
                                if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) && initParams != null && initParams.zzg != null && ConsentState.hasPrecedence(30, dmaSource)) {
                                    ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, initParams.zzg);
                                    // The loop leaves the labelled block when every value in the
                                    // bundle map is UNINITIALIZED, or when the map is empty, so
                                    // bundle settings are sent only if at least one value is set.
                                    Iterator<ConsentValue> iterator = bundleSettings.consentMap.values().iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break bundleConsent;
                                        }
                                    } while ((ConsentValue) iterator.next() == ConsentValue.UNINITIALIZED);
                                    AppMeasurementHost.requireActive(frontend);
                                    frontend.setDmaConsent(bundleSettings, config.isEnabled(null, ConfigFlags.CONSENT_PROPAGATION));
                                }
                            }
                            // The personalized-ads property from the bundle is written only while
                            // the store holds no value for that flag, so an existing value is not
                            // overwritten.
                            if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId()) && initParams != null && initParams.zzg != null && store.personalizedAdsFlag.get() == null) {
                                Boolean personalizedAds = ConsentSettings.personalizedAdsFromBundle(initParams.zzg);
                                if (personalizedAds != null) {
                                    AppMeasurementHost.requireActive(frontend);
                                    frontend.setUserProperty(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                                }
                            }
                        }
                    }
                    ((kc_2) hc_2.b.get()).zza();
                    AppLogger appLogger = host.logger;
                    if (config.isEnabled(null, ConfigFlags.TCF_CLIENT)) {
                        Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                        // A missing TCF setting counts as enabled; only an explicit false turns
                        // the client off.
                        if (tcfEnabled == null || tcfEnabled) {
                            AppMeasurementHost.requireInitialized(appLogger);
                            appLogger.debug.log("TCF client enabled.");
                            AppMeasurementHost.requireActive(frontend);
                            frontend.checkOnWorkerThread();
                            frontend.getLogger().debug.log("Register tcfPrefChangeListener.");
                            // The consent handler and preference listener are created only while
                            // no listener exists. The listener is then registered on the default
                            // preferences, and the current TCF data is read right away.
                            if (frontend.tcfPrefsListener == null) {
                                AppMeasurementHost frontendHost = (AppMeasurementHost) frontend.host;
                                frontend.tcfConsentHandler = new ConsentListenerFactory(frontend, frontendHost);
                                ConsentPrefsListener prefsListener = new ConsentPrefsListener();
                                prefsListener.frontend = frontend;
                                frontend.tcfPrefsListener = prefsListener;
                            }
                            frontend.getPrefsStore().getDefaultPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfPrefsListener);
                            AppMeasurementHost.requireActive(frontend);
                            frontend.updateTcfData();
                        }
                    }
                    LongPreference firstOpen = store.firstOpenTime;
                    // A zero first-open time means none is stored yet, so the start time is
                    // persisted. A GMP app id change below also resets it to the start time.
                    if (firstOpen.get() == 0L) {
                        AppMeasurementHost.requireInitialized(appLogger);
                        Long firstOpenTime = startTime;
                        appLogger.verbose.log(firstOpenTime, "Persisting first open");
                        firstOpen.set(startTime);
                    }
                    AppMeasurementHost.requireActive(frontend);
                    SessionChecker sessionChecker = frontend.sessionChecker;
                    // A pending and eligible session check clears the stored session value in
                    // preferences.
                    if (sessionChecker.isPending() && sessionChecker.isEligible()) {
                        PrefsStore checkerStore = sessionChecker.host.preferences;
                        AppMeasurementHost.requireReady(checkerStore);
                        checkerStore.storedSession.set(null);
                    }
                    // Labelled so that, with neither a GMP app id nor an AdMob app id, upload
                    // setup can end early while the trigger start below still runs.
                    uploadSetup: {
                        // When uploads are impossible but measurement is enabled, each missing
                        // permission and each disabled receiver or service is logged before the
                        // final error. The manifest checks are skipped for instant apps or when
                        // config disables them. When measurement is not enabled, nothing is
                        // logged.
                        if (!host.isUploadPossible()) {
                            if (host.isEnabled()) {
                                AppMeasurementHost.requireReady(factory);
                                if (!factory.hasPermission("android.permission.INTERNET")) {
                                    AppMeasurementHost.requireInitialized(appLogger);
                                    appLogger.error.log("App is missing INTERNET permission");
                                }
                                if (!factory.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    AppMeasurementHost.requireInitialized(appLogger);
                                    appLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context appContext = host.context;
                                if (!PackageWrappers.get(appContext).isInstantApp() && !config.isManifestCheckDisabled()) {
                                    if (!EventFactory.isReceiverEnabled(appContext)) {
                                        AppMeasurementHost.requireInitialized(appLogger);
                                        appLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!EventFactory.isServiceEnabled(appContext)) {
                                        AppMeasurementHost.requireInitialized(appLogger);
                                        appLogger.error.log("AppMeasurementService not registered/enabled");
                                    }
                                }
                                AppMeasurementHost.requireInitialized(appLogger);
                                appLogger.error.log("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(host.getAppMetadata().getGmpAppId());
                            PrefString appInstanceId = store.appInstanceId;
                            // appIdCheck is skipped only when both the GMP app id and the AdMob
                            // app id are empty; otherwise the stored ids are compared with the
                            // current ones and then overwritten with them.
                            appIdCheck: {
                                if (noGmpAppId) {
                                    AppMetadata metadataCheck = host.getAppMetadata();
                                    metadataCheck.checkInitialized();
                                    if (TextUtils.isEmpty(metadataCheck.admobAppId)) {
                                        break appIdCheck;
                                    }
                                }
                                host.checkReady();
                                String gmpAppId = host.getAppMetadata().getGmpAppId();
                                store.checkOnWorkerThread();
                                String storedGmpAppId = store.getPreferences().getString("gmp_app_id", null);
                                AppMetadata currentMetadata = host.getAppMetadata();
                                currentMetadata.checkInitialized();
                                String admobAppId = currentMetadata.admobAppId;
                                store.checkOnWorkerThread();
                                // On an app id change, every preference is cleared, except that an
                                // explicit measurement_enabled value is read first and written
                                // back. The uploader, screen tracker, first-open time and app
                                // instance id are reset as well.
                                if (EventFactory.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, store.getPreferences().getString("admob_app_id", null))) {
                                    AppMeasurementHost.requireInitialized(appLogger);
                                    appLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                    store.checkOnWorkerThread();
                                    store.checkOnWorkerThread();
                                    Boolean measurementEnabled;
                                    // contains() tells an absent key from a stored true, since
                                    // getBoolean falls back to true here. Null means nothing is
                                    // restored after the clear.
                                    if (store.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = store.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor editor = store.getPreferences().edit();
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        store.checkOnWorkerThread();
                                        SharedPreferences.Editor editor2 = store.getPreferences().edit();
                                        editor2.putBoolean("measurement_enabled", measurementEnabled);
                                        editor2.apply();
                                    }
                                    AppMeasurementHost.requireActive(host.uploader);
                                    host.uploader.reset();
                                    host.screenTracker.stop();
                                    host.screenTracker.reset();
                                    firstOpen.set(startTime);
                                    appInstanceId.set(null);
                                }
                                String newGmpAppId = host.getAppMetadata().getGmpAppId();
                                store.checkOnWorkerThread();
                                SharedPreferences.Editor editor = store.getPreferences().edit();
                                editor.putString("gmp_app_id", newGmpAppId);
                                editor.apply();
                                AppMetadata savedMetadata = host.getAppMetadata();
                                savedMetadata.checkInitialized();
                                String newAdmobAppId = savedMetadata.admobAppId;
                                store.checkOnWorkerThread();
                                SharedPreferences.Editor editor2 = store.getPreferences().edit();
                                editor2.putString("admob_app_id", newAdmobAppId);
                                editor2.apply();
                            }
                            // Without granted analytics storage, the app instance id is cleared
                            // before it reaches the frontend, so the frontend receives null.
                            if (!store.getConsentState().isGranted(ConsentState.Type.ANALYTICS_STORAGE)) {
                                appInstanceId.set(null);
                            }
                            AppMeasurementHost.requireActive(frontend);
                            frontend.setAppInstanceId(appInstanceId.get());
                            AppMeasurementHost.requireReady(factory);
                            // Loading the remote config class by name tests whether it is on the
                            // classpath; if it is not, any stored feature rollouts are logged as a
                            // warning and cleared.
                            try {
                                factory.getContext().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            } catch (ClassNotFoundException e) {
                                PrefString featureRollouts = store.featureRollouts;
                                if (!TextUtils.isEmpty(featureRollouts.get())) {
                                    AppMeasurementHost.requireInitialized(appLogger);
                                    appLogger.warning.log("Remote config removed with active feature rollouts");
                                    featureRollouts.set(null);
                                }
                            }
                            // Same exit condition as appIdCheck: with neither id, collection and
                            // service setup are skipped.
                            if (TextUtils.isEmpty(host.getAppMetadata().getGmpAppId())) {
                                AppMetadata latestMetadata = host.getAppMetadata();
                                latestMetadata.checkInitialized();
                                if (TextUtils.isEmpty(latestMetadata.admobAppId)) {
                                    break uploadSetup;
                                }
                            }
                            boolean enabled = host.isEnabled();
                            SharedPreferences cachedPreferences = store.cachedPreferences;
                            // The deferred-collection flag is written only if it is not stored yet
                            // and config does not explicitly deactivate collection. It is the
                            // inverse of enabled, so a disabled host defers collection.
                            if (cachedPreferences == null || !cachedPreferences.contains("deferred_analytics_collection")) {
                                Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                                if (deactivated == null || !deactivated) {
                                    store.setDeferredCollection(!enabled);
                                }
                            }
                            if (enabled) {
                                AppMeasurementHost.requireActive(frontend);
                                frontend.startCollection();
                            }
                            EngagementTracker engagementTracker = host.engagementTracker;
                            AppMeasurementHost.requireActive(engagementTracker);
                            // After setup, the engagement timer starts, the screen tracker loads
                            // into a fresh reference, and a service task of kind 2 is posted with
                            // app info and any pending parameters.
                            engagementTracker.activityTimer.start();
                            host.getScreenTracker().loadReference(new AtomicReference<>());
                            ScreenTracker currentTracker = host.getScreenTracker();
                            Bundle pendingParams = store.pendingParameters.get();
                            currentTracker.checkOnWorkerThread();
                            currentTracker.checkInitialized();
                            zzn appInfo = currentTracker.buildAppInfo(false);
                            currentTracker.post(new ServiceTask(2, currentTracker, appInfo, pendingParams));
                        }
                    }
                    vb_2.a();
                    // The trigger task runs on a new thread, under the same flag and trigger-mode
                    // checks as the receiver registration above.
                    if (config.isEnabled(null, ConfigFlags.TRIGGERS)) {
                        AppMeasurementHost.requireReady(factory);
                        factory.checkOnWorkerThread();
                        if (factory.getTriggerMode() == 1L) {
                            AppMeasurementHost.requireActive(frontend);
                            TriggerTask triggerTask = new TriggerTask(frontend, 0);
                            new Thread(triggerTask).start();
                        }
                    }
                    // The startup flag is set last, and only when every earlier step of this case
                    // finished without throwing.
                    store.startupFlag.set(true);
                    return;
                }
            // Adds or removes a conditional property on the service delegate for the property's
            // package.
            case 2:
                {
                    ServiceCallbacks callbacks = (ServiceCallbacks) this.target;
                    callbacks.service.checkStarted();
                    zzac property = (zzac) param;
                    // A null value on the property selects removal and any other value selects
                    // storage. Both need app info built from the package name, and a null app info
                    // skips the call without any log.
                    if (property.zzc.zza() == null) {
                        ServiceDelegate service = callbacks.service;
                        String packageName = property.zza;
                        Preconditions.checkNotNull(packageName);
                        zzn appInfo = service.buildAppInfo(packageName);
                        if (appInfo != null) {
                            service.removeConditional(property, appInfo);
                        }
                    } else {
                        ServiceDelegate service = callbacks.service;
                        String packageName = property.zza;
                        Preconditions.checkNotNull(packageName);
                        zzn appInfo = service.buildAppInfo(packageName);
                        if (appInfo != null) {
                            service.storeConditional(property, appInfo);
                        }
                    }
                    return;
                }
            // Applies consent carried in the app info to the service delegate on its worker
            // thread.
            case 3:
                {
                    ServiceCallbacks callbacks = (ServiceCallbacks) this.target;
                    callbacks.service.checkStarted();
                    ServiceDelegate service = callbacks.service;
                    zzn appInfo = (zzn) param;
                    service.getScheduler().checkOnWorkerThread();
                    service.checkInitialized();
                    Preconditions.checkNotEmpty(appInfo.zza);
                    // With consent via service enabled, the delegate applies the consent it has
                    // stored. Otherwise consent is parsed from the app info, saved, and compared
                    // with the earlier state.
                    if (service.getConfig().isEnabled(null, ConfigFlags.CONSENT_VIA_SERVICE)) {
                        service.applyStoredConsent(appInfo);
                        service.applyStoredDmaConsent(appInfo);
                    } else {
                        ConsentState consent = ConsentState.fromString(appInfo.zzy, appInfo.zzt);
                        ConsentState previousConsent = service.getConsentState(appInfo.zza);
                        AppLogger logger = service.getLogger();
                        String packageName = appInfo.zza;
                        logger.verbose.log(packageName, consent, "Setting storage consent, package, consent");
                        service.saveConsent(appInfo.zza, consent);
                        y9_2.a();
                        // Analytics data is reset when consent changed from the previous state,
                        // unless the skip-reset flag is on.
                        if (!service.getConfig().isEnabled(null, ConfigFlags.SKIP_CONSENT_RESET) && consent.changedFrom(previousConsent)) {
                            service.resetAnalytics(appInfo);
                        }
                        ConsentSettings dmaConsent = ConsentSettings.fromString(appInfo.zzz);
                        // DMA consent equal to the default settings is not saved; any other value
                        // is logged and stored.
                        if (!ConsentSettings.DEFAULT.equals(dmaConsent)) {
                            AppLogger dmaLogger = service.getLogger();
                            String dmaPackageName = appInfo.zza;
                            dmaLogger.verbose.log(dmaPackageName, dmaConsent, "Setting DMA consent. package, consent");
                            service.saveDmaConsent(appInfo.zza, dmaConsent);
                        }
                    }
                    return;
                }
            // Writes proposed DMA consent settings into preferences and forwards them toward the
            // service.
            case 4:
                {
                    AnalyticsFrontend frontend = (AnalyticsFrontend) this.target;
                    PrefsStore store = frontend.getPrefsStore();
                    ConsentSettings proposed = (ConsentSettings) param;
                    store.checkOnWorkerThread();
                    store.checkOnWorkerThread();
                    ConsentSettings current = ConsentSettings.fromString(store.getPreferences().getString("dma_consent_settings", null));
                    // Proposed settings replace the stored ones only when their source has
                    // precedence; otherwise they are logged and dropped without any write.
                    if (ConsentState.hasPrecedence(proposed.source, current.source)) {
                        SharedPreferences.Editor editor = store.getPreferences().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        frontend.getLogger().verbose.log(proposed, "Setting DMA consent. consent");
                        if (frontend.getConfig().isEnabled(null, ConfigFlags.CONSENT_VIA_SERVICE)) {
                            ScreenTracker tracker = frontend.getScreenTracker();
                            tracker.checkOnWorkerThread();
                            tracker.checkInitialized();
                            // With consent via service, a local service, or a remote one at
                            // version 241200 or above, receives a posted ServiceAction and the
                            // case returns. Older remote services, or the flag turned off, fall
                            // through to sendConsent(false).
                            if (!tracker.isUsingRemoteService() || tracker.getEventFactory().getServiceVersion() >= 241200) {
                                ScreenTracker currentTracker = frontend.getScreenTracker();
                                currentTracker.checkOnWorkerThread();
                                currentTracker.checkInitialized();
                                currentTracker.post(new ServiceAction(currentTracker, 0));
                                return;
                            }
                        }
                        frontend.getScreenTracker().sendConsent(false);
                    } else {
                        AppLogger logger = frontend.getLogger();
                        Integer source = proposed.source;
                        logger.info.log(source, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            // Records a service that has just connected on the tracker held by the connection
            // holder.
            case 5:
                // The holder is locked while its connecting flag is cleared and the service
                // installed. A tracker that is already connected keeps its existing service, and
                // the new one is not used.
                synchronized ((ServiceConnectionHolder) this.target) {
                    ((ServiceConnectionHolder) this.target).connecting = false;
                    if (!((ServiceConnectionHolder) this.target).tracker.isConnected()) {
                        ((ServiceConnectionHolder) this.target).tracker.getLogger().verbose.log("Connected to service");
                        ScreenTracker tracker = ((ServiceConnectionHolder) this.target).tracker;
                        MeasurementService service = (MeasurementService) param;
                        tracker.checkOnWorkerThread();
                        Preconditions.checkNotNull(service);
                        // The service is stored before onServiceConnected and sendPending, so both
                        // calls see it set.
                        tracker.service = service;
                        tracker.onServiceConnected();
                        tracker.sendPending();
                    }
                }
                return;
            // Queues a task on the service delegate and runs the delegate's pending tasks.
            case 6:
                {
                    ServiceDelegate delegate = (ServiceDelegate) param;
                    delegate.checkStarted();
                    Runnable task = (Runnable) this.target;
                    delegate.getScheduler().checkOnWorkerThread();
                    // The pending list is created on first use; the task is appended and
                    // runPendingTasks is called right away.
                    if (delegate.pendingTasks == null) {
                        delegate.pendingTasks = new ArrayList<>();
                    }
                    delegate.pendingTasks.add(task);
                    delegate.runPendingTasks();
                    return;
                }
            // Runs a continuation on a finished pending result and links the holder to the result
            // the continuation returns.
            case 7:
                {
                    Object holder = this.target;
                    PendingResult next;
                    try {
                        // getResult is called inside the try, so its RuntimeExecutionException is
                        // unwrapped: an Exception cause is reported as is, and any other cause
                        // reports the wrapper itself.
                        next = ((ContinuationHolder) holder).continuation.then(((PendingResult) param).getResult());
                    } catch (RuntimeExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            ((ContinuationHolder) holder).onFailure((Exception) e.getCause());
                            return;
                        }
                        ((ContinuationHolder) holder).onFailure(e);
                        return;
                    } catch (CancellationException e) {
                        ((ContinuationHolder) holder).onCanceled();
                        return;
                    } catch (Exception e) {
                        ((ContinuationHolder) holder).onFailure(e);
                        return;
                    }
                    // A continuation that returns null fails the holder with a
                    // NullPointerException. Otherwise the holder listens on the returned result
                    // for success, failure and cancellation through the default executor, so that
                    // result's outcome reaches the holder.
                    if (next == null) {
                        ((ContinuationHolder) holder).onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        ContinuationHolder listener = (ContinuationHolder) holder;
                        TaskExecutor executor = TaskExecutors.DEFAULT;
                        next.addOnSuccessListener(executor, listener);
                        next.addOnFailureListener(executor, listener);
                        next.addOnCanceledListener(executor, listener);
                    }
                    return;
                }
            // Any kind other than 0 to 7 lands here, including 8 from the TaskSource-and-Callable
            // constructor.
            default:
                {
                    Object source = param;
                    // Checked and runtime exceptions go to setException unchanged; other
                    // Throwables, such as Error, are first wrapped in a RuntimeException.
                    try {
                        ((TaskSource) source).setResult(((Callable) this.target).call());
                    } catch (Exception e) {
                        ((TaskSource) source).setException(e);
                    } catch (Throwable e) {
                        ((TaskSource) source).setException(new RuntimeException(e));
                    }
                    return;
                }
        }
    }

    /**
     * General constructor for kinds 0 to 7; the arguments come in the order target, kind, param,
     * and any kind outside 0 to 7 takes the default branch.
     */
    public TaskRunnable(Object target, int kind, Object param) {
        this.kind = kind;
        this.target = target;
        this.param = param;
    }

    /**
     * Builds kind 6: running it adds task to the delegate's pending list and then runs the pending
     * tasks.
     */
    public TaskRunnable(ServiceDelegate delegate, Runnable task) {
        kind = 6;
        param = delegate;
        this.target = task;
    }
}
