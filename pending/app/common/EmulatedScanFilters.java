/*
 * Holds one of three payloads, chosen by the constructor and recorded in mode: 2 for an array of
 * scan filters, 1 for a ContentSource and 0 for a default value. In mode 2 it matches scan results
 * against the filters in software. Every mode shares the ready flag, which the synchronized
 * setReady, clearReady and awaitReady methods use as a gate: awaitReady blocks until some thread
 * calls setReady, and clearReady closes the gate again.
 */
package app.common;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.polidea.rxandroidble2.scan.ScanFilter;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import blerecord.AdvertisementData;
import blescan.InternalScanResult;
import blescan.ScanFilterSpec;
import source.ContentSource;

public final class EmulatedScanFilters {
    /**
     * A ScanFilterSpec array in mode 2, a ContentSource in mode 1, or RedeemRewardSheet.DEFAULT in
     * mode 0.
     */
    public final Object filters;
    public boolean ready;
    public int mode;

    public EmulatedScanFilters(ScanFilterSpec[] scanFilters) {
        mode = 2;
        filters = scanFilters;
        // In mode 2, ready is true only when there are no filters or every filter equals
        // ScanFilter.N; a single differing filter leaves it false.
        ready = scanFilters == null || scanFilters.length == 0;
        if (!ready) {
            for (ScanFilterSpec filter : scanFilters) {
                if (!((ScanFilter) filter).equals(ScanFilter.N)) {
                    ready = false;
                    return;
                }
            }
            ready = true;
        }
    }

    public final boolean matches(InternalScanResult result) {
        ScanFilterSpec[] scanFilters = (ScanFilterSpec[]) filters;
        // Without filters every result matches.
        if (scanFilters == null || scanFilters.length == 0) {
            return true;
        }
        // Filters are alternatives: the first filter whose checks all pass returns true, and each
        // continue moves on to the next filter.
        for (ScanFilterSpec filter : scanFilters) {
            ScanFilter scanFilter = (ScanFilter) filter;
            BluetoothDevice device = result.device;
            String address = device.getAddress();
            // Each check applies only when its criterion is set: a non-null b must equal the
            // device address, and a non-null a must equal either the device name or the scan
            // record's name.
            if (scanFilter.b != null && !scanFilter.b.equals(address)) {
                continue;
            }

            AdvertisementData scanRecord = result.scanRecord;
            if (scanFilter.a != null
                    && !scanFilter.a.equals(device.getName())
                    && (scanRecord == null
                    || !scanFilter.a.equals(scanRecord.getDeviceName()))) {
                continue;
            }

            byte[] serviceData = scanFilter.I;// filter service data
            byte[] manufacturerData = scanFilter.L;// filter manufacturer data
            // Without a scan record, a filter fails if it sets c or either data array; the
            // remaining record checks are skipped.
            if (scanRecord == null) {
                if (scanFilter.c != null || manufacturerData != null || serviceData != null) {
                    continue;
                }
            } else {

                if (scanFilter.c != null) {
                    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();// ScanRecord service uuids

                    if (serviceUuids == null) {
                        continue;
                    }
                    boolean serviceUuidMatched = false;
                    for (ParcelUuid serviceUuid: serviceUuids) {
                        ParcelUuid maskUuid = scanFilter.d;
                        UUID mask;
                        if (maskUuid == null) {
                            mask = null;
                        } else {
                            mask = maskUuid.getUuid();
                        }
                        // The mask passed to ScanFilter.d is null when scanFilter.d is unset; one
                        // advertised UUID passing is enough.
                        if (ScanFilter.d(scanFilter.c.getUuid(), mask, serviceUuid.getUuid())) {
                            serviceUuidMatched = true;
                            break;
                        }
                    }

                    if (!serviceUuidMatched) {
                        continue;

                    }
                }
                if (scanFilter.A != null) {
                    List<ParcelUuid> solicitationUuids = scanRecord.getSolicitationUuids();// ScanRecord solicitation uuids

                    if (solicitationUuids == null) {
                        continue;
                    }
                    boolean solicitationUuidMatched = false;
                    for (ParcelUuid solicitationUuid: solicitationUuids) {
                        ParcelUuid maskUuid = scanFilter.B;
                        UUID mask;
                        if (maskUuid == null) {
                            mask = null;
                        } else {
                            mask = maskUuid.getUuid();
                        }
                        solicitationUuidMatched =  ScanFilter.d(scanFilter.A.getUuid(), mask, solicitationUuid.getUuid());
                        if (solicitationUuidMatched) {
                            solicitationUuidMatched = true;
                            break;
                        }
                    }

                    if (!solicitationUuidMatched) {
                        continue;
                    }
                }
                // Service data and manufacturer data go through ScanFilter.c with the filter's
                // bytes, its mask field and the record's bytes for the key; a K below 0 disables
                // the manufacturer check.
                if (scanFilter.H != null
                        && !ScanFilter.c(serviceData, scanFilter.J, scanRecord.getServiceData(scanFilter.H))) {
                    continue;
                }
                if (scanFilter.K >= 0
                        && !ScanFilter.c(manufacturerData, scanFilter.M, scanRecord.getManufacturerData(scanFilter.K))) {
                    continue;
                }
            }
            return true;
        }
        // Reached when filters exist but none of them accepted the result.
        return false;
    }

    public String toString() {
        // Only mode 2 has a custom form, such as emulatedFilters=[...]; other modes use
        // Object.toString.
        if (this.mode != 2) {
            return super.toString();
        }
        return "emulatedFilters=" + Arrays.toString((ScanFilterSpec[])this.filters);
    }

    public EmulatedScanFilters(int ignored) {
        this(null, false);
    }

    public EmulatedScanFilters() {
        this((Object)null);
    }

    public EmulatedScanFilters(ContentSource source, boolean ready) {
        super();
        this.mode = 1;
        this.ready = ready;
        this.filters = source;
    }

    public EmulatedScanFilters(Object ignored) {
        super();
        this.mode = 0;
        this.filters = RedeemRewardSheet.DEFAULT;
    }

    public final synchronized boolean setReady() {
        // Returns true only for the call that opens the gate, waking every waiting thread; later
        // calls return false until clearReady is called.
        if (ready) {
            return false;
        }
        ready = true;
        notifyAll();
        return true;
    }

    public final synchronized void clearReady() {
        ready = false;
    }

    public final synchronized void awaitReady() throws InterruptedException {
        // The loop rechecks ready after each wakeup, so a spurious wakeup, or a clearReady before
        // the waiter runs, keeps the caller waiting.
        while (!ready) {
            wait();
        }
    }
}
