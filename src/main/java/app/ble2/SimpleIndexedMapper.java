package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class SimpleIndexedMapper implements io.reactivex.functions.Function {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public SimpleIndexedMapper(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of the wrong type throws ClassCastException, and null passes any cast. Case 0
        // expects a Boolean, cases 1 to 4 a SingleSource, and cases 7 and 8 a BleEvent.
        switch (this.caseId) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            case 1:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 2:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 3:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 4:
                return (io.reactivex.SingleSource) this.function.invoke(obj);
            case 5:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 6:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            case 7:
                return (BleEvent) this.function.invoke(obj);
            case 8:
                return (BleEvent) this.function.invoke(obj);
            case 9:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
            // Every caseId above 9 or below 0 lands here.
            default:
                return (io.reactivex.ObservableSource) this.function.invoke(obj);
        }
    }
}
