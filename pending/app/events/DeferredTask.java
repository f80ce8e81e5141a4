/*
 * Runs one of several deferred actions chosen by taskType. Case 0 merges a bundle into the stored
 * default event parameters, case 1 reads a boolean flag into an AtomicReference and wakes its
 * waiter, and case 2 applies an enabled setting. Any other type, which the ContinuationRunner
 * constructor sets as 3, runs a task continuation and chains the returned task's outcome into the
 * runner's completion.
 */
package app.events;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.tasks.RuntimeExecutionException;

import concurrent.TaskExecutor;
import tasks.ContinuationRunner;
import tasks.TaskExecutorHolder;
import tasks.TaskHandle;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

    public DeferredTask(AppMeasurementEvents e, Object payload, int n) {
        this.taskType = n;
        this.target = e;
        this.payload = payload;
    }

    /**
     * The order is reversed here: the runner goes in payload and the task in target, which the
     * default branch relies on.
     */
    public DeferredTask(ContinuationRunner runner, TaskHandle task) {
        this.taskType = 3;
        this.payload = runner;
        this.target = task;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AppMeasurementEvents appMeasurementEvents = (AppMeasurementEvents)this.target;
                BaseBundle bundle = (Bundle)this.payload;
                // A null bundle clears all default parameters by storing an empty bundle instead
                // of merging.
                if (bundle != null) {
                    Bundle bundle2 = appMeasurementEvents.getStore().defaultEventParams.get();
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            appMeasurementEvents.getUtils();
                            // The cap on stored defaults is 100 when the version check passes and
                            // 25 otherwise.
                            int n = appMeasurementEvents.getConfig().getUtils().isVersionAtLeast(201500000) ? 100 : 25;
                            if (bundle2.size() > n) {
                                int n3 = 0;
                                // Trimming keeps the first n keys in sorted key order and removes
                                // the rest, then reports error 26. For example, 30 keys under a
                                // cap of 25 keep the 25 lowest names and drop 5.
                                Iterator<String> iterator2 = new TreeSet<String>(bundle2.keySet()).iterator();
                                while (iterator2.hasNext()) {
                                    String string = iterator2.next();
                                    if (++n3 <= n) continue;
                                    bundle2.remove(string);
                                }
                                appMeasurementEvents.getUtils();
                                EventUtils.reportError(appMeasurementEvents.errorCallback, null, 26, null, null, 0);
                                appMeasurementEvents.getLog().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                            }
                            // The merged bundle is saved, and then the screen tracker is sent a
                            // report built from fresh app metadata.
                            appMeasurementEvents.getStore().defaultEventParams.set(bundle2);
                            ScreenTracker screenTracker = appMeasurementEvents.getScreenTracker();
                            screenTracker.checkThread();
                            screenTracker.checkInitialized();
                            zzn appMetadata = screenTracker.buildAppMetadata(false);
                            screenTracker.runOnService(new ReportTask(2, screenTracker, appMetadata, bundle2));
                            break;
                        }
                        String key = iterator.next();
                        Object value = bundle.get(key);
                        // Values other than null, String, Long or Double are skipped with a
                        // warning, and complex types also report error 27.
                        if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                            appMeasurementEvents.getUtils();
                            if (EventUtils.isComplexType(value)) {
                                appMeasurementEvents.getUtils();
                                EventUtils.reportError(appMeasurementEvents.errorCallback, null, 27, null, null, 0);
                            }
                            appMeasurementEvents.getLog().warning.logArgs(key, value, "Invalid default event parameter type. Name, value");
                            continue;
                        }
                        if (EventUtils.isInvalidName(key)) {
                            appMeasurementEvents.getLog().warning.logArg(key, "Invalid default event parameter name. Name");
                            continue;
                        }
                        // A null value removes the key from the stored defaults.
                        if (value == null) {
                            bundle2.remove(key);
                            continue;
                        }
                        // Values that fail the length check against the configured maximum
                        // parameter length are skipped without being stored.
                        if (!appMeasurementEvents.getUtils().isValidValue("param", key, appMeasurementEvents.getConfig().getMaxParamLength(null, false), value)) continue;
                        appMeasurementEvents.getUtils().putValue(bundle2, key, value);
                    }
                } else {
                    AppStore appStore = appMeasurementEvents.getStore();
                    Bundle emptyBundle = new Bundle();
                    appStore.defaultEventParams.set(emptyBundle);
                }
                break;
            }
            case 1: {
                // The lock on the reference is held while setting it, and notify runs in finally,
                // so a thread waiting on it is woken even if reading the flag throws.
                synchronized ((AtomicReference)this.payload) {
                    try {
                        AtomicReference<Boolean> reference = (AtomicReference<Boolean>)this.payload;
                        AppConfig appConfig = ((AppMeasurementEvents)this.target).getConfig();
                        String string = ((AppMeasurementEvents)this.target).getIdentity().getAppId();
                        reference.set(appConfig.getBoolean(string, Flags.APP_FLAG));
                    }
                    finally {
                        ((AtomicReference)this.payload).notify();
                    }
                }
                break;
            }
            case 2: {
                AppMeasurementEvents appMeasurementEvents = (AppMeasurementEvents)this.target;
                Boolean bl = (Boolean)this.payload;
                appMeasurementEvents.setEnabled(bl, true);
                break;
            }
            default: {
                TaskHandle result;
                try {
                    result = (TaskHandle)((ContinuationRunner)this.payload).continuation.apply((TaskHandle)this.target);
                }
                catch (RuntimeExecutionException runtimeExecutionException) {
                    // The cause of a RuntimeExecutionException is passed on when it is an
                    // Exception, so the completion fails with the underlying error.
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ContinuationRunner)this.payload).completion.setException((Exception)runtimeExecutionException.getCause());
                        return;
                    }
                    ((ContinuationRunner)this.payload).completion.setException(runtimeExecutionException);
                    return;
                }
                catch (Exception exception) {
                    ((ContinuationRunner)this.payload).completion.setException(exception);
                    return;
                }
                if (result == null) {
                    ((ContinuationRunner)this.payload).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ContinuationRunner runner = (ContinuationRunner)this.payload;
                TaskExecutor executor = TaskExecutorHolder.defaultExecutor;
                // The runner listens for success, failure and cancellation on the returned task,
                // all on the default executor.
                result.addSuccessListener(executor, runner);
                result.addFailureListener(executor, (ContinuationRunner)this.payload);
                result.addCancelListener(executor, (ContinuationRunner)this.payload);
            }
        }
    }
}
