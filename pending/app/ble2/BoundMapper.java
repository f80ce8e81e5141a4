package app.ble2;

import app.ble.BleEvent;

import so.x_2;

// Maps each value through the captured function, or in the default case wraps the captured BluetoothGatt.
public final class BoundMapper implements up.f_2 {
    public final int caseId;
    public final Object captured;

    /**
     * Unlike the sibling classes, captured comes before caseId in this constructor.
     */
    public BoundMapper(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object obj) {
        Object result;
        // For cases 0 to 9, captured must be an sr.l_2, or the cast throws ClassCastException.
        // Case 1 is the only one expecting an Integer.
        switch (this.caseId) {
            case 0:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            case 1:
                return (Integer) ((sr.l_2) this.captured).invoke(obj);
            case 2:
                return (Boolean) ((sr.l_2) this.captured).invoke(obj);
            case 3:
                return (qp.r_2) ((sr.l_2) this.captured).invoke(obj);
            case 4:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            case 5:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            case 6:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            case 7:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            case 8:
                return (BleEvent) ((sr.l_2) this.captured).invoke(obj);
            case 9:
                return (qp.j_2) ((sr.l_2) this.captured).invoke(obj);
            default:
                // Any caseId outside 0 to 9 takes this branch, so captured must then be a
                // BluetoothGatt. obj is ignored here.
                result = new eq.k_2(new x_2((android.bluetooth.BluetoothGatt) this.captured));
                return result;
        }
    }
}
