/*
 * Bundles a Window2, a list of Round, a Timing and a title string into one value with final
 * fields, each stored as passed.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoundSchedule {
    public static final int DEFAULT;

    public final Window2 window;

    public final List<Round> rounds;

    public final Timing timing;

    public final String title;

    public RoundSchedule(Window2 window, List<Round> rounds, Timing timing, String str) {
        this.window = window;
        this.rounds = rounds;
        this.timing = timing;
        this.title = str;
    }

    /**
     * Mutable holder for the same parts in public fields. Window and timing start null, and rounds
     * starts as an empty list.
     */
    public static final class Builder {

        public Window2 window = null;

        public final ArrayList rounds = new ArrayList();

        public Timing timing = null;

        public String title = "";
    }

    static {
        DEFAULT = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
}
