/*
 * Wraps a Kotlin Function1 as an RxJava Function that calls it once per value and casts the result
 * to the type chosen by caseId. Cases 0 to 2 expect a Boolean, 3 a SingleSource, 5 and 7 an
 * ObservableSource, and the rest a BleEvent type.
 */
package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class FlagMapper implements io.reactivex.functions.Function {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public FlagMapper(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null result of another type throws ClassCastException, and null passes. Any caseId
        // below 0 or above 8 falls to default, which casts to the nested BleEvent.DevicesFound
        // type.
        switch (this.caseId) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            case 1:
                return (Boolean) this.function.invoke(obj);
            case 2:
                return (Boolean) this.function.invoke(obj);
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
                return (BleEvent) this.function.invoke(obj);
            default:
                return (BleEvent.DevicesFound) this.function.invoke(obj);
        }
    }
}
