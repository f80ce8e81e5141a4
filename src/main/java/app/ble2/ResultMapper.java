/*
 * Wraps a Kotlin Function1 as an RxJava Function. Each value goes through the function once, and
 * the result is cast to the type that caseId selects before it is returned downstream.
 */
package app.ble2;

import app.ble.BleEvent;
import app.device.ConnectionHolder;

// Maps each value through the wrapped function; caseId selects the result type.
public final class ResultMapper implements io.reactivex.functions.Function {
    /**
     * This field is read only inside apply. Values 0 to 8 pick a listed case, and any other value,
     * negative ones included, reaches the ConnectionHolder default.
     */
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public ResultMapper(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of the wrong type throws ClassCastException, and null passes any cast. Cases 1
        // to 3 expect a SingleSource.
        switch (this.caseId) {
            case 0:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 1:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 2:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 3:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 4:
                return (BleEvent) this.function.invoke(obj);
            case 5:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 6:
                return (BleEvent) this.function.invoke(obj);
            case 7:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 8:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            default:
                // Only the default expects a ConnectionHolder. A caseId of 9 or -1 whose function
                // returns a BleEvent or a source therefore throws ClassCastException here.
                return (ConnectionHolder) this.function.invoke(obj);
        }
    }
}
