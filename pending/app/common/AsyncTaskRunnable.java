/*
 * Runs one of two jobs, picked by kind, on three untyped argument slots. With kind 0 it takes the
 * value of a finished input future, applies a function to it and links the output future to the
 * future the function returns; cancellation and failures are passed to the output instead. With
 * any other kind it sends an install event for an application id once and stamps the time in
 * shared preferences. CrashGuard shields both steps, so errors are reported instead of thrown.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import collections.EmptyItems;
import crashguard.CrashGuard;
import futures.FutureValues;
import futures.ObservableFuture;
import futures.ResultFunction;
import futures.SettableResultFuture;
import ondevice.OnDeviceProcessing;
import ondevice.RemoteServiceSender;

public final class AsyncTaskRunnable implements Runnable {
  /**
   * Selects the branch in run: 0 chains futures, and any other value sends the install ping.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        final ObservableFuture listenableFuture = (ObservableFuture) this.first;
        final SettableResultFuture settableFuture = (SettableResultFuture) this.second;
        final ResultFunction resultFunction = (ResultFunction) this.third;
        Object result;
        try {
            // Keeps the ExecutionException handler below valid for the compiler.
            if (false) {
                throw (ExecutionException) null;
            }
            result = FutureValues.getDone(listenableFuture);
        } catch (CancellationException e) {
            settableFuture.cancel(false);
            return;
        } catch (ExecutionException e) {
            // Fails the output with the underlying cause instead of the ExecutionException
            // wrapper; the wrapper is used only when it has no cause.
            Throwable th = e.getCause();
            settableFuture.setException(th != null ? th : e);
            return;
        } catch (RuntimeException | Error e) {
            settableFuture.setException(e);
            return;
        }
        try {
            // setFuture makes the output follow the future that apply returns; an exception thrown
            // by apply fails the output directly.
            settableFuture.setFuture(resultFunction.apply(result));
        } catch (Throwable e) {
            settableFuture.setException(e);
        }
        return;
      default:
        Context context = (Context) this.first;
        String preferencesName = (String) this.second;
        String applicationId = (String) this.third;
        OnDeviceProcessing processing = OnDeviceProcessing.INSTANCE;
        if (!CrashGuard.isObjectCrashing(OnDeviceProcessing.class)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, 0);
                String pingKey = "pingForOnDevice" + applicationId;
                // A stored 0, or no entry at all, means no ping yet; for id 123 the key is
                // pingForOnDevice123.
                if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                    RemoteServiceSender sender = RemoteServiceSender.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(RemoteServiceSender.class)) {
                        try {
                            RemoteServiceSender.INSTANCE.sendEvents(RemoteServiceSender.EventType.MOBILE_APP_INSTALL, applicationId, EmptyItems.INSTANCE);
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(RemoteServiceSender.class, e);
                        }
                    }
                    // The timestamp is written even when sendEvents threw or RemoteServiceSender
                    // was flagged, so the event is not tried again for this id and preferences
                    // file.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong(pingKey, System.currentTimeMillis());
                    editor.apply();
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(OnDeviceProcessing.class, e);
            }
        }
        return;
    }
  }

  public AsyncTaskRunnable(int i, Object obj, Object obj2, Object obj3) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }
}
