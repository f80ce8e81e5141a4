/*
 * Adapts a one-argument function object to DoubleUnaryOperator by boxing each double, invoking the
 * function and unboxing the Number it returns.
 */
package app.bridge;

import j$.util.function.DoubleUnaryOperator$_CC;

import java.util.function.DoubleUnaryOperator;

public final class ForwardDoubleAdapter implements DoubleUnaryOperator {
    public final sr.l_2 function;

    public ForwardDoubleAdapter(ForwardDoubleFunction function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        // A non-Number result fails the cast with ClassCastException, and a null result throws
        // NullPointerException when unboxed.
        return ((Number) this.function.invoke(Double.valueOf(value))).doubleValue();
    }

    /**
     * andThen and compose delegate to the DoubleUnaryOperator$_CC helpers, which supply the
     * interface's default compositions.
     */
    @Override public final DoubleUnaryOperator andThen(DoubleUnaryOperator afterFirst) {return DoubleUnaryOperator$_CC.$default$andThen(this, afterFirst);}

    @Override public final DoubleUnaryOperator compose(DoubleUnaryOperator beforeFirst) {return DoubleUnaryOperator$_CC.$default$compose(this, beforeFirst);}
}
