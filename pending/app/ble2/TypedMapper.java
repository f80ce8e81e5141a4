package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class TypedMapper implements up.f_2 {
    public final int caseId;
    public final sr.l_2 function;

    public TypedMapper(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of the wrong type throws ClassCastException, and null passes. Any caseId above
        // 7 or below 0 falls to default, which expects a BleEvent.
        switch (this.caseId) {
            case 0:
                return (qp.j_2) this.function.invoke(obj);
            case 1:
                return (qp.r_2) this.function.invoke(obj);
            case 2:
                return (Boolean) this.function.invoke(obj);
            case 3:
                return (qp.r_2) this.function.invoke(obj);
            case 4:
                return (BleEvent) this.function.invoke(obj);
            case 5:
                return (BleEvent) this.function.invoke(obj);
            case 6:
                return (qp.j_2) this.function.invoke(obj);
            case 7:
                return (qp.j_2) this.function.invoke(obj);
            default:
                return (BleEvent) this.function.invoke(obj);
        }
    }
}
