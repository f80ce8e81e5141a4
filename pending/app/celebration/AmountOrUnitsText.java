/*
 * Wraps a shared Ref.ObjectRef so getValue reads its element afresh on each call, which lets
 * assignments made after construction show through; the index is stored, but every branch returns
 * that same element.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class AmountOrUnitsText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef<CharSequence> text;

    public AmountOrUnitsText(int index, Ref.ObjectRef text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object getValue() {
        switch (index) {
            case 0:
                return (CharSequence) text.element;

            case 1:
                return (CharSequence) text.element;

            default:
                return (CharSequence) text.element;
        }
    }
}
