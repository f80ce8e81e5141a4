/*
 * Runs one deferred action picked by kind. Kind 0 starts the service delegate and registers an
 * upload, and kind 1 clears a conditional user property described by a Bundle. Any other kind runs
 * a continuation on a finished task and settles the continuation's result task. The two-argument
 * constructor fixes kind 0 and puts the callbacks in payload and the app data in target, which are
 * the positions case 0 reads.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.tasks.RuntimeExecutionException;

import async.ContinuationListener;
import async.PendingTask;
import common.Checks;

public final class ServiceTaskRunnable implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public ServiceTaskRunnable(
      ServiceCallbacks serviceCallbacks, zzn appData) {
    this.kind = 0;
    this.payload = serviceCallbacks;
    this.target = appData;
  }

  public ServiceTaskRunnable(
      Object target, int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ServiceCallbacks serviceCallbacks = (ServiceCallbacks) this.payload;
        zzn appData = (zzn) this.target;
        ServiceDelegate delegate = serviceCallbacks.delegate;
        delegate.ensureStarted();
        delegate.registerUpload(appData);
        return;
      case 1:
        AppMeasurementEvents appMeasurementEvents = (AppMeasurementEvents) this.target;
        Bundle bundle = (Bundle) this.payload;
        appMeasurementEvents.assertInitialized();
        appMeasurementEvents.assertMainThread();
        Checks.checkNotNull(bundle);
        String str = "name";
        String string = bundle.getString(str);
        // Only the name is required here; every other bundle field may be absent.
        Checks.checkNotEmpty(string);
        if (!((AppMeasurementHost) appMeasurementEvents.host).isEnabled()) {
          appMeasurementEvents.getLogger().info.log("Conditional property not cleared since app measurement is disabled");
          return;
        }
        // The property holds only the name, with an empty origin, zero timestamp and null value.
        zzno userProperty = new zzno(string, "", 0L, null);
        zzbf expiredEvent;
        try {
          EventFactory eventFactory = appMeasurementEvents.getEventFactory();
          bundle.getString("app_id");
          // Unlike setting a property, the expired event gets an empty origin and the bundle's
          // creation timestamp instead of 0.
          expiredEvent =
                  eventFactory.createEvent(
                          bundle.getString("expired_event_name"),
                          bundle.getBundle("expired_event_params"),
                          "",
                          bundle.getLong("creation_timestamp"),
                          true);
        } catch (IllegalArgumentException ignored) {
          // An invalid expired event drops the clear request without storing anything.
          return;
        }
        // Unlike setting a property, active comes from the bundle, and there are no triggered or
        // timed-out events. The result goes to the same addConditional used for setting.
        zzac conditionalProperty =
                new zzac(
                        bundle.getString("app_id"),
                        "",
                        userProperty,
                                bundle.getLong("creation_timestamp"),
                                bundle.getBoolean("active"),
                                bundle.getString("trigger_event_name"),
                        null,

                        bundle.getLong("trigger_timeout"),
                        null,
                                bundle.getLong("time_to_live"),
                        expiredEvent);
        appMeasurementEvents.getConditionalStore().addConditional(conditionalProperty);
        return;
      default:
        // A cancelled source task cancels the result task without running the continuation.
        if (((PendingTask) this.payload).isCanceled()) {
          ((ContinuationListener) this.target).resultTask.setCanceled();
        } else {
          Object result;
          try {
            result = ((ContinuationListener) this.target).continuation.then((PendingTask) this.payload);
          } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException from the continuation is unwrapped, so the result task
            // fails with the underlying Exception. A cause that is an Error or null leaves the
            // wrapper itself as the failure.
            if (e.getCause() instanceof Exception) {
              ((ContinuationListener) this.target).resultTask.setException((Exception) e.getCause());
              return;
            }
            ((ContinuationListener) this.target).resultTask.setException(e);
            return;
          } catch (Exception e) {
            ((ContinuationListener) this.target).resultTask.setException(e);
            return;
          }
          ((ContinuationListener) this.target).resultTask.setResult(result);
        }
        return;
    }
  }
}
