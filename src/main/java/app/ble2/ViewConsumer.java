package app.ble2;

// Passes each value on to the wrapped function; every case does the same.
public final class ViewConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public ViewConsumer(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The call does not depend on caseId, and the function's return value is dropped.
        this.function.invoke(obj);
    }
}
