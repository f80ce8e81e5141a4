/*
 * Decodes incoming transactions by code: each case reads its arguments from the data parcel in a
 * fixed order, runs the matching MeasurementService method and writes a no-exception header
 * followed by any result. Most codes delegate to the abstract interface methods. Code 7 instead
 * loads user properties itself through the core scheduler, and code 13 validates a conditional
 * property and posts a task. The boolean result tells the caller whether the code was recognised.
 */
package app.events;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import checks.Checks;
import tasks.ServiceTask;

public abstract class MeasurementServiceStub extends r0_2 implements MeasurementService {

	public MeasurementServiceStub(String s) {
		super(s);
	}

	// Reads the arguments for a transaction code, runs the matching call and writes the reply.
	@Override
	public final boolean s(int code, Parcel data, Parcel reply) {
		// flag is a constant true used to set flag3, and flag2 becomes the return value, cleared
		// only for unknown codes. flag1 and flag3 hold booleans read from the parcel.
		boolean flag = true;
		boolean flag2 = true;
		boolean flag1 = false;
		boolean flag3 = false;
		switch (code) {
			case 1: {
				zzbf eventParcel = q0_2.a(data, zzbf.CREATOR);
				zzn app = q0_2.a(data, zzn.CREATOR);
				// In every case q0_2.d runs after the last argument is read and before the call,
				// so the read order must match the writer's order exactly.
				q0_2.d(data);
				dispatchEvent(eventParcel, app);
				// The no-exception header is written before any result, because Parcel readers
				// check for an exception first.
				reply.writeNoException();
				break;
			}
			case 2: {
				zzno property = q0_2.a(data, zzno.CREATOR);
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				setUserProperty(property, app);
				reply.writeNoException();
				break;
			}
			case 4: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				enableTracking(app);
				reply.writeNoException();
				break;
			}
			case 5: {
				zzbf eventParcel = q0_2.a(data, zzbf.CREATOR);
				String fetchURL = data.readString();
				String s1 = data.readString();
				q0_2.d(data);
				((MeasurementServiceImpl) this).logEventForApp(eventParcel, fetchURL, s1);
				reply.writeNoException();
				break;
			}
			case 6: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				startSession(app);
				reply.writeNoException();
				break;
			}
			case 7: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				// Booleans arrive as ints and any nonzero value means true, so a 2 also turns on
				// internal properties.
				if (data.readInt() != 0) {
					flag1 = true;
				}

