/*
 * Reads the current element of a captured Ref.ObjectRef each time getValue is called and hands it
 * back as a CharSequence, whatever index was stored.
 */
package app.celebration;

import kotlin.jvm.internal.Ref;

import provider.ValueProvider;

public final class SubheadingOrSubHeadingText implements ValueProvider {

    public final int index;
    public final Ref.ObjectRef text;

    public SubheadingOrSubHeadingText(int index, Ref.ObjectRef text) {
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
