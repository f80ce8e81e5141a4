package app.ble2;

import app.ble.BleEvent;

// Maps each value through the wrapped function; caseId selects the result type.
public final class SimpleIndexedMapper implements up.f_2 {
    public final int caseId;
    public final sr.l_2 function;

    public SimpleIndexedMapper(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of the wrong type throws ClassCastException, and null passes any cast. Case 0
        // expects a Boolean, cases 1 to 4 a qp.r_2, and cases 7 and 8 a BleEvent.
        switch (this.caseId) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            case 1:
                return (qp.r_2) this.function.invoke(obj);
            case 2:
                return (qp.r_2) this.function.invoke(obj);
            case 3:
                return (qp.r_2) this.function.invoke(obj);
            case 4:
                return (qp.r_2) this.function.invoke(obj);
            case 5:
                return (qp.j_2) this.function.invoke(obj);
            case 6:
                return (qp.j_2) this.function.invoke(obj);
            case 7:
                return (BleEvent) this.function.invoke(obj);
            case 8:
                return (BleEvent) this.function.invoke(obj);
            case 9:
                return (qp.j_2) this.function.invoke(obj);
            // Every caseId above 9 or below 0 lands here.
            default:
                return (qp.j_2) this.function.invoke(obj);
        }
    }
}
