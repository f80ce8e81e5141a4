/*
 * Adapts one stored target to many callback interfaces by casting it and forwarding. Only invoke
 * and k read the variant field. The larger paths are the QR scan handler, which validates a code
 * and either admits the user or dims the scanner and schedules a follow-up, and the session
 * connection handler, which copies connection state in a fixed order before announcing the
 * connection. Other methods cover the inverse transfer curve, storage and task callbacks, and
 * crash-report cleanup.
 */
package app.dispatch3;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;

import androidx.lifecycle.y0_2;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.d4_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.f3_2;
import androidx.media3.session.n2_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.r4_2;
import androidx.media3.session.s4_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.x1_2;

import com.quavelio.R;
import com.quavelio.data.models.api.SustainabilityActivitiesBody;
import com.facebook.login.LoginClient;
import com.google.android.material.navigation.NavigationBarView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import galteren.QrScannerFragment;
import app.activities.viewmodel.ActivitiesViewModel;
import app.dispatch.CallbackTask;
import app.dispatch.TaskRunnable;
import app.celebration.PointsCelebrationFragment;
import app.ui.binding.ScannerBinding;
import app.util.FormatUtilsKt;
import app.util.ViewUtils;

import mediasession.callbacks.d0_2;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import x4.k0_2;
import x4.x_2;

import xk.c0_2;
import xk.n0_2;

