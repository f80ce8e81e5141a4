/*
 * Provides the live contents of a shared Ref.ObjectRef through ValueProvider, so each getValue
 * call sees the latest assignment to its element.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class SubHeadingOrAmountText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef text;

    public SubHeadingOrAmountText(int index, Ref.ObjectRef text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object getValue() {
        // Index 0, index 1 and all other indices return the identical value.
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
