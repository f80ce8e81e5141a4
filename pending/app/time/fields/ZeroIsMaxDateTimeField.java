/*
 * Wraps another field so that a stored 0 is shown as the top value and the range becomes 1 to the
 * wrapped maximum plus one. With a wrapped maximum of 23, get turns a stored 0 into 24, and
 * set(24) stores 0. Adding, rounding, leap checks and the duration field all pass straight to the
 * wrapped field, because only the value mapping changes.
 */
package app.time.fields;

import chrono.Chronology;
import chrono.DateTimeField;
import chrono.DurationField;

/**
 * Field that wraps the zero value of another field to be the maximum set value. Effectively,
 * zero is the maximum value and one less than zero is the maximum value minus one.
 *
 */
public final class ZeroIsMaxDateTimeField extends DelegatingDateTimeField {


    public ZeroIsMaxDateTimeField(Chronology chronology,
                                  DateTimeField field) {
        super(chronology, field);
    }

    @Override
    public final long add(int value, long instant) {
        // Adding passes through because it moves the instant, not the shown value.
        return wrappedField.add(value, instant);
    }

    @Override
    public final long set(int value, long instant) {
        int max = getMaximumValue();
        androidx.compose.foundation.lazy.layout.d_2.M(this, value, 1, max);
        // Example: a wrapped maximum of 23 gives a max of 24. set(24) stores 0, while set(5)
        // stores 5 unchanged.
        if (value == max) {
            value = 0;
        }
        return wrappedField.set(value, instant);
    }

    @Override
    public final int get(long instant) {
        int value = wrappedField.get(instant);
        // A stored 0 reads back as the maximum, and every other value comes back unchanged.
        return (value == 0) ? getMaximumValue() : value;
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }

    @Override
    public final int getMaximumValue() {
        // One above the wrapped maximum, since the wrapped 0 is moved to the top.
        return wrappedField.getMaximumValue() + 1;
    }

    @Override
    public final DurationField getDurationField() {
        return wrappedField.getDurationField();
    }

    @Override
    public final boolean isLeap(long instant) {
        return wrappedField.isLeap(instant);
    }

    @Override
    public final long roundFloor(long instant) {
        return wrappedField.roundFloor(instant);
    }

    @Override
    public final long roundCeiling(long instant) {
        return wrappedField.roundCeiling(instant);
    }

}
