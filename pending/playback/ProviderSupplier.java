/*
 * Returns a value chosen by apiVersion: get reads one static holder's current object and calls one
 * accessor on it, picking holder and accessor per case. The no-argument constructor sets 21, which
 * no case lists, so those instances always take the default branch. Two static helpers round a
 * double or a float to int and reject NaN.
 */
package playback;

import com.google.android.gms.internal.measurement.ab_2;
import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.bb_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.hc_2;
import com.google.android.gms.internal.measurement.ia_2;
import com.google.android.gms.internal.measurement.ib_2;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.gms.internal.measurement.kc_2;
import com.google.android.gms.internal.measurement.lb_2;
import com.google.android.gms.internal.measurement.ob_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.sb_2;
import com.google.android.gms.internal.measurement.vb_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.measurement.yb_2;
import com.google.android.gms.internal.measurement.z8_2;

import app.events.ValueSupplier;

public class ProviderSupplier implements ValueSupplier, com.hbb20.c_2 {

    public final int apiVersion;

    public ProviderSupplier() {
        apiVersion = 21;
    }

    /**
     * Values beyond the int range clamp to the nearest bound, e.g. 3.0e9 gives Integer.MAX_VALUE;
     * within range, Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int saturatedRound(double d) {
        if (Double.isNaN(d)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        } else if (d > 2147483647d) {
            return Integer.MAX_VALUE;
        } else if (d < -2147483648d) {
            return Integer.MIN_VALUE;
        } else {
            return (int) Math.round(d);
        }
    }

    /**
     * Math.round(float) already clamps infinities and out-of-range values to the int bounds, so
     * only NaN needs a check; without it NaN would return 0 silently.
     */
    public static int roundFloat(float f) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    public static void finalizeField(long j, Object obj) {
        ((e7_2) z8_2.o(j, obj)).a();
    }

    public static ProviderSupplier sInstance;

    @Override
    public final Object get() {
        // Cases 4, 9 and 13 narrow the accessor result to int before boxing; any value outside 3
        // to 16 falls to the default.
        switch (apiVersion) {
            case 3:
                return ((kc_2) hc_2.b.get()).a();
            case 4:
                return (int) ((p9_2) r9_2.b.get()).z();
            case 5:
                return ((p9_2) r9_2.b.get()).u();
            case 6:
                return ((p9_2) r9_2.b.get()).S();
            case 7:
                return ((p9_2) r9_2.b.get()).r();
            case 8:
                return ((sb_2) ob_2.b.get()).zza();
            case 9:
                return (int) ((p9_2) r9_2.b.get()).i();
            case 10:
                return ((p9_2) r9_2.b.get()).A();
            case 11:
                return ((p9_2) r9_2.b.get()).O();
            case 12:
                return ((ba_2) y9_2.b.get()).c();
            case 13:
                return (int) ((p9_2) r9_2.b.get()).V();
            case 14:
                return ((lb_2) ib_2.b.get()).b();
            case 15:
                return ((yb_2) vb_2.b.get()).e();
            case 16:
                return ((ia_2) ja_2.b.get()).zza();
            default:
                return ((ab_2) bb_2.b.get()).c();
        }
    }

    public ProviderSupplier(int apiVersion) {
        this.apiVersion = apiVersion;
    }
}
