/*
 * Binder interface for a measurement service, covering event dispatch and serialisation, user and
 * conditional properties, sessions, app registration, reset and deletion, app info and cached
 * events. Most calls take a zzn app argument, and MeasurementServiceStub decodes incoming
 * transaction codes into these calls and writes their results back.
 */
package app.events;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.List;

public interface MeasurementService extends IInterface {

	void dispatchEvent(zzbf event, zzn app);

	void setUserProperty(zzno property, zzn app);

	void enableTracking(zzn app);

	void startSession(zzn app);

	void endSession(zzn app);

	byte[] getEventBytes(zzbf event, String s);

	void setConditionalProperty(zzac conditional, zzn app);

	List<zzno> getUserProperties(String s, String s1, boolean flag, zzn app);

	List<zzac> getConditionalPropertiesForApp(String s, String s1, zzn app);

	String getAppId(zzn app);

	/**
	 * A null result is allowed: the stub then writes a 0 marker instead of a 1 followed by the
	 * parcel.
	 */
	zzal getAppInfo(zzn app);

	void setEventParameters(Bundle bundle, zzn app);

	List getCachedEvents(Bundle bundle, zzn app);

	void resetData(zzn app);

	void registerApp(zzn app);

	void deleteAppData(zzn app);

	void logEvent(long l, String s, String s1, String s2);

	List<zzac> getConditionalProperties(String s, String s1, String s2);

	List<zzno> getUserPropertiesByOrigin(String s, String s1, String s2, boolean flag);
}
