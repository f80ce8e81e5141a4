package app.ble2;

// Passes each value on to the wrapped function; every case does the same.
public final class ViewConsumer implements up.e_2 {
    public final int caseId;
    public final sr.l_2 function;

    public ViewConsumer(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void c(Object obj) {
        // The call does not depend on caseId, and the function's return value is dropped.
        this.function.invoke(obj);
    }
}
