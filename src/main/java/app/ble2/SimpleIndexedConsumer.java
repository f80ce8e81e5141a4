package app.ble2;

// Passes each value on to the wrapped function; caseId tells the merged call sites apart.
public final class SimpleIndexedConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public SimpleIndexedConsumer(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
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
