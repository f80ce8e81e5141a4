package app.schedule;

public final class Window2 {
    public final long start;

    public final long end;

    /**
     * Nothing checks that end is not before start.
     */
    public Window2(long j, long j2) {
        this.start = j;
        this.end = j2;
    }
}
