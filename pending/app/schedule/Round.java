/*
 * Pairs a round name with its RoundEntry list in final fields. The list reference is stored as
 * passed, not copied.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Round {
    public static final int DEFAULT;

    public final String name;

    public final List<RoundEntry> players;

    public Round(String str, List<RoundEntry> list) {
        this.name = str;
        this.players = list;
    }

    static {
        DEFAULT = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
}
