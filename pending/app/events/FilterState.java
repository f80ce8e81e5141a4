/*
 * Holds the per-filter results for one app: boolean results, set flags, the latest timestamp per
 * filter and a list of timestamps per filter, all keyed by filter id. A state is either loaded
 * from stored values or started empty and marked new. applyResult merges one result into these
 * structures.
 */
package app.events;

import com.google.android.gms.internal.measurement.qa_2;

import collection.CompactMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

public final class FilterState {
    public final FilterOwner owner;
    public final String appId;
    public com.google.android.gms.internal.measurement.b4_2 filterConfig;
    public final boolean isNew;
    public final BitSet booleanResults;
    public final BitSet setFlags;
    public final Map<Integer, Long> timestamps;
    public final CompactMap<Integer, List<Long>> listValues;

    public FilterState(FilterOwner owner, String string, com.google.android.gms.internal.measurement.b4_2 config, BitSet bitSet, BitSet bitSet2, CompactMap timestampMap, CompactMap lastValues) {
        this.owner = owner;
        this.appId = string;
        this.booleanResults = bitSet;
        this.setFlags = bitSet2;
        this.timestamps = timestampMap;
        this.listValues = new CompactMap<>();
        // Each single stored value becomes a one-element list, so loaded and new states share the
        // same list shape.
        for (Object key : lastValues.keySet()) {
            Integer n = (Integer)key;
            ArrayList<Long> arrayList = new ArrayList<Long>();
            arrayList.add((Long)lastValues.get(n));
            this.listValues.put(n, arrayList);
        }
        this.isNew = false;
        this.filterConfig = config;
    }

    public FilterState(FilterOwner owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.isNew = true;
        this.booleanResults = new BitSet();
        this.setFlags = new BitSet();
        this.timestamps = new CompactMap<>();
        this.listValues = new CompactMap<>();
    }

    public FilterState() {
        throw null;
    }

    public final void applyResult(RedeemRewardSheet redeemRewardSheet) {
        int n = redeemRewardSheet.getFilterId();
        Boolean bl = redeemRewardSheet.flagBit;
        if (bl != null) {
            this.setFlags.set(n, bl);
        }
        if ((bl = redeemRewardSheet.resultBit) != null) {
            this.booleanResults.set(n, bl);
        }
        // Timestamps are stored in milliseconds, converted from microseconds, and only a newer one
        // replaces the stored value. For example, 1,500,000 µs becomes 1500 ms and does not
        // replace a stored 2000.
        if (redeemRewardSheet.timestampMicros != null) {
            Long l2 = this.timestamps.get(n);
            long l4 = redeemRewardSheet.timestampMicros / 1000L;
            if (l2 == null || l4 > l2) {
                this.timestamps.put(n, l4);
            }
        }
        if (redeemRewardSheet.listTimestampMicros != null) {
            List<Long> list = this.listValues.get(n);
            if (list == null) {
                list = new ArrayList<>();
                this.listValues.put(n, list);
            }
            // A reset result empties the list before the new value is added, and with
            // DEDUPE_TIMESTAMPS on, a replacing result does the same.
            if (redeemRewardSheet.isReset()) {
                list.clear();
            }
            qa_2.a();
            String string = this.appId;
            if (this.owner.getConfig().getBoolean(string, Flags.DEDUPE_TIMESTAMPS) && redeemRewardSheet.isReplacing()) {
                list.clear();
            }
            qa_2.a();
            // With deduplication on, the millisecond value is added only if it is not already
            // present. Otherwise every result appends, duplicates included.
            if (this.owner.getConfig().getBoolean(string, Flags.DEDUPE_TIMESTAMPS)) {
                long l5 = redeemRewardSheet.listTimestampMicros / 1000L;
                if (!list.contains(l5)) {
                    list.add(Long.valueOf(l5));
                }
            } else {
                list.add(Long.valueOf(redeemRewardSheet.listTimestampMicros / 1000L));
            }
        }
    }
}
