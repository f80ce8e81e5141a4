/*
 * Runs one of many small deferred jobs, picked by the integer kind set at construction, against an
 * untyped target that each branch casts to the type it expects; a target of the wrong type makes
 * the cast throw ClassCastException. Jobs include running a pending task once, folding queued
 * text-input commands into one keyboard update, closing a zip stream, refreshing or revealing
 * views, scanning an activity's views for text, draining a queue, saving a string set to
 * preferences and notifying listeners. Kinds with no branch of their own, such as 1, fall to the
 * default and run the target as a posted action.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.t2_2;

import com.quavelio.R;
import com.quavelio.ui.components.particleView.ParticleView;
import com.quavelio.ui.marketplace.view.MarketPlaceFragment;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import actions.PostedAction;

import app.ui.binding.ScannerBinding;

import bridge.ListenerNotifier;

import callbacks.InstanceListener;

import collection.ObjectVector;

import crashguard.CrashGuard;

import filters.ViewFilter;

import ioutil.IoUtils;

import prefs.PersistedStringSet;

import app.bridge.ResultDispatcher;

import tasks.TaskQueue;

import textinput.InputMethodController;
import textinput.TextInputService;

import app.ui.ErrorBannerState;

import viewfinder.RootViews;

import app.util.ViewUtils;

import viewtracking.ActivityViewScanner;
import viewtracking.TrackedView;
import viewtracking.ViewHelper;

import worker.TaskWorker;

import galteren.QrScannerFragment;

/**
 * Runnable that runs one of several tasks, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BaseActivity.PendingTask pendingTask = (BaseActivity.PendingTask) target;
                Runnable runnable = pendingTask.runnable;
                // The reference is cleared after the task runs, so running this job again does
                // nothing until a new runnable is stored.
                if (runnable != null) {
                    runnable.run();
                    pendingTask.runnable = null;
                }
                break;
            }
            case 2: {
                TextInputService service = ((TextInputService) target);
                // Clearing the pending request first marks the batch as handled before the queued
                // commands are applied.
                service.pendingRequest = null;
                // Null means no command in the batch set this state, so it is left unchanged.
                Boolean inputState = null;
                Boolean keyboardState = null;
                ObjectVector queue = service.commandQueue;
                int size = queue.size;
                if (size > 0) {
                    Object[] items = queue.items;
                    int i = 0;
                    // The loop runs only when the queue has items, and a later command overrides
                    // an earlier one. Example: [StartInput, HideKeyboard] ends with input TRUE and
                    // keyboard FALSE.
                    do {
                        TextInputService.Command command = (TextInputService.Command) items[i];
                        switch (command) {
                            case StartInput:
                                inputState = Boolean.TRUE;
                                keyboardState = Boolean.TRUE;
                                break;
                            case StopInput:
                                inputState = Boolean.FALSE;
                                keyboardState = Boolean.FALSE;
                                break;
                            case ShowKeyboard:
                            case HideKeyboard:
                                // Once a StopInput has been seen, later keyboard commands are
                                // ignored until a StartInput. Example: [StopInput, ShowKeyboard]
                                // still ends with the keyboard FALSE.
                                if (!Boolean.FALSE.equals(inputState)) {
                                    keyboardState = command == TextInputService.Command.ShowKeyboard;
                                }
                                break;
                            default:
                                break;
                        }
                        i++;
                    } while (i < size);
                }
                // The queue is emptied before any input-method call, so commands queued during
                // those calls belong to the next batch.
                queue.clear();
                // When input starts, the restart comes before the keyboard is shown. When input
                // stops, it comes after the keyboard is hidden. A batch of only [ShowKeyboard]
                // shows the keyboard with no restart at all.
                if (Boolean.TRUE.equals(inputState)) {
                    service.inputMethod.restartInput();
                }
                if (keyboardState != null) {
                    boolean booleanValue = keyboardState;
                    InputMethodController inputMethod = service.inputMethod;
                    if (booleanValue) {
                        inputMethod.showKeyboard();
                    } else {
                        inputMethod.hideKeyboard();
                    }
                }
                if (Boolean.FALSE.equals(inputState)) {
                    service.inputMethod.restartInput();
                }
                break;
            }
            case 3: {
                MediaControllerImplLegacy controller = (MediaControllerImplLegacy) target;
                // V0 runs only when this nested lookup returns null.
                if (controller.g.a.e.a() == null) {
                    controller.V0();
                }
                break;
            }
            case 4:
                ((t2_2) target).w();
                break;

            case 5:
                throw null;
            case 6:
                throw null;
            case 7:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                break;

            case 8:
                // The stream is closed through the quiet helper, so this job does not throw on a
                // close failure.
                IoUtils.closeQuietly((ZipInputStream) target);
                break;
            case 9: {
                ParticleView particleView = (ParticleView) target;
                particleView.invalidate();
                break;
            }
            case 10: {
                MarketPlaceFragment marketPlaceFragment = (MarketPlaceFragment) target;
                ViewUtils.show(marketPlaceFragment.getBinding().llNoRewards);
                break;
            }
            case 11: {
                QrScannerFragment qrScannerFragment = (QrScannerFragment) target;
                // Resets the scanner for another attempt: beep, restore the view's opacity, hide
                // the progress bar and show the user-does-not-exist error banner.
                qrScannerFragment.playBeep(2);
                DecoratedBarcodeView decoratedBarcodeView = qrScannerFragment.barcodeView;
                decoratedBarcodeView.c();
                DecoratedBarcodeView decoratedBarcodeView2 = qrScannerFragment.barcodeView;
                decoratedBarcodeView2.setAlpha(1.0f);
                ScannerBinding scannerBinding = (ScannerBinding) qrScannerFragment.binding;
                ViewUtils.hide(scannerBinding.progressBar);
                qrScannerFragment.renderState(new ErrorBannerState(qrScannerFragment.getString(R.string.user_does_not_exist)));
                break;
            }
            case 12: {
                ActivityViewScanner scanner = (ActivityViewScanner) target;
                // The scan is skipped entirely while the guard has ActivityViewScanner disabled.
                if (!CrashGuard.isDisabled(ActivityViewScanner.class)) {
                    try {
                        Reference activityRef = scanner.activityRef;
                        try {
                            // The activity is read from the weak reference twice. The scan goes
                            // ahead only if both the root view and the activity are non-null.
                            View rootView = RootViews.getRootView((Activity) activityRef.get());
                            Activity activity = (Activity) activityRef.get();
                            if (rootView != null && activity != null) {
                                for (View child : (ArrayList<View>) ViewHelper.collectViews(rootView)) {
                                    if (ViewFilter.shouldSkip(child)) {
                                        continue;
                                    }
                                    String text = ViewHelper.getText(child);
                                    // Only views whose text is 1 to 300 characters long,
                                    // inclusive, are tracked. Empty text and longer text are
                                    // skipped.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        String localClassName = activity.getLocalClassName();
                                        TrackedView.Factory.track(child, rootView, localClassName);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // failures while scanning the views are ignored
                        }
                    } catch (Throwable throwable) {
                        // Exceptions inside the scan are swallowed by the inner catch, so only
                        // Errors and other non-Exception throwables reach the report.
                        CrashGuard.report(ActivityViewScanner.class, throwable);
                    }
                }
                break;
            }
            case 13: {
                TaskQueue.Drainer drainer = (TaskQueue.Drainer) target;
                drainer.drain();
                break;
            }
            case 14: {
                TaskWorker worker = (TaskWorker) target;
                // Hands the result work, as a kind-16 ResultDispatcher, to the worker's executor
                // instead of running it on this thread.
                worker.executor.execute(new ResultDispatcher(worker, 16));
                break;
            }

            case 15:
                ((CarouselLayoutManager) target).j1();
                break;
            case 16:
                ((com.google.android.material.timepicker.c_2) target).i();
                break;
            case 17: {
                PersistedStringSet stringSet = ((PersistedStringSet) target);
                // Locking the items set keeps code that locks the same object from changing it
                // while it is written out.
                synchronized (stringSet.items) {
                    SharedPreferences.Editor editor = stringSet.preferences.edit();
                    String key = stringSet.key;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator, the last one included. Items "a" and
                    // "b" with "," give "a,b,".
                    for (String item : stringSet.items) {
                        builder.append(item);
                        builder.append(stringSet.separator);
                    }
                    // commit writes the preferences synchronously, so this job blocks until the
                    // write ends.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
            }
            case 18: {
                com.google.firebase.storage.n_2 task = (com.google.firebase.storage.n_2) target;
                try {
                    task.v();
                } finally {
                    // r runs whether or not v throws.
                    task.r();
                }
                break;
            }
            case 19: {
                com.journeyapps.barcodescanner.b_2 captureManager = (com.journeyapps.barcodescanner.b_2) target;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                // Result code 0 is Activity.RESULT_CANCELED, and the TIMEOUT extra marks the scan
                // as ended by timeout.
                captureManager.a.setResult(0, intent);
                captureManager.a();
                break;
            }
            case 20: {
                ListenerNotifier notifier = (ListenerNotifier) target;
                ListenerNotifier.ListenerSource source = notifier.source;
                for (InstanceListener listener : source.getListeners()) {
                    // getInstance is called again for each listener, not once for the whole loop.
                    listener.onInstanceAvailable(source.getInstance());
                }
                break;
            }
            default: {
                PostedAction action = (PostedAction) target;
                action.execute();
                break;
            }
        }
    }
}
