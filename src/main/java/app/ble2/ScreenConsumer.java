/*
 * Adapts a Kotlin Function1 into an RxJava Consumer that hands each received value to the function
 * and discards what it returns.
 */
package app.ble2;

// Passes each value on to the wrapped function; caseId tells the merged call sites apart.
public final class ScreenConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;
    public final kotlin.jvm.functions.Function1 function;

    public ScreenConsumer(int caseId, kotlin.jvm.functions.Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch, default included, makes the same call, so any int caseId behaves alike. An
        // exception from the function propagates to whoever called accept.
        switch (this.caseId) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
