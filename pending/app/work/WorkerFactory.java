/*
 * Builds a worker reflectively from a class name. The name must load, the class must extend d_2,
 * and it must have a constructor taking a Context and WorkerParameters. Any failure in loading or
 * constructing returns null instead of an exception.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.d_2;

public abstract class WorkerFactory {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger.tagWithPrefix("WorkerFactory");
    }

    public final d_2 createWorker2(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {

        Class<? extends d_2> cls;
        try {
            // asSubclass throws ClassCastException for a class that does not extend d_2, and the
            // catch turns that into a null class.
            cls = Class.forName(workerClassName).asSubclass(d_2.class);
        } catch (Throwable th) {
            Logger.get().getClass();
            cls = null;
        }
        d_2 worker = null;
        if (cls != null) {
            try {
                worker = cls.getDeclaredConstructor(
                        Context.class,
                       WorkerParameters.class
                ).newInstance(appContext, workerParameters);
            } catch (Throwable th) {
                Logger.get().getClass();
            }
        }

        // Verify that createWorker() was implemented as expected.
        if (worker != null && worker.d) {
            throw new IllegalStateException(
                    "WorkerFactory (" + getClass().getName() + ") returned an " + "instance of a ListenableWorker (" + workerClassName + ") which has already been invoked. createWorker() must always return a new instance" +
                            " of a ListenableWorker.");
        }
        // Null reaches the caller when the class could not be loaded or instantiated, so callers
        // must handle it.
        return worker;
    }
}
