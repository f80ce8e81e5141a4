/*
 * Exposes the element of a shared Ref.ObjectRef as a ValueProvider, reading it anew on every
 * getValue call instead of copying it at construction.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class HeadingOrAmountText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef text;

    public HeadingOrAmountText(int index, Ref.ObjectRef text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object getValue() {
        switch (index) {
            case 0:
                // A null element comes back as null, and an element that is not a CharSequence
                // throws ClassCastException here.
                return (CharSequence) text.element;

            case 1:
                return (CharSequence) text.element;

            default:
                return (CharSequence) text.element;
        }
    }

}
