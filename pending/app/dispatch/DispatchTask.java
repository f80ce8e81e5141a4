/*
 * Runs one deferred action selected by opcode, passing argument to an operation on target, so a
 * single-parameter call can be queued as a plain Runnable. Each branch casts both fields to the
 * types it expects, so opcode, target and argument must be built together. A mismatch fails with
 * ClassCastException when run executes. Opcode 8 has no case and, like any value below 0 or above
 * 16, reaches the default playback branch. The fields are final and set once by the constructor;
 * any other mutable state belongs to the targets.
 */
package app.dispatch;

import app.common.AppLogger;
import app.common.CommonUtil;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.appcompat.widget.s0_2;
import androidx.fragment.app.p0_2;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.session.d4_2;
import androidx.media3.session.f3_2;
import androidx.media3.session.h3_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;

import analytics.AnalyticsHelper;
import analytics.EventSender;
import callbacks.PendingCall;
import collections.ListUtils;
import decoder.DecoderStats;
import events.AppEvent;
import extractor.SeekIndex;
import feature.ActionHost;
import feature.ActionView;
import futures.BaseFuture;
import futures.InnerFuture;
import futures.OuterFuture;
import persistence.TableWatcher;
import playback.PlaybackController;
import playback.PlaybackEvent;
import progressive.DurationSeekIndex;
import runtime.NullChecks;
import safety.CrashGuard;
import sessiontasks.IndexedTask;
import timeline.MediaTimeline;
import v4.SessionUsers;
import video.VideoEvents;
import workcontrol.TokenStopper;
import workfutures.BaseResult;
import workfutures.SettableResult;
import workmodel.RunToken;
import workutil.ResultForwarder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

