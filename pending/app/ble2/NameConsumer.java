package app.ble2;

// Passes each value on to the wrapped function; caseId tells the merged call sites apart.
public final class NameConsumer implements up.e_2 {
    public final int caseId;
    public final sr.l_2 function;

    public NameConsumer(int caseId, sr.l_2 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void c(Object obj) {
        // Every branch makes the same call, so an unknown caseId still forwards obj. The result of
        // invoke is discarded.
        switch (this.caseId) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
