/*
 * Returns the held Ref.ObjectRef's current element on each getValue call, whatever the index.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class HeadingOrUnitsText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef<CharSequence> text;

    /**
     * The ref arrives untyped, so a wrongly typed element is caught only by the cast in getValue,
     * not here.
     */
    public HeadingOrUnitsText(int index, Ref.ObjectRef text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public Object getValue() {
        switch (index) {
            case 0:
                return (CharSequence) text.element;

            default:
                return (CharSequence) text.element;
        }
    }

}