				q0_2.d(data);
				MeasurementServiceImpl service = (MeasurementServiceImpl) this;
				service.checkApp(app);
				String appId = app.zza;
				Checks.notNull(appId);
				MeasurementCore core = service.core;
				// The binder thread blocks on get until the loader finishes on the core scheduler.
				FutureTask task = core.scheduler().submit(new UserPropertiesLoader(service, appId));
				List list;
				try {
					List loaded = (List) task.get();
					list = new ArrayList<>(loaded.size());
					// Internal properties are only returned when the caller asked for them
					for (UserProperty property : (List<UserProperty>) loaded) {
						// Example: from three loaded properties, one with an internal name, two
						// entries are returned when flag1 is false and all three when it is true.
						if (!flag1 && MeasurementUtils.isInternalName(property.name)) {
							continue;
						}
						list.add(new zzno(property));
					}
				} catch (InterruptedException | ExecutionException e) {
					EventLog log = core.logger();
					LogValue safeAppId = EventLog.wrapAppId(app.zza);
					log.error.logArgs(safeAppId, e, "Failed to get user properties. appId");
					// On failure a null list is written, which writeTypedList encodes as a -1
					// count rather than as an empty list.
					list = null;
				}
				reply.writeNoException();
				reply.writeTypedList(list);
				break;
			}
			case 9: {
				zzbf eventParcel = q0_2.a(data, zzbf.CREATOR);
				String fetchURL = data.readString();
				q0_2.d(data);
				byte eventBytes[] = getEventBytes(eventParcel, fetchURL);
				reply.writeNoException();
				reply.writeByteArray(eventBytes);
				break;
			}
			case 10: {
				long l = data.readLong();
				String s = data.readString();
				String s2 = data.readString();
				String s3 = data.readString();
				q0_2.d(data);
				logEvent(l, s, s2, s3);
				reply.writeNoException();
				break;
			}
			case 11: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				String appId = getAppId(app);
				reply.writeNoException();
				reply.writeString(appId);
				break;
			}
			case 12: {
				zzac conditional = q0_2.a(data, zzac.CREATOR);
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				setConditionalProperty(conditional, app);
				reply.writeNoException();
				break;
			}
			case 13: {
				zzac conditional = q0_2.a(data, zzac.CREATOR);
				q0_2.d(data);
				MeasurementServiceImpl service = (MeasurementServiceImpl) this;
				// Code 13 reads no app parcel. The conditional's zza must be non-empty and is the
				// id passed to verifyCaller before the task is posted.
				Checks.notNull(conditional);
				Checks.notNull(conditional.zzc);
				Checks.notEmpty(conditional.zza);
				service.verifyCaller(conditional.zza, true);
				// The task receives a new zzac built from the decoded one, and the reply is
				// written without waiting for the task to run.
				zzac copy = new zzac(conditional);
				service.postTask(new ServiceTask(service, 2, copy));
				reply.writeNoException();
				break;
			}
			case 14: {
				// Both strings are read before the boolean and then the app, the reverse of code
				// 7, which reads the app first.
				String userProperties = data.readString();
				String s4 = data.readString();
				ClassLoader classloader = q0_2.a;
				if (data.readInt() != 0) {
					flag3 = flag;
				}
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				List userPropertiesByOrigin = getUserProperties(userProperties, s4, flag3, app);
				reply.writeNoException();
				reply.writeTypedList(userPropertiesByOrigin);
				break;
			}
			case 15: {
				String userProperties = data.readString();
				String s4 = data.readString();
				String s6 = data.readString();
				ClassLoader classloader1 = q0_2.a;
				if (data.readInt() != 0) {
					flag3 = flag;
				}
				q0_2.d(data);
				// Code 15 takes a third string and no app, so it calls getUserPropertiesByOrigin
				// instead of getUserProperties.
				List userPropertiesByOrigin1 = getUserPropertiesByOrigin(userProperties, s4, s6, flag3);
				reply.writeNoException();
				reply.writeTypedList(userPropertiesByOrigin1);
				break;
			}
			case 16: {
				String conditionalPropertiesForApp = data.readString();
				String s5 = data.readString();
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				List conditionalProperties = getConditionalPropertiesForApp(conditionalPropertiesForApp, s5, app);
				reply.writeNoException();
				reply.writeTypedList(conditionalProperties);
				break;
			}
			case 17: {
				String conditionalPropertiesForApp = data.readString();
				String s5 = data.readString();
				String s7 = data.readString();
				q0_2.d(data);
				List conditionalProperties1 = getConditionalProperties(conditionalPropertiesForApp, s5, s7);
				reply.writeNoException();
				reply.writeTypedList(conditionalProperties1);
				break;
			}
			case 18: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				deleteAppData(app);
				reply.writeNoException();
				break;
			}
			case 19: {
				Bundle bundle = (Bundle) q0_2.a(data, Bundle.CREATOR);
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				setEventParameters(bundle, app);
				reply.writeNoException();
				break;
			}
			case 20: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				registerApp(app);
				reply.writeNoException();
				break;
			}

			case 21: {
				zzn app = q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				zzal appInfo = getAppInfo(app);

				reply.writeNoException();
				// A null app info is sent as 0; otherwise a 1 precedes the parcel, so readers must
				// test the int before reading.
				if (appInfo == null)
					reply.writeInt(0);
				else {
					reply.writeInt(1);
					appInfo.writeToParcel(reply, 1);
				}
				break;
			}

			case 24: {
				// The app is read before the bundle, although getCachedEvents takes the bundle
				// first.
				zzn app = (zzn) q0_2.a(data, zzn.CREATOR);
				Bundle eventParameters = (Bundle) q0_2.a(data, Bundle.CREATOR);
				q0_2.d(data);
				List list1 = getCachedEvents(eventParameters, app);
				reply.writeNoException();
				reply.writeTypedList(list1);
				break;
			}

			case 25: {
				zzn app = (zzn) q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				resetData(app);
				reply.writeNoException();
				break;
			}

			case 26: {
				zzn app = (zzn) q0_2.a(data, zzn.CREATOR);
				q0_2.d(data);
				endSession(app);
				reply.writeNoException();
				break;
			}

			// Codes without a case, such as 3, 8, 22 or 23, leave the reply untouched and return
			// false.
			default:
				flag2 = false;
				break;
		}
		return flag2;
	}
}
