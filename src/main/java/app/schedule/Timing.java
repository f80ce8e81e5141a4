package app.schedule;

public final class Timing {
    public final TimeSpan span;

    /**
     * Keeps one span. A null span is accepted.
     */
    public Timing(TimeSpan timeSpan) {
        this.span = timeSpan;
    }
}
