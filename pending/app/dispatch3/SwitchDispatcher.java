/*
 * Gathers several unrelated callback interfaces behind one target object and an int kind, with
 * each method casting target to the type it needs. Only g and invoke branch on kind; the other
 * methods assume one fixed target type. commitContent turns keyboard-committed content into a
 * payload for the target View. apply records dropped events from cursor rows, while the remaining
 * methods forward to listeners, helpers or a wrapped transfer function.
 */
package app.dispatch3;

import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.d4_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.f3_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;
import androidx.media3.session.x1_2;

import app.async.CompletionSource;
import app.async.TaskContinuation;
import app.async.TaskHandle;
import app.celebration.QuizCelebrationFragment;
import app.check.Checks;
import app.common.ListenerGroup;
import app.concurrent.AppExecutors;
import app.format.PayloadFormat;
import app.input.CommitContentListener;
import app.input.ContentInfo;
import app.math.Numbers;
import app.metrics.DroppedEvent;
import app.playback.EventFlags;
import app.playback.PlayerContract;
import app.playback.Result;
import app.session.PlaybackObserver;
import app.store.EventDatabaseHelper;
import app.store.EventStore;
import app.util.FormatUtilsKt;
import app.value.ValueProvider;
import app.view.ContentPayload;
import app.view.ViewHelper;

import com.quavelio.R;

import mediasession.callbacks.PlaybackEngine;

import java.util.concurrent.ExecutorService;

/**
 * Shared callback object; {@code kind} selects which behaviour a multi-purpose callback runs.
 */
public final class SwitchDispatcher implements TransferFunction, CommitContentListener, ListenerGroup.FlushListener, ListenerGroup.EventInvoker, o1_2.c_2, x1_2.a_2, f3_2.g_2, d4_2.e_2, ValueProvider, EventStore.Producer, EventStore.Mapper, TaskContinuation {
    /**
     * Read only by g (8) and invoke (3, 4); any other value takes their default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the method that will be called, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean commitContent(ContentInfo contentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // With flag bit 1 on API 25 and higher, the content's permission is requested first; a
        // failure returns false before the view sees anything.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.impl.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's Bundle is copied before the extra key is added, so the caller's
                // bundle stays unchanged.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfo.Impl impl = contentInfo.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;
        // Both builders get the same clip and source value 2: API 31 and higher use
        // PlatformBuilder, and older versions set the CompatBuilder fields directly.
        if (sdkInt >= 31) {
            builder = new ContentPayload.PlatformBuilder(clipData, 2);
        } else {
            ContentPayload.CompatBuilder compatBuilder = new ContentPayload.CompatBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent returns null.
        return ViewHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object getValue() {
        QuizCelebrationFragment quizCelebrationFragment = (QuizCelebrationFragment) this.target;
        int defaultFlags = QuizCelebrationFragment.DEFAULT_FLAGS;
        return quizCelebrationFragment.getString(R.string.plus_points, FormatUtilsKt.formatGrouped(quizCelebrationFragment.points));
    }

    @Override
    public final void addListener(Object obj, EventFlags flags) {
        PlaybackEngine engine = (PlaybackEngine) this.target;
        PlayerContract.Listener listener = (PlayerContract.Listener) obj;
        int defaultMode = PlaybackEngine.DEFAULT_MODE;
        engine.getClass();
        listener.onEvents(new PlayerContract.Events(flags));
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadFormat format = EventStore.DEFAULT_FORMAT;
        eventStore.getClass();
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            eventStore.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void b(androidx.media3.session.q_2 value, int code) {
        ((o1_2.e_2) this.target).getClass();
        throw null;
    }

    @Override
    public final void f(o1_2 controller) {
        int sessionFlag = x1_2.i;
        if (controller.b0()) {
            androidx.media3.session.v_2 stub = controller.V0();
            stub.getClass();
            Checks.checkState(Looper.myLooper() == stub.e.getLooper());
            controller.V0();
            stub.d.Q();
        }
    }

    @Override
    public final void g(p2_2.d_2 info) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                ((f3_2) target).g.s.g0();
                return;
            default:
                ((t2_2) target).i(info);
                return;
        }
    }

    @Override
    public final Object getDatabase() {
        return ((EventDatabaseHelper) this.target).getWritableDatabase();
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                Result result = (Result) this.target;
                PlayerContract.Listener listener = (PlayerContract.Listener) obj;
                int defaultMode = PlaybackEngine.DEFAULT_MODE;
                // Kind 3 passes the target Result to the listener.
                listener.onResult(result);
                return;
            case 4:
                ((PlaybackObserver) obj).onReset();
                return;
            default:
                MediaControllerImplLegacy.c_2 legacyCallback = (MediaControllerImplLegacy.c_2) this.target;
                ((PlayerContract.Listener) obj).onStateChanged(com.quavelio.R);
                return;
        }
    }

    @Override
    public final Object k(t2_2 session, p2_2.d_2 info, int index) {
        t2_2 legacySession = (e2_2) session;
        int sessionIndex = d4_2.n;
        legacySession.v(info);
        throw null;
    }

    @Override
    public final double toLinear(double value) {
        ClampedColorSpace colorSpace = (ClampedColorSpace) this.target;
        return Numbers.clamp(colorSpace.transfer.toLinear(value), colorSpace.min, colorSpace.max);
    }

    @Override
    public final Object onTaskComplete(TaskHandle task) {
        CompletionSource source = (CompletionSource) this.target;
        ExecutorService executorService = AppExecutors.EXECUTOR;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
            return null;
        }
        if (task.getException() != null) {
            source.setException(task.getException());
            return null;
        }
        return null;
    }
}
