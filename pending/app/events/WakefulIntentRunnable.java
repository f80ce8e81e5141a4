/*
 * Finishes one start request for a service. stopSelfResult with this startId reports whether this
 * was the latest start. Only in that case is completion logged and the wakeful intent released.
 */
package app.events;

import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
  public ServiceContext service;
  public Intent intent;
  public int startId;
  public ServiceLogger logger;

  @Override
  public final void run() {
    ServiceContext service = this.service;
     ServiceStopper stopper = (ServiceStopper) service.stopper;
    int startId = this.startId;
    if (stopper.stopSelfResult(startId)) {
      logger.info.log(startId, "Local AppMeasurementService processed last upload request. StartId");
      service.getLogger().info
              .log("Completed wakeful intent.");
      stopper.completeWakefulIntent(intent);
    }
  }
}
