package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class IndexedMapper implements up.f_2 {
    public final int caseId;
    public final sr.l_2 function;

    public IndexedMapper(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Each cast checks the function's result: a non-null value of another type throws
        // ClassCastException, while null passes through. Any caseId outside 0 to 8 falls to
        // default and is cast to qp.j_2.
        switch (this.caseId) {
            case 0:
                return (qp.j_2) this.function.invoke(obj);
            case 1:
                return (qp.j_2) this.function.invoke(obj);
            case 2:
                return (qp.r_2) this.function.invoke(obj);
            case 3:
                return (Boolean) this.function.invoke(obj);
            case 4:
                return (qp.j_2) this.function.invoke(obj);
            case 5:
                return (qp.j_2) this.function.invoke(obj);
            case 6:
                return (qp.j_2) this.function.invoke(obj);
            case 7:
                // Case 7 is the only branch that expects a BleEvent.
                return (BleEvent) this.function.invoke(obj);
            case 8:
                return (qp.j_2) this.function.invoke(obj);
            default:
                return (qp.j_2) this.function.invoke(obj);
        }
    }
}
