/*
 * Carries one of several jobs in a single Runnable. The constructor stores an integer kind and
 * three untyped slots, and run() switches on kind to cast the slots and do that job. Kind 0 passes
 * a SampleInfo to a listener, kind 1 executes a DeferredAction, kind 2 makes a conditional call,
 * and kind 3 shows a QR-scan error in the scanner fragment. Every other kind wraps a Runnable and
 * hands it to a dispatcher's executor. A wrong object in a slot fails with ClassCastException only
 * when run() executes, not at construction.
 */
package playback;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.session.c2_2;
import androidx.media3.session.p2_2;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import galteren.QrScannerFragment;

import app.callback.AnimationBinder;
import app.resource.Resource;
import app.ui.ErrorBannerState;
import app.ui.binding.ScannerBinding;
import app.util.ViewUtils;

import checks.Intrinsics;

import deferred.DeferredAction;

import scheduling.TaskDispatcher;
import scheduling.TaskQueue;

import tasks.CallbackTask;

import androidx.viewbinding.ViewBinding;

/**
 * One Runnable for several jobs chosen by kind. The meaning of target, argument and payload
 * depends on kind.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 3 have their own case, and any other int, negatives
     * included, goes to the default case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /**
     * Kinds 1 and 2 never read payload. Kind 0 reads a SampleInfo, kind 3 a message String, and
     * the default case a TaskQueue.Entry.
     */
    public final Object payload;

    /**
     * Does no checks or casts, so null or mistyped slots surface only when run() is called.
     */
    public DispatchTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.payload = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0: target is the listener-and-handler pair, argument the listener, payload
                // the SampleInfo.
                androidx.media3.exoplayer.source.j_2.a_2 media$MediaSourceEventListener$EventDispatcher$ListenerAndHandler = (androidx.media3.exoplayer.source.j_2.a_2) this.target;
                androidx.media3.exoplayer.source.j_2 media$MediaSourceEventListener = (androidx.media3.exoplayer.source.j_2) argument;
                SampleInfo sampleInfo = (SampleInfo) payload;
                // The pair supplies the first two arguments and payload the third. The method is
                // called on argument, not on the pair.
                media$MediaSourceEventListener.g0(media$MediaSourceEventListener$EventDispatcher$ListenerAndHandler.a, media$MediaSourceEventListener$EventDispatcher$ListenerAndHandler.b, sampleInfo);
                break;
            case 1:
                DeferredAction mediaCodecVideoRenderer = (DeferredAction) this.target;
                // Kind 1 uses only target. Argument and payload are ignored.
                mediaCodecVideoRenderer.execute();
                break;
            case 2:
                c2_2 mediaControllerImplLegacy = (c2_2) this.target;
                p2_2.d_2 remotePlayer = (p2_2.d_2) argument;
                int i = c2_2.P;
                // Argument is passed on only when the check on M, given 50002 and argument,
                // returns true. Otherwise the branch does nothing.
                if (mediaControllerImplLegacy.M.j(50002, remotePlayer)) {
                    mediaControllerImplLegacy.O.v(remotePlayer);
                    throw null;
                }
                break;
            case 3:
                // Kind 3 needs a live binding, barcodeView and listener. If any is missing, it
                // throws before the banner is shown.
                QrScannerFragment qrScannerFragment = (QrScannerFragment) this.target;
                Resource fallback = (Resource) argument;
                String str = (String) payload;
                // Each of these throws, naming the parameter, if the fragment or the message is
                // null.
                Intrinsics.checkNotNullParameter(qrScannerFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$message");
                int i2 = QrScannerFragment.INITIAL_STATE;
                // Steps: beep, hide progress, resume the scanner view at full opacity, then show
                // the error banner.
                qrScannerFragment.playBeep(2);
                ViewBinding obj = qrScannerFragment.binding;
                // A null binding throws here after the beep has already played, and the beep is
                // not undone.
                Intrinsics.checkNotNull(obj);
                ProgressBar progressBar = ((ScannerBinding) obj).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                ViewUtils.hide(progressBar);
                DecoratedBarcodeView decoratedBarcodeView = qrScannerFragment.barcodeView;
                if (decoratedBarcodeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                decoratedBarcodeView.c();
                View view = qrScannerFragment.barcodeView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("barcodeView");
                    throw null;
                }
                // Alpha 1.0 makes the view fully opaque, whatever its alpha was before.
                view.setAlpha(1.0f);
                // Fallback is checked only after the progress bar and scanner view have been
                // changed, so a null fallback leaves those changes in place.
                Intrinsics.checkNotNull(fallback);
                ErrorBannerState errorBannerState = new ErrorBannerState(str);
                ViewBinding obj2 = qrScannerFragment.binding;
                Intrinsics.checkNotNull(obj2);
                CoordinatorLayout coordinatorLayout = ((ScannerBinding) obj2).snackbarLayout;
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "snackbarLayout");
                AnimationBinder animationBinder = qrScannerFragment.listener;
                if (animationBinder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // The listener receives the fragment, the fallback, the banner state wrapping the
                // message, and snackbarLayout as the container to show it in.
                animationBinder.bindAnimation(qrScannerFragment, fallback, errorBannerState, coordinatorLayout);
                break;
            default:
                // Any kind other than 0 to 3 lands here. The runnable is handed to the executor
                // instead of running on this thread.
                TaskDispatcher videoOutput = (TaskDispatcher) this.target;
                Runnable runnable = (Runnable) argument;
                TaskQueue.Entry frameInfo = (TaskQueue.Entry) payload;
                // Throws NullPointerException early if target is null.
                videoOutput.getClass();
                // The wrapper is what the executor receives, so runnable runs inside CallbackTask
                // together with the entry, not directly.
                CallbackTask runnable2 = new CallbackTask(runnable, 12, frameInfo);
                // Whether the wrapper runs at once or later, and on which thread, depends on the
                // executor.
                videoOutput.executor.execute(runnable2);
                break;
        }
    }
}
