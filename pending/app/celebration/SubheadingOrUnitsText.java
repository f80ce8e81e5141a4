/*
 * Serves the current element of a shared Ref.ObjectRef as a CharSequence on each getValue call;
 * the element is not copied, so later assignments are seen.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class SubheadingOrUnitsText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef text;

    public SubheadingOrUnitsText(int index, Ref.ObjectRef text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object getValue() {
        // All four branches, 0 through 2 and default, yield the same element.
        switch (index) {
            case 0:
                return (CharSequence) text.element;

            case 1:
                return (CharSequence) text.element;

            case 2:
                return (CharSequence) text.element;

            default:
                return (CharSequence) text.element;
        }
    }

}
