/*
 * Base timeline that answers every query by calling the same method on the wrapped delegate with
 * the same arguments. Window and period counts and window navigation are final and always match
 * the delegate. Period index and uid lookup, getWindow and getPeriod stay overridable, so
 * subclasses can change single windows or periods.
 */
package playback;

import mediacommon.Timeline;

public abstract class ForwardingTimeline extends Timeline {

    /**
     * Set once at construction and used for every answer, so it must be non-null before any method
     * is called.
     */
    public final Timeline delegate;

    public ForwardingTimeline(Timeline timeline) {
        this.delegate = timeline;
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return delegate.getIndexOfPeriod(obj);
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return delegate.getFirstWindowIndex(z);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return delegate.getLastWindowIndex(z);
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return delegate.getNextWindowIndex(i, i2, z);
    }

    @Override
    public final int getPeriodCount() {
        return delegate.getPeriodCount();
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return delegate.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public Object getUidOfPeriod(int i) {

        return delegate.getUidOfPeriod(i);
    }

    @Override
    public Timeline.Window getWindow(int i, Timeline.Window window, long j) {

        return delegate.getWindow(i, window, j);
    }

    @Override
    public final int getWindowCount() {

        return delegate.getWindowCount();
    }

    @Override
    public Timeline.Period getPeriod(int i, Timeline.Period period,
                         boolean z) {

        return delegate.getPeriod(i, period, z);
    }
}
