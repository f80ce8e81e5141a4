/*
 * Collects many unrelated callback interfaces in one class, so a single small object can serve as
 * a listener, mapper, continuation or transfer function. Each instance holds a target and an int
 * kind fixed at construction. Most methods cast target to the one type they expect, so a caller
 * must pair each target with the interface method that will actually be called on it. Where one
 * method serves several uses (accept, d, invoke), kind picks the branch, and any unlisted kind
 * falls to the default branch. The longest path, loadRules, reads a binary tensor file, renames
 * its keys, builds a model, and then loads or downloads each rule file.
 */
package app.dispatch3;

import app.common.ListenerGroup;
import app.common.MediaMath;
import app.common.ValueCallback;

import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;
import android.view.ViewConfiguration;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.d4_2;
import androidx.media3.session.e2_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.o1_2;
import androidx.media3.session.p2_2;
import androidx.media3.session.t2_2;

import app.analytics.EventConnector;
import app.analytics.ListenerHandle;
import app.async.CompletionSource;
import app.async.TaskContinuation;
import app.async.TaskHandle;
import app.async.TaskListener;
import app.breadcrumbs.BreadcrumbSource;
import app.concurrent.AppExecutors;
import app.crash.AnalyticsBridge;
import app.crash.AnalyticsListener;
import app.deferred.DeferredValue;
import app.deferred.ValueSource;
import app.download.FileDownloadTask;
import app.extract.SampleSeeker;
import app.extract.StreamInfo;
import app.format.PayloadFormat;
import app.logging.ConnectorLogger;
import app.playback.PlaybackParams;
import app.playback.PlaybackState;
import app.playback.PlayerContract;
import app.receiver.BlockingEventReceiver;
import app.rules.FloatTensor;
import app.rules.RuleFiles;
import app.rules.RuleManager;
import app.rules.RuleModel;
import app.safety.CrashGuard;
import app.samples.PayloadEncoder;
import app.samples.SampleQueueWriter;
import app.samples.TimedPayload;
import app.session.CallbackRouter;
import app.store.EventStore;
import app.strings.StringBuilders;
import app.sync.TransactionGuard;
import app.text.TextEncodings;
import app.trail.BreadcrumbHandler;
import app.upload.EventUploader;

import mediasession.callbacks.PlaybackEngine;
import mediasession.callbacks.PlaybackSnapshot;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback object; {@code kind} selects which behaviour a multi-purpose callback runs.
 */
public final class ActionRouter implements TransferFunction, ListenerGroup.EventInvoker, MediaCodecUtil.e_2, SampleSeeker.TimeMapper, ValueCallback, o1_2.c_2, t2_2.f_2, d4_2.e_2, FileDownloadTask.Callback, TransactionGuard.Section, EventStore.Producer, DeferredValue.Handler, TaskContinuation, com.google.firebase.storage.p_2.a_2 {
    /**
     * Read only by accept (5), d (11, 12) and invoke (2, 6, 7, 9); every other value takes the
     * default branch of those switches.
     */
    public final int kind;
    /**
     * Cast on every call to whatever type the invoked method needs, so a target of the wrong type
     * fails with ClassCastException at call time, not at construction.
     */
    public final Object target;

