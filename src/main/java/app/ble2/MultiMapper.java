package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class MultiMapper implements io.reactivex.functions.Function {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public MultiMapper(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result that is not the cast type throws ClassCastException, and null passes. Cases 4,
        // 5 and 7 expect a BleEvent, and any caseId above 7 expects ObservableSource.
        switch (this.caseId) {
            case 0:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 1:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 2:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 3:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 4:
                return (BleEvent) this.function.invoke(obj);
            case 5:
                return (BleEvent) this.function.invoke(obj);
            case 6:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 7:
                return (BleEvent) this.function.invoke(obj);
            default:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
        }
    }
}
