/*
 * Gives host components typed access to services held by the AppMeasurementHost. Most getters cast
 * the inherited host and pass the field through checkInitialized before returning it; getAppLogger
 * and getEventHelper delegate to host methods instead.
 */
package app.events;

public class MeasurementHelper extends base.HostComponent {
  public MeasurementHelper(AppMeasurementHost appMeasurementHost) {
    super(appMeasurementHost);
  }

  @Override
  public final void assertInitialized() {
    // This component counts as initialized only when the upload scheduler is ready and passes its
    // own assertInitialized.
    UploadScheduler scheduler = ((AppMeasurementHost) host).uploadScheduler;
    AppMeasurementHost.checkReady(scheduler);
    scheduler.assertInitialized();
  }

  public final AppLogger getAppLogger() {
    return ((AppMeasurementHost) host).getAppLogger();
  }

  public final EventStore getEventStore() {
    AppMeasurementHost appMeasurementHost = (AppMeasurementHost) host;
    AppMeasurementHost.checkInitialized(appMeasurementHost.eventStore);
    return appMeasurementHost.eventStore;
  }

  public final AppMeasurementEvents getAppMeasurementHelper() {
    AppMeasurementEvents events = ((AppMeasurementHost) host).appMeasurementEvents;
    AppMeasurementHost.checkInitialized(events);
    return events;
  }

  public final PackageHelper getPackageHelper() {
    PackageHelper helper = ((AppMeasurementHost) host).packageHelper;
    AppMeasurementHost.checkInitialized(helper);
    return helper;
  }

  public final ScreenTracker getEventHelper() {
    return ((AppMeasurementHost) host).getEventHelper();
  }

  public final ConfigHelper getConfigHelper() {
    ConfigHelper configHelper = ((AppMeasurementHost) host).configHelper;
    AppMeasurementHost.checkInitialized(configHelper);
    return configHelper;
  }
}
