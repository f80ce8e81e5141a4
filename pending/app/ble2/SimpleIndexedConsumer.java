package app.ble2;

// Passes each value on to the wrapped function; caseId tells the merged call sites apart.
public final class SimpleIndexedConsumer implements up.e_2 {
    public final int caseId;
    public final sr.l_2 function;

    public SimpleIndexedConsumer(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void c(Object obj) {
        // Both branches make the same call, so any caseId, negative ones included, forwards obj
        // and drops the result.
        switch (this.caseId) {
            case 0:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
