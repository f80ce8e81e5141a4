package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class IndexedMapper implements io.reactivex.functions.Function {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public IndexedMapper(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Each cast checks the function's result: a non-null value of another type throws
        // ClassCastException, while null passes through. Any caseId outside 0 to 8 falls to
        // default and is cast to ObservableSource.
        switch (this.caseId) {
            case 0:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 1:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 2:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 3:
                return (Boolean) this.function.invoke(obj);
            case 4:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 5:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 6:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 7:
                // Case 7 is the only branch that expects a BleEvent.
                return (BleEvent) this.function.invoke(obj);
            case 8:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            default:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
        }
    }
}
