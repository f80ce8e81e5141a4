package app.ble2;

import app.ble.BleEvent;
import app.connection.ConnectionHolder;

// Maps each value through the wrapped function; caseId selects the result type.
public final class ResultMapper implements up.f_2 {
    public final int caseId;
    public final sr.l_2 function;

    public ResultMapper(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A result of the wrong type throws ClassCastException, and null passes any cast. Cases 1
        // to 3 expect a qp.r_2.
        switch (this.caseId) {
            case 0:
                return (qp.j_2) this.function.invoke(obj);
            case 1:
                return (qp.r_2) this.function.invoke(obj);
            case 2:
                return (qp.r_2) this.function.invoke(obj);
            case 3:
                return (qp.r_2) this.function.invoke(obj);
            case 4:
                return (BleEvent) this.function.invoke(obj);
            case 5:
                return (qp.j_2) this.function.invoke(obj);
            case 6:
                return (BleEvent) this.function.invoke(obj);
            case 7:
                return (qp.j_2) this.function.invoke(obj);
            case 8:
                return (qp.j_2) this.function.invoke(obj);
            default:
                // Only the default branch expects a ConnectionHolder. It catches every caseId
                // outside 0 to 8.
                return (ConnectionHolder) this.function.invoke(obj);
        }
    }
}
