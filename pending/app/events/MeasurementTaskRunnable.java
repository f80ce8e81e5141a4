/*
 * Runs one deferred measurement action, chosen by the kind code fixed at construction. Target and
 * payload are untyped, and each kind casts them to the types it expects, so a mismatched pair
 * fails with ClassCastException only when run. Kind 0 stops the service delegate and schedules an
 * upload, and 1 stores a conditional user property built from a Bundle. Kind 2 fills an
 * AtomicReference with a config value and wakes its waiter, 3 sends the current screen to the
 * remote service, 4 completes a service connection, and any other kind forwards a task's failure
 * to a listener.
 */
package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.concurrent.atomic.AtomicReference;

import async.FailureCallback;
import async.FailureListener;
import async.PendingTask;
import common.Checks;

public final class MeasurementTaskRunnable implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public MeasurementTaskRunnable(Object target, int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  /**
   * The payload must be an AtomicReference that another thread waits on. The value is set and
   * notify is called while holding its monitor. notify sits in finally, so the waiter wakes even
   * if reading the value throws, and the reference then keeps its old content.
   */
  private final void publishResult() {
    Object obj = payload;
    AtomicReference atomicReference = (AtomicReference) obj;
    synchronized (atomicReference) {
      try {
        atomicReference.set(((AppMeasurementEvents) target).getUtils()
                .getValue(((AppMeasurementEvents) target)
                        .getConfig().getAppId(), ConfigFlags.QUERY_FLAG));
      } finally {
        atomicReference.notify();
      }
    }
  }
   /**
    * Holding the connection holder's monitor, clears its connecting flag. Only if the tracker
    * reports no connection does it install the payload as the service and flush pending and queued
    * work. A connection arriving when already connected only resets the flag.
    */
   private final void onServiceConnected() {
    ServiceConnectionHolder helper = (ServiceConnectionHolder) target;
    synchronized (helper) {
      helper.connecting = false;
      if (!helper.tracker.isConnected()) {
        helper.tracker.getLogger().debug.log("Connected to remote service");
        ScreenTracker eventHelper = helper.tracker;
        MeasurementService measurementService = (MeasurementService) payload;
        eventHelper.assertInitialized();
        Checks.checkNotNull(measurementService);
        eventHelper.service = measurementService;
        eventHelper.sendPending();
        eventHelper.sendQueued();
      }
    }
  }

  @Override
  public final void run() {
    String origin;
    switch (this.kind) {
      case 0:
        ServiceCallbacks serviceCallbacks = (ServiceCallbacks) this.target;
        ServiceDelegate delegate = serviceCallbacks.delegate;
        delegate.ensureStarted();
        delegate = serviceCallbacks.delegate;
        zzn appData = (zzn) payload;
        delegate.getExecutor().check();
        delegate.stopService();
        // An empty app id in the payload throws here, after the service has already been stopped,
        // and no upload is scheduled.
        Checks.checkNotEmpty(appData.zza);
        delegate.scheduleUpload(appData);
        return;
      case 1:
        AppMeasurementEvents appMeasurementEvents = (AppMeasurementEvents) target;
        Bundle bundle = (Bundle) payload;
        appMeasurementEvents.assertInitialized();
        appMeasurementEvents.assertMainThread();
        Checks.checkNotNull(bundle);
        String str = "name";
        String string = bundle.getString(str);
        str = "origin";
        origin = bundle.getString(str);
        Checks.checkNotEmpty(string);
        Checks.checkNotEmpty(origin);
        Checks.checkNotNull(bundle.get("value"));
        // This check follows validation, so a malformed bundle still throws when measurement is
        // disabled.
        if (!((AppMeasurementHost) appMeasurementEvents.host).isEnabled()) {
          appMeasurementEvents.getLogger().info.log("Conditional property not set since app measurement is disabled");
          return;
        }
        zzno userProperty = new zzno(string, origin,
                bundle.getLong("triggered_timestamp"), bundle.get("value"));
        zzbf triggeredEvent;
        zzbf timedOutEvent;
        zzbf expiredEvent;
        // All three events are built before the property. If any createEvent throws
        // IllegalArgumentException, the whole request is dropped silently and nothing is stored.
        try {
          EventFactory appMeasurementNamedEventsList = appMeasurementEvents.getEventFactory();
          bundle.getString("app_id");
          triggeredEvent = appMeasurementNamedEventsList
                  .createEvent(bundle.getString(
                          "triggered_event_name"), bundle.getBundle("triggered_event_params"),
                          origin, 0L, true);
          EventFactory eventFactory = appMeasurementEvents.getEventFactory();
          bundle.getString("app_id");
          timedOutEvent = eventFactory.createEvent(
                  bundle.getString("timed_out_event_name"), bundle.getBundle(
                          "timed_out_event_params"),
                          origin, 0L, true);
          appMeasurementNamedEventsList = appMeasurementEvents.getEventFactory();
          bundle.getString("app_id");
          expiredEvent = appMeasurementNamedEventsList
                  .createEvent(bundle.getString(
                          "expired_event_name"), bundle.getBundle("expired_event_params"),
                          origin, 0L, true);
        } catch (IllegalArgumentException ignored) {
          return;
        }

        // The property is stored as inactive, with its trigger name, timeout, time to live and
        // three events taken from the bundle. A missing long key reads as 0, per Bundle.getLong.
        zzac conditionalProperty =
                new zzac(bundle.getString("app_id"), origin, userProperty, bundle.getLong("creation_timestamp"),
                                false, bundle.getString("trigger_event_name"),
                        timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent,
                                bundle.getLong("time_to_live"), expiredEvent);
        appMeasurementEvents.getConditionalStore().addConditional(conditionalProperty);
        return;
      case 2:
        publishResult();
        return;
      case 3:
        ScreenTracker eventHelper = (ScreenTracker) this.target;
        MeasurementService measurementService = eventHelper.service;
        // With no bound service the screen is not sent and only a warning is logged. A null
        // payload is sent as timestamp 0 with a null name and class.
        if (measurementService == null) {
          eventHelper.getLogger().warning
                  .log("Failed to send current screen to service");
        } else {
          try {
            ScreenEvent screenEvent = (ScreenEvent) payload;
            if (screenEvent == null) {
              measurementService.logEvent(0L, null, null, eventHelper
                      .getContext().getPackageName());
            } else {
              measurementService.logEvent(screenEvent.timestamp, screenEvent
                              .screenName, screenEvent.screenClass,
                      eventHelper.getContext().getPackageName());
            }
            // Pending work is flushed only after a successful send; a RemoteException skips it.
            eventHelper.sendPending();
          } catch (RemoteException e) {
            eventHelper.getLogger().warning
                    .log(e, "Failed to send current screen to the service");
          }
        }
        return;
      case 4:
        onServiceConnected();
        return;
      default:
        // The listener is read under the callback's lock, and a null listener means nothing is
        // delivered. The task's exception must be non-null.
        synchronized (((FailureCallback) this.target).lock) {
          FailureListener listener = ((FailureCallback) this.target).listener;
          if (listener != null) {
            Exception exception = ((PendingTask) payload).getException();
            Checks.checkNotNull(exception);
            listener.onFailure(exception);
          }
        }
        return;
    }
  }
}