public final class TaskAdapter implements Curve, a5.m_2.a_2, a5.h_2, x1_2.a_2, f3_2.g_2, d4_2.e_2, NavigationBarView.b_2, w9.e_2,
        co.a_2, LoginClient.d_2, yg.a_2.a_3, ii.a_2, com.google.firebase.storage.p_2.a_2 {
    /**
     * Read only by k and invoke.
     */
    public final int variant;
    public final Object target;

    public TaskAdapter(Object obj, int i2) {
        this.variant = i2;
        this.target = obj;
    }

    @Override
    public final void a(List list) {
    }

    /**
     * Handles one scan result from the barcode view.
     */
    @Override
    public final void b(co.b_2 result) {
        QrScannerFragment qrScannerFragment = (QrScannerFragment) this.target;
        int i2 = QrScannerFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(qrScannerFragment, "this$0");
        nm.k_2 text = result.a;
        String textVal = text.a;
        Intrinsics.checkNotNullExpressionValue(textVal, "getText(...)");
        // The scanned text is stored and the state reset to 0 before any validation, so both
        // outcomes start from the same state.
        qrScannerFragment.query = textVal;
        qrScannerFragment.updateState(0);
        boolean z = qrScannerFragment.isAdmin;
        y0_2 lazy = qrScannerFragment.viewModel;
        String stException = text.a;
        // In admin mode the scanned code must be a UUID; otherwise it must match the event id.
        if (z) {
            String query = qrScannerFragment.query;
            Intrinsics.checkNotNullParameter(query, "<this>");
            // Accepts the canonical 8-4-4-4-12 hex layout in either case. For example,
            // 123e4567-e89b-12d3-a456-426614174000 matches, while the same 32 digits without
            // dashes do not.
            Pattern pattern = Pattern.compile("^[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}$");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            if (pattern.matcher(query).matches()) {
                ActivitiesViewModel activitiesViewModel = (ActivitiesViewModel) lazy.getValue();
                String eventId = qrScannerFragment.eventId;
                // Throws if the lateinit eventId was never assigned; the same check guards every
                // later read of eventId and barcodeView.
                if (eventId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventId");
                    throw null;
                }
                // The admission body carries the scanned text.
                activitiesViewModel.admitUser(eventId, true, new SustainabilityActivitiesBody(stException, null, 2, null));
            } else {
                // Unrecognised code: pause and dim the scanner, then run the follow-up after one second.
                DecoratedBarcodeView decoratedBarcodeView = qrScannerFragment.barcodeView;
                if (decoratedBarcodeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                decoratedBarcodeView.b();
                View view = qrScannerFragment.barcodeView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                // The view is dimmed to 20% opacity and the progress bar hidden, so the failure
                // shows without a dialog.
                view.setAlpha(0.2f);
                v7.a_2 binding = qrScannerFragment.binding;
                Intrinsics.checkNotNull(binding);
                ProgressBar progressBar = ((ScannerBinding) binding).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                ViewUtils.hide(progressBar);
                // The follow-up runs on the main handler after 1000 ms; the non-admin path posts a
                // CallbackTask with id 10 instead.
                qrScannerFragment.getMainHandler().postDelayed(new TaskRunnable(qrScannerFragment, 11), 1000L);
            }
        } else {
            String str = qrScannerFragment.eventId;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
            // Outside admin mode the scanned text must equal the event id exactly, case included.
            if (Intrinsics.areEqual(stException, str)) {
                ActivitiesViewModel activitiesViewModel2 = (ActivitiesViewModel) lazy.getValue();
                String eventId2 = qrScannerFragment.eventId;
                if (eventId2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventId");
                    throw null;
                }
                ActivitiesViewModel.admitUserDefault(activitiesViewModel2, eventId2, true, null, 4);
            } else {
                DecoratedBarcodeView decoratedBarcodeView2 = qrScannerFragment.barcodeView;
                if (decoratedBarcodeView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                decoratedBarcodeView2.b();
                View view2 = qrScannerFragment.barcodeView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                view2.setAlpha(0.2f);
                v7.a_2 binding2 = qrScannerFragment.binding;
                Intrinsics.checkNotNull(binding2);
                ProgressBar progressBar2 = ((ScannerBinding) binding2).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "progressBar");
                ViewUtils.hide(progressBar2);
                qrScannerFragment.getMainHandler().postDelayed(new CallbackTask(qrScannerFragment, 10), 1000L);
            }
        }
    }

    /**
     * Appends each item to the target immutable-list builder.
     */
    @Override
    public final void c(Object obj) {
        ((com.google.common.collect.f_2.a_2) this.target).c((k6.c_2) obj);
    }

    /**
     * Returns the platform maximum fling velocity, scaled for screen density, boxed as an Integer.
     */
    public final Integer getMaxFlingVelocity() {
        return ((ViewConfiguration) this.target).getScaledMaximumFlingVelocity();
    }

    /**
     * Passes the snapshot's a() value to the listener after handing the task to
     * com.google.firebase.storage.o_2.c.b.
     */
    @Override
    public final void e(Object obj, com.google.firebase.storage.n_2.a_2 snapshot) {
        com.google.firebase.storage.n_2 storageTask = (com.google.firebase.storage.n_2) this.target;
        ii.d_2 listener = (ii.d_2) obj;
        HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.n_2.j;
        storageTask.getClass();
        com.google.firebase.storage.o_2.c.b(storageTask);
        listener.e(snapshot.a());
    }

    /**
     * Delegates to the target's d() and returns its value unchanged.
     */
    @Override
    public final Object execute() {
        return ((xg.d_2) this.target).d();
    }

    /**
     * Applies a connection result to the session connection.
     */
    @Override
    public final void f(o1_2 sessionConnection) {
        androidx.media3.session.g_2 connectionState = (androidx.media3.session.g_2) this.target;
        int i2 = x1_2.i;
        // A non-null v means a result was already applied; the second one is rejected and the
        // connection's V0().a() is called without overwriting any state.
        if (sessionConnection.v != null) {
            a5.n_2.d("Cannot be notified about the connection result many times. Probably a bug or malicious app.");
            sessionConnection.V0().a();
            return;
        }
        // Fields are assigned in order because later ones depend on earlier ones: s is built from
        // B and H, then o needs both p and s.
        sessionConnection.v = connectionState.c;
        sessionConnection.p = connectionState.A;
        sessionConnection.q = connectionState.B;
        sessionConnection.r = connectionState.H;
        sessionConnection.s = o1_2.P0(connectionState.B, connectionState.H);
        sessionConnection.o = androidx.media3.session.b_2.b(connectionState.L, sessionConnection.p, sessionConnection.s);
        sessionConnection.n = connectionState.K;
        try {
            // Registers g to learn of the remote binder's death. If the binder is already gone,
            // the RemoteException path calls V0().a() and returns before k is built or Q0 runs.
            connectionState.c.asBinder().linkToDeath(sessionConnection.g, 0);
        } catch (RemoteException unused) {
            sessionConnection.V0().a();
            return;
        }
        s4_2 sessionInfo = sessionConnection.e;
        // The new s4_2 keeps a.i() and a.z() from the existing info and takes the remaining values
        // from the connection state.
        sessionConnection.k = new s4_2(sessionInfo.a.i(), connectionState.a, connectionState.b, sessionInfo.a.z(), connectionState.c, connectionState.I);
        // Q0 runs only after every field above is set, so it sees a complete connection.
        sessionConnection.V0().Q0();
    }

    /**
     * controllerInfo is ignored; the call goes to E on the target's g.s.
     */
    @Override
    public final void g(p2_2.d_2 controllerInfo) {
        ((f3_2) this.target).g.s.E();
    }

    /**
     * Formats the celebrated points with digit grouping into the plus_points string.
     */
    @Override
    public final Object getValue() {
        PointsCelebrationFragment pointsCelebrationFragment = (PointsCelebrationFragment) this.target;
        int i2 = PointsCelebrationFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(pointsCelebrationFragment, "this$0");
        return pointsCelebrationFragment.getString(R.string.plus_points, FormatUtilsKt.formatGrouped(pointsCelebrationFragment.points));
    }

    @Override
    public final Object k(t2_2 sessionTarget, p2_2.d_2 controllerInfo, int i2) {
        switch (this.variant) {
            // Calls v for the controller, then returns an already-completed future holding result
            // code -6.
            case 10: {
                int i3 = d4_2.n;
                sessionTarget.v(controllerInfo);
                ((n2_2) sessionTarget.e).getClass();
                return qj.j_2.k(new r4_2(-6));
            }
            case 11: {
                // The cast requires the target to be an e2_2; any other type throws
                // ClassCastException.
                t2_2 legacyTarget = (e2_2) sessionTarget;
                int i4 = d4_2.n;
                legacyTarget.v(controllerInfo);
                throw null;
            }
            default: {
                d4_2.b_2 dispatcher = (d4_2.b_2) this.target;
                int i5 = d4_2.n;
                qj.l_2 future;
                // If sessionTarget.l() is true, nothing is dispatched. Otherwise the dispatcher
                // runs with sessionTarget.s and a result with code 0 is sent. Both branches return
                // the same completed future.
                if (sessionTarget.l()) {
                    future = qj.l_2.b;
                } else {
                    dispatcher.h(controllerInfo, sessionTarget.s);
                    d4_2.o2(controllerInfo, i2, new r4_2(0));
                    future = qj.l_2.b;
                }
                return future;
            }
        }
    }

    // Inverse transfer function: power segment above the threshold, linear segment below it.
    @Override // app.dispatch3.Curve
    public final double m(double d2) {
        Params params = (Params) this.target;
        double d3 = params.b;
        double d4 = params.e;
        double d5 = params.d;
        // Solves y = f + (b*x + c)^a for x above the threshold e*d and y = d*x + g below it. With
        // a=2, b=1, c=0, f=0, g=0, d=0.5, e=1: m(4)=2 and m(0.25)=0.5.
        return d2 >= d4 * d5 ? (Math.pow(d2 - params.f, 1.0d / params.a) - params.c) / d3 : (d2 - params.g) / d5;
    }

    /**
     * Variants 2, 3, 4 and 6 have their own branches; any other variant reads the playback state
     * from the controller's m.a.
     */
    @Override
    public final void invoke(Object obj) {
        int i2 = this.variant;
        Object obj2 = this.target;
        switch (i2) {
            case 2:
                e5.y0_2 playbackInfo = (e5.y0_2) obj2;
                x_2.c_2 listener = (x_2.c_2) obj;
                int i3 = d0_2.f0;
                listener.E(playbackInfo.f);
                break;
            case 3:
                k0_2 value = (k0_2) obj2;
                ((x_2.c_2) obj).c(value);
                break;
            case 4:
                ((f5.b_2) obj).J0();
                break;
            case 6:
                MediaControllerImplLegacy.c_2 controllerState = (MediaControllerImplLegacy.c_2) obj2;
                ((x_2.c_2) obj).t(controllerState.a.I);
                break;
            default:
                MediaControllerImplLegacy mediaControllerImplLegacy = (MediaControllerImplLegacy) obj2;
                ((x_2.c_2) obj).b0(mediaControllerImplLegacy.m.a.a0);
                break;
        }
    }

    /**
     * On success the report is finalized with c() and its file deleted, returning true whether or
     * not the delete worked; on failure k() is called and false returned.
     */
    @Override
    public final Object p(ii.g_2 task) {
        ((n0_2) this.target).getClass();
        boolean z;
        if (task.p()) {
            c0_2 report = (c0_2) task.l();
            report.c();
            File file = report.b();
            if (file.delete()) {
                file.getPath();
            } else {
                file.getPath();
            }
            z = true;
        } else {
            task.k();
            z = false;
        }
        return z;
    }
}
