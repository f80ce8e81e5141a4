/*
 * Adapts one stored object into an RxJava Function. For caseId 0 to 9 it calls the stored Kotlin
 * Function1 on each incoming value and checks the type of the result. For any other caseId it
 * ignores the input and emits the stored BluetoothGatt as a Single.
 */
package app.ble2;

import app.ble.BleEvent;

// Maps each value through the captured function, or in the default case wraps the captured BluetoothGatt.
public final class BoundMapper implements io.reactivex.functions.Function {
    public final int caseId;
    public final Object captured;

    /**
     * The argument order here is captured first, then caseId, which is the reverse of the other
     * mappers in this package. Both fields are final, so an instance keeps one behavior for its
     * whole life.
     */
    public BoundMapper(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        // For cases 0 to 9, captured must be a Function1, or the cast throws ClassCastException.
        // Case 1 is the only one expecting an Integer.
        switch (this.caseId) {
            case 0:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 1:
                return (Integer) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 2:
                return (Boolean) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 3:
                return (io.reactivex.SingleSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 4:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 5:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 6:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 7:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 8:
                return (BleEvent) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            case 9:
                return (io.reactivex.ObservableSource) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj);
            default:
                // The incoming value is ignored here. A captured object that is not a
                // BluetoothGatt throws ClassCastException, and RxJava's Single.just throws
                // NullPointerException when captured is null.
                result = io.reactivex.Single.just((android.bluetooth.BluetoothGatt) this.captured);
                return result;
        }
    }
}
