/*
 * Stands in for a duration type with no support: its unit length is zero, it compares equal to
 * every duration field, and adding or getting millis throws UnsupportedOperationException. The
 * synchronized factory keeps one shared instance per type in a lazily created map, and
 * deserialization goes back through that factory to reuse the shared instance. Equality and
 * hashing go by the type's name.
 */
package app.time.fields;

import chrono.DurationField;
import chrono.DurationFieldType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Duration field for a type that is not supported.
 */
public final class UnsupportedDurationField extends DurationField implements Serializable {

    /**
     * Serialization version
     */
    private static final long serialVersionUID = -6390301302770925357L;

    /**
     * Synchronized so that concurrent callers creating the map or an entry all end up with the
     * same instance for a given type.
     */
    public static synchronized UnsupportedDurationField of(DurationFieldType iType) {
        UnsupportedDurationField field;
        if (instances == null) {
            instances = new HashMap<DurationFieldType, UnsupportedDurationField>(7);
            field = null;
        } else {
            field = instances.get(iType);
        }
        if (field == null) {
            field = new UnsupportedDurationField(iType);
            instances.put(iType, field);
        }
        return field;
    }

    /**
     * Stays null until the first call to the factory.
     */
    public static HashMap<DurationFieldType, UnsupportedDurationField> instances;

    public final DurationFieldType type;

    /**
     * Direct construction skips the cache, so use of to get the shared instance.
     */
    public UnsupportedDurationField(DurationFieldType type) {
        super();
        this.type = type;
    }

    /**
     * Deserialization swaps the read object for the cached instance of the same type.
     */
    private Object readResolve() {
        return of(type);
    }

    @Override
    public final DurationFieldType getType() {
        return type;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final long getUnitMillis() {
        return 0;
    }

    @Override
    public final int compareTo(Object otherObj) {
        // The cast throws ClassCastException for an argument that is not a DurationField.
        DurationField otherField = (DurationField) otherObj;
        // a length of duration field with unsupported type is always zero.
        return 0;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final long getMillis(int i, long duration) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }

    @Override
    public final long add(long instant, long duration) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }

    @Override
    public final int hashCode() {
        // Agrees with equals, which also compares type names.
        return type.name.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UnsupportedDurationField) {
            String otherType = ((UnsupportedDurationField) obj).type.name;
            String type = this.type.name;
            // Two fields whose type names are both null count as equal.
            if (otherType == null) {
                return type == null;
            }
            return otherType.equals(type);
        }
        return false;
    }

    @Override
    public final String toString() {
        return "UnsupportedDurationField[" + type.name + ']';
    }
}
