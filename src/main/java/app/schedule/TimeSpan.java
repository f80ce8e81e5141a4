package app.schedule;

public final class TimeSpan {
    public final long start;

    public final long end;

    /**
     * Nothing checks that end is not before start.
     */
    public TimeSpan(long j, long j2) {
        this.start = j;
        this.end = j2;
    }
}