public final class DispatchTask implements Runnable {
    /**
     * The single parameter for the chosen operation; each branch casts it to its own expected
     * type.
     */
    public final Object argument;
    /**
     * Selects the branch; 0 to 7 and 9 to 16 have cases, and all other values use the default.
     */
    public final int opcode;
    /**
     * The object whose method the branch calls; its type must fit the opcode.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Only opcode 5 assigns this; declaring it here lets that branch start from false.
        boolean durationUnset = false;
        switch (this.opcode) {
            case 0: {
                BackAwareActivity activity = (BackAwareActivity) this.target;
                BackEventDispatcher dispatcher = (BackEventDispatcher) this.argument;
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkParameter(dispatcher, "$dispatcher");
                activity.addObserverForBackInvoker(dispatcher);
                return;
            }
            case 1:
                p0_2.c_2 operation = (p0_2.c_2) this.target;
                androidx.fragment.app.d_2.g_2 effect = (androidx.fragment.app.d_2.g_2) this.argument;
                NullChecks.checkParameter(operation, "$operation");
                NullChecks.checkParameter(effect, "this$0");
                if (Log.isLoggable("FragmentManager", 2)) {
                    String.valueOf(operation);
                }
                operation.c(effect);
                return;
            case 2:
                p0_2.a((p0_2) this.target, (p0_2.b_2) this.argument);
                return;
            case 3: {
                BaseFuture outerFuture = (OuterFuture) this.target;
                Future innerFuture = (InnerFuture) this.argument;
                int level = CommonUtil.LEVEL;
                // The inner future is cancelled only when the outer one holds a cancellation.
                // Passing false means it is not interrupted if already running, and any other
                // outcome leaves it alone.
                if (outerFuture.value instanceof BaseFuture.Cancellation) {
                    innerFuture.cancel(false);
                }
                return;
            }
            case 4: {
                androidx.media3.exoplayer.audio.c_2.a_2 audioDispatcher = (androidx.media3.exoplayer.audio.c_2.a_2) this.target;
                Exception error = (Exception) this.argument;
                int level = CommonUtil.LEVEL;
                audioDispatcher.b.y(error);
                return;
            }
            case 5: {
                androidx.media3.exoplayer.source.m_2 source = (androidx.media3.exoplayer.source.m_2) this.target;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                // -9223372036854775807L marks an unset time
                source.a0 = source.T == null ? seekIndex : new SeekIndex.NoSeek(-9223372036854775807L);
                // If the supplied index has no duration but b0 already holds one, a0 is wrapped in
                // a DurationSeekIndex built from the source, and its duration is then read into
                // b0.
                if (seekIndex.durationUs() == -9223372036854775807L && source.b0 != -9223372036854775807L) {
                    source.a0 = new DurationSeekIndex(source, source.a0);
                }
                source.b0 = source.a0.durationUs();
                // The unset check uses the supplied index rather than a0, and only when h0 is
                // false; d0 then becomes 7 when the duration is unset and 1 otherwise.
                if (!source.h0 && seekIndex.durationUs() == -9223372036854775807L) {
                    durationUnset = true;
                }
                source.c0 = durationUnset;
                source.d0 = durationUnset ? 7 : 1;
                long duration = source.b0;
                boolean seekable = seekIndex.isSeekable();
                boolean unsetFlag = source.c0;
                ((androidx.media3.exoplayer.source.n_2) source.H).w(duration, seekable, unsetFlag);
                // x runs only while X is still false.
                if (!source.X) {
                    source.x();
                }
                return;
            }
            case 6: {
                s0_2.o(this.target);
                int adsValue = AdsMediaSource.k;
                throw null;
            }
            case 7: {
                VideoEvents.Dispatcher videoDispatcher = (VideoEvents.Dispatcher) this.target;
                DecoderStats stats = (DecoderStats) this.argument;
                int level = CommonUtil.LEVEL;
                videoDispatcher.listener.onDecoderStats(stats);
                return;
            }
            case 9: {
                t2_2 session = (t2_2) this.target;
                p2_2.d_2 controller = (p2_2.d_2) this.argument;
                d4_2 stub = session.g;
                // The controller is wrapped in an IndexedTask with code 13 and handed to m2 on the
                // session stub along with Integer.MIN_VALUE and 1.
                stub.m2(controller, Integer.MIN_VALUE, 1, d4_2.p2(new IndexedTask(stub, 13, controller)));
                return;
            }
            case 10: {
                f3_2 legacyStub = (f3_2) this.target;
                l4_2 sessionPlayer = (l4_2) this.argument;
                int sessionValue = f3_2.r;
                PlaybackStateCompat compat = sessionPlayer.Q0();
                // The playback state is pushed before the timeline; the timeline is sent only when
                // the player's available commands include 17, otherwise the empty timeline is
                // sent.
                legacyStub.k.c(compat);
                MediaTimeline mediaTimeline = sessionPlayer.t().a(17) ? sessionPlayer.v0() : MediaTimeline.EMPTY;
                legacyStub.i.i(mediaTimeline);
                return;
            }
            case 11:
                t2_2 sessionImpl = (t2_2) this.target;
                Intent intent = (Intent) this.argument;
                int i = h3_2.I;
                p2_2.d_2 controllerInfo = sessionImpl.h();
                // With no current controller, one is built from the intent's component package, or
                // from the default service name when the intent has no component, with -1 for both
                // ids and an empty bundle.
                if (controllerInfo == null) {
                    ComponentName component = intent.getComponent();
                    String packageName = component != null ? component.getPackageName()
                            : "androidx.media3.session.MediaSessionService";
                    controllerInfo = new p2_2.d_2(new SessionUsers.RemoteUser(packageName, -1, -1), 1003001300, 3, false, null, Bundle.EMPTY);
                }
                // r returning true means the intent was handled; otherwise the intent is dropped
                // with only a warning.
                if (sessionImpl.r(controllerInfo, intent)) {
                    return;
                }
                AppLogger.warn("Ignored unrecognized media button intent.");
                return;
            case 12: {
                TableWatcher watcher = (TableWatcher) this.target;
                String[] tables = (String[]) this.argument;
                int roomValue = androidx.room.c_2.g;
                NullChecks.checkParameter(watcher, "this$0");
                NullChecks.checkParameter(tables, "$tables");
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                throw null;
            }
            case 13: {
                TokenStopper stopper = (TokenStopper) this.target;
                RunToken token = (RunToken) this.argument;
                NullChecks.checkParameter(stopper, "this$0");
                NullChecks.checkParameter(token, "$token");
                // Stops the work tied to this token through the processor, with reason code 3.
                stopper.processor.stopWork(token, 3);
                return;
            }
            case 14: {
                ResultForwarder forwarder = (ResultForwarder) this.target;
                SettableResult result = (SettableResult) this.argument;
                // The value is produced and set only when the forwarder's future was not
                // cancelled; otherwise the result is cancelled with true, so a cancellation
                // carries over from one to the other.
                if (!(forwarder.future.value instanceof BaseResult.Cancelled)) {
                    result.set(forwarder.producer.produce());
                } else {
                    result.cancel(true);
                }
                return;
            }
            case 15: {
                ActionHost.Callback callback = (ActionHost.Callback) this.target;
                ActionView actionView = (ActionView) this.argument;
                int viewValue = ActionView.DEFAULT_MODE;
                NullChecks.checkParameter(callback, "$callback");
                NullChecks.checkParameter(actionView, "this$0");
                ((ActionHost.SimpleCallback) callback).invoke();
                return;
            }
            case 16:
                String applicationId = (String) this.target;
                AppEvent event = (AppEvent) this.argument;
                AnalyticsHelper analyticsHelper = AnalyticsHelper.INSTANCE;
                // Two CrashGuard layers wrap the send. If AnalyticsHelper or EventSender is
                // flagged as crashing, the event is dropped without error. A Throwable from the
                // send is handled for EventSender, and one from the checks or the list building is
                // handled for AnalyticsHelper, so nothing escapes the runnable.
                if (CrashGuard.isCrashing(AnalyticsHelper.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(applicationId, "$applicationId");
                    NullChecks.checkParameter(event, "$event");
                    EventSender sender = EventSender.INSTANCE;
                    // The single event is wrapped in a one-element list, which is what send
                    // receives.
                    List events = ListUtils.listOf(event);
                    if (CrashGuard.isCrashing(EventSender.class)) {
                        return;
                    }
                    try {
                        EventSender.INSTANCE.send(EventSender.EventType.CUSTOM_APP_EVENTS, applicationId, events);
                        return;
                    } catch (Throwable innerError) {
                        CrashGuard.handle(EventSender.class, innerError);
                        return;
                    }
                } catch (Throwable outerError) {
                    CrashGuard.handle(AnalyticsHelper.class, outerError);
                    return;
                }
            default: {
                PlaybackController playbackController = (PlaybackController) this.target;
                PlaybackEvent playbackEvent = (PlaybackEvent) this.argument;
                // The event is posted again to the controller's handler as PendingCall code 21
                // only while active is true; events arriving when inactive are dropped.
                if (playbackController.active) {
                    PendingCall pendingCall = new PendingCall(playbackController, 21, playbackEvent);
                    playbackController.handler.post(pendingCall);
                }
                return;
            }
        }
    }

    /**
     * Parameters come as target, opcode, argument, matching how the branches read them.
     */
    public DispatchTask(Object target, int opcode, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }
}
