/*
 * Records, for each consent type, the source that set it, and converts that record to and from a
 * compact string. The string is a leading '1' format marker followed by one code character per
 * ConsentType, in the enum's declaration order.
 */
package app.events;

import java.util.EnumMap;

public final class ConsentSettings {
    public final EnumMap<ConsentState.ConsentType, ConsentSource> consents;

    public ConsentSettings() {
        this.consents = new EnumMap<ConsentState.ConsentType, ConsentSource>(ConsentState.ConsentType.class);
    }

    /**
     * The given map is copied into a new EnumMap, so later changes to the argument do not reach
     * this object.
     */
    public ConsentSettings(EnumMap<ConsentState.ConsentType, ConsentSource> enumMap) {
        this.consents = new EnumMap<ConsentState.ConsentType, ConsentSource>(ConsentState.ConsentType.class);
        this.consents.putAll(enumMap);
    }

    public static ConsentSettings fromString(String string) {
        EnumMap<ConsentState.ConsentType, ConsentSource> enumMap = new EnumMap<ConsentState.ConsentType, ConsentSource>(ConsentState.ConsentType.class);
        // A string without a leading '1', or not longer than the number of types, yields empty
        // settings.
        if (string.length() <= ConsentState.ConsentType.values().length || string.charAt(0) != '1') {
            // This length check keeps charAt(n) in range below: with N consent types the loop
            // reads indexes 1 through N, so the string needs at least N+1 characters.
            return new ConsentSettings();
        }
        // The first character is a format marker; each following one encodes a consent source.
        int n = 1;
        for (ConsentState.ConsentType type : ConsentState.ConsentType.values()) {
            enumMap.put(type, ConsentSource.fromCode(string.charAt(n)));
            ++n;
        }
        return new ConsentSettings(enumMap);
    }

    /**
     * Maps a numeric code to a source: -30 is TCF, -20 and 0 are API, -10 is MANIFEST and 30 is
     * INITIALIZATION. Any other value stores UNSET, and an existing entry is overwritten.
     */
    public void putFromCode(ConsentState.ConsentType type, int n) {
        ConsentSource source = ConsentSource.UNSET;
        if (n != -30) {
            if (n != -20) {
                if (n != -10) {
                    if (n != 0) {
                        if (n == 30) {
                            source = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        source = ConsentSource.API;
                    }
                } else {
                    source = ConsentSource.MANIFEST;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        this.consents.put(type, source);
    }

    public void setState(ConsentState.ConsentType type, ConsentSource source) {
        this.consents.put(type, source);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("1");
        for (ConsentState.ConsentType type : ConsentState.ConsentType.values()) {
            ConsentSource source = this.consents.get(type);
            // Types with no entry are written as UNSET, so the output always has one code per type
            // after the marker.
            if (source == null) {
                source = ConsentSource.UNSET;
            }
            stringBuilder.append(ConsentSource.toCode(source));
        }
        return stringBuilder.toString();
    }
}
