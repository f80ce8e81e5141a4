package app.ble2;

// Passes each value on to the wrapped function; caseId tells the merged call sites apart.
public final class IndexedConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public IndexedConsumer(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Every case makes the same call, so an unknown or negative caseId still forwards obj. The
        // value returned by invoke is dropped.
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