    public ActionRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long timeToSample(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        return MediaMath.constrainValue((timeUs * streamInfo.sampleRate) / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public final int h(Object obj) {
        androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.target;
        androidx.media3.exoplayer.mediacodec.d_2 codecInfo = (androidx.media3.exoplayer.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        // getClass() here only forces a NullPointerException early if obj is null.
        codecInfo.getClass();
        String formatKey = format.N;
        String codecKey = codecInfo.b;
        return (codecKey.equals(formatKey) || codecKey.equals(MediaCodecUtil.b(format))) && codecInfo.c(format, false) ? 1 : 0;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Every payload is encoded and appended to writer.samples, but it is written at once
            // only when seekTimeUs holds the sentinel -9223372036854775807 or the payload has
            // reached the seek time; e.g. with seekTimeUs 2000000, a payload at 1500000 is kept
            // but not written, and one at 2000000 is written.
            case 5:
                SampleQueueWriter writer = (SampleQueueWriter) this.target;
                TimedPayload payload = (TimedPayload) obj;
                writer.getClass();
                long timeUs = payload.timeUs;
                writer.encoder.getClass();
                byte[] encoded = PayloadEncoder.encode(payload.items, payload.durationUs);
                SampleQueueWriter.Sample sample = new SampleQueueWriter.Sample(timeUs, encoded);
                writer.samples.add(sample);
                long seekTimeUs = writer.seekTimeUs;
                if (seekTimeUs == -9223372036854775807L || payload.timeUs >= seekTimeUs) {
                    writer.writeSample(sample);
                }
                return;
            // Default path treats target as a Surface and passes it to n on the l4_2 argument.
            default:
                Surface surface = (Surface) this.target;
                l4_2 session = (l4_2) obj;
                int sessionIndex = d4_2.n;
                session.n(surface);
                return;
        }
    }

    @Override
    public final void d(p2_2.c_2 callback, int sequence) {
        // Each branch makes exactly one call on the callback: u for kind 11, B for kind 12 and y
        // for every other kind.
        switch (this.kind) {
            case 11:
                PlaybackState playbackState = ((t2_2) this.target).r.R;
                callback.u();
                return;
            case 12:
                callback.B();
                return;
            default:
                callback.y();
                return;
        }
    }

    @Override
    public final Object getDatabase() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        PayloadFormat format = EventStore.DEFAULT_FORMAT;
        database.beginTransaction();
        return null;
    }

    @Override
    public final Object k(t2_2 session, p2_2.d_2 info, int index) {
        d4_2.e_2 delegate = (d4_2.e_2) this.target;
        return d4_2.j2((e2_2) session, info, index, delegate, new androidx.media3.session.c0_2(info, index));
    }

    @Override
    public final void b(androidx.media3.session.q_2 value, int code) {
        ((o1_2.e_2) this.target).getClass();
        throw null;
    }

    @Override
    public final void loadRules(File file) {
        List rules = (List) this.target;
        HashMap keyMapping = RuleModel.KEY_MAPPING;
        RuleFiles ruleFiles = RuleFiles.INSTANCE;
        // When CrashGuard reports RuleFiles disabled, parsing is skipped and tensors ends up null.
        boolean disabled = CrashGuard.isDisabled(RuleFiles.class);
        HashMap tensors;
        parse: {
            if (!disabled) {
                try {
                    InputStream inputStream = new FileInputStream(file);
                    // The buffer is sized by available(), and readFully then demands that many
                    // bytes; a short read throws and lands in the Exception handler, leaving
                    // tensors null.
                    int available = inputStream.available();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    byte[] bytes = new byte[available];
                    dataInputStream.readFully(bytes);
                    dataInputStream.close();
                    // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
                    if (available >= 4) {
                        // Example: a header length of 20 puts the JSON at bytes 4 to 23, and float
                        // data starts at offset 24.
                        ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int headerLength = headerBuffer.getInt();
                        int offset = headerLength + 4;
                        if (available >= offset) {
                            JSONObject jsonObject = new JSONObject(new String(bytes, 4, headerLength, TextEncodings.DEFAULT_CHARSET));
                            JSONArray names = jsonObject.names();
                            int length = names.length();
                            String[] keys = new String[length];
                            for (int i = 0; i < length; i++) {
                                keys[i] = names.getString(i);
                            }
                            // Tensor data is consumed strictly in sorted key order, so for keys
                            // "b" and "a" the first block of floats belongs to "a".
                            if (length > 1) {
                                Arrays.sort(keys);
                            }
                            tensors = new HashMap<>();
                            int keyIndex = 0;
                            // Only this loop finishing, through break parse, keeps the map; the
                            // inner break for data past the end falls through to tensors = null.
                            while (true) {
                                if (keyIndex >= length) {
                                    break parse;
                                }
                                String key = keys[keyIndex];
                                keyIndex++;
                                if (key == null) {
                                    continue;
                                }
                                JSONArray shapeArray = jsonObject.getJSONArray(key);
                                int[] shape = new int[shapeArray.length()];
                                // size is the product of the dimensions: shape [2, 3] gives 6
                                // floats, or 24 bytes, and an empty shape gives size 1.
                                int size = 1;
                                for (int i = 0; i < shape.length; i++) {
                                    int dimension = shapeArray.getInt(i);
                                    shape[i] = dimension;
                                    size *= dimension;
                                }
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                FloatTensor tensor = new FloatTensor(shape);
                                // Copies size little-endian floats, starting at offset, into
                                // tensor.data from index 0.
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size);
                                tensors.put(key, tensor);
                                // Advancing offset makes the next sorted key read the bytes that
                                // immediately follow this tensor.
                                offset = end;
                            }
                        }
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    // Exceptions are dropped silently; any other Throwable is reported to
                    // CrashGuard for RuleFiles, and both paths leave tensors null.
                    CrashGuard.handleThrowable(RuleFiles.class, th);
                }
            }
            // Reached on every path except a completed parse loop: disabled, file under 4 bytes,
            // header past the end, truncated data, or a caught failure.
            tensors = null;
        }
        HashMap renamed;
        // Keys found in RuleModel.KEY_MAPPING are replaced by their mapped name, e.g. a mapping of
        // "w1" to "dense.weight" renames that tensor; other keys are kept. A mapping to null
        // discards the whole result. If two keys end up equal, whichever entry HashMap iteration
        // reaches last wins.
        remap: {
            mapping: {
                if (tensors != null) {
                    renamed = new HashMap<>();
                    Map aliases;
                    if (!CrashGuard.isDisabled(RuleModel.class)) {
                        try {
                            aliases = RuleModel.KEY_MAPPING;
                        } catch (Throwable th) {
                            CrashGuard.handleThrowable(RuleModel.class, th);
                            aliases = null;
                        }
                    } else {
                        aliases = null;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                        String key = (String) entry.getKey();
                        if (aliases.containsKey(entry.getKey())) {
                            key = (String) aliases.get(entry.getKey());
                            if (key == null) {
                                break mapping;
                            }
                        }
                        renamed.put(key, entry.getValue());
                    }
                    break remap;
                }
            }
            renamed = null;
        }
        RuleModel model;
        if (renamed != null) {
            try {
                // Any exception from the RuleModel constructor leaves model null, and then no rule
                // is loaded.
                model = new RuleModel(renamed);
            } catch (Exception unused) {
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            for (RuleManager.RuleSpec spec : (List<RuleManager.RuleSpec>) rules) {
                // The local file name is built from the spec's name, '_', its version and the
                // "_rule" suffix, under RuleFiles.getRulesDirectory().
                String fileName = StringBuilders.concat(new StringBuilder().append(spec.name).append('_'), spec.version, "_rule");
                CallbackRouter callback = new CallbackRouter(spec, 14, model);
                File ruleFile = new File(RuleFiles.getRulesDirectory(), fileName);
                String assetUrl = spec.assetUrl;
                // A download starts only when the spec has an asset URL and the file does not
                // exist yet, with the kind-14 CallbackRouter handed to the task. Otherwise the
                // callback loads the local path at once, even when that file is missing.
                if (assetUrl != null && !ruleFile.exists()) {
                    new FileDownloadTask(assetUrl, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.loadRules(ruleFile);
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                PlayerContract.Listener listener = (PlayerContract.Listener) obj;
                int defaultMode = PlaybackEngine.DEFAULT_MODE;
                listener.onSnapshotChanged(snapshot.state);
                return;
            case 6:
                PlaybackParams params = (PlaybackParams) this.target;
                ((PlayerContract.Listener) obj).onParamsChanged(params);
                return;
            case 7:
                androidx.media3.common.b_2 media = (androidx.media3.common.b_2) this.target;
                ((PlayerContract.Listener) obj).onMediaChanged(media);
                return;
            case 9:
                MediaControllerImplLegacy.c_2 legacyCallback = (MediaControllerImplLegacy.c_2) this.target;
                ((PlayerContract.Listener) obj).onParamsChanged(legacyCallback.a.H);
                return;
            default:
                PlaybackException error = (PlaybackException) this.target;
                ((PlayerContract.Listener) obj).onError(error);
                return;
        }
    }

    @Override
    public final void e(Object obj, com.google.firebase.storage.n_2.a_2 state) {
        com.google.firebase.storage.n_2 task = (com.google.firebase.storage.n_2) this.target;
        TaskListener listener = (TaskListener) obj;
        HashMap<Integer, HashSet<Integer>> transitions = com.google.firebase.storage.n_2.j;
        task.getClass();
        com.google.firebase.storage.o_2.c.b(task);
        listener.onTaskEvent(state);
    }

    @Override
    public final Object execute() {
        ((EventUploader) this.target).metricsStore.reset();
        return null;
    }

    @Override
    public final void initialize(ValueSource provider) {
        AnalyticsBridge bridge = (AnalyticsBridge) this.target;
        bridge.getClass();
        EventConnector connector = (EventConnector) provider.get();
        ConnectorLogger logger = new ConnectorLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            handle = connector.registerListener("crash", listener);
        }
        if (handle != null) {
            BreadcrumbSource breadcrumbSource = new BreadcrumbSource(5);
            BlockingEventReceiver receiver = new BlockingEventReceiver(logger, TimeUnit.MILLISECONDS);
            // Under the bridge's lock, every pending handler is assigned to
            // breadcrumbSource.handler in turn, which leaves the last one iterated. The same
            // source and receiver objects are then set on both the listener and the bridge.
            synchronized (bridge) {
                Iterator it = bridge.pendingHandlers.iterator();
                while (it.hasNext()) {
                    breadcrumbSource.handler = (BreadcrumbHandler) it.next();
                }
                listener.breadcrumbSource = breadcrumbSource;
                listener.eventReceiver = receiver;
                bridge.breadcrumbSource = breadcrumbSource;
                bridge.eventReceiver = receiver;
            }
        }
    }

    public final Integer getMinimumFlingVelocity() {
        // Boxes the minimum fling velocity, which ViewConfiguration scales to the target's display
        // density.
        return Integer.valueOf(((ViewConfiguration) this.target).getScaledMinimumFlingVelocity());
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

    @Override
    public final double toLinear(double value) {
        TransferCurve curve = (TransferCurve) this.target;
        double scale = curve.scale;
        double threshold = curve.threshold;
        double linearSlope = curve.linearSlope;
        return value >= threshold * linearSlope ? (Math.pow(value, 1.0d / curve.gamma) - curve.offset) / scale : value / linearSlope;
    }
}
