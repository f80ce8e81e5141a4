/*
 * One class implements many single-method callback interfaces, and the int chosen at construction
 * decides which branch runs in the methods that switch on it: session release, value lookup,
 * crash-shield setup and component registration. The remaining methods ignore that int: they build
 * a transport stream extractor, read one long from a cursor, parse an AES-GCM key, or forward to
 * other helpers. Apart from the final int, no state lives on the instance. The crash-shield method
 * instead changes process-wide statics: the default uncaught exception handler, ShieldState and
 * CrashGuard flags.
 */
package app.crash;

import app.common.FixedLongSource;
import app.common.ValueCallback;
import app.media.BleEvent;
import app.media.MediaExtractor;

import android.database.Cursor;
import android.net.Uri;

import androidx.media3.session.d4_2;
import androidx.media3.session.g4_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.p2_2;

import com.quavelio.R;
import com.facebook.GraphRequest;
import com.google.common.collect.k_2;
import com.google.crypto.tink.internal.u_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.facebook.BatchTask;
import app.facebook.FacebookFlags;
import app.facebook.RequestBatch;
import app.facebook.SdkState;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.celebration.QuizCelebrationFragment;
import app.celebration.PointsCelebrationFragment;
import app.leaderboard.celebration.PointsPrizeCelebrationFragment;
import app.resource.ResourcesKt;
import app.support.SupportFactory;
import app.support.SupportSession;
import app.support.SupportRequest;
import app.support.SupportRequest$Kind$Default;
import app.support.SupportRecord;
import app.network.CipherKeyWrapper;
import app.provider.ValueProvider;

import app.aead.GcmKey;
import app.aead.GcmKeySerialization;
import app.aead.GcmParams;
import app.bytes.ByteBlob;
import app.components.ComponentCreator;
import app.components.ComponentLookup;
import app.crashreport.ExceptionHandler;
import app.crashshield.ReportCallback;
import app.crashshield.ReportFileFilter;
import app.crashshield.ShieldFiles;
import app.crashshield.ShieldReport;
import app.crashshield.ShieldState;
import app.guard.CrashGuard;
import app.proto.GcmKeyProto;
import app.schema.Schema;
import app.startup.StartupTask;
import app.stream.StreamExtractor;
import app.stream.StreamReaderFactory;
import app.subtitle.CaptionParser;
import app.threadcheck.ThreadChecker;

import org.json.JSONException;
import org.json.JSONObject;

import app.transition.SceneTransition;

import app.features.FeatureGate;
import app.features.FeatureUtils;
import app.features.Validation;

import app.storage.EventStore;

public final class ConfigDispatcher
        implements ComponentCreator, SupportRequest, ValueCallback, BleEvent, d4_2.d_2,
                   SceneTransition.Notifier, ValueProvider, FeatureGate.Callback, EventStore.CursorFunction,
                   com.google.crypto.tink.internal.b_2.a_2 {

    /**
     * Set once in the constructor and read by every switch below; a value with no matching case
     * takes that switch's default branch.
     */
    public final int kind;

    public ConfigDispatcher(int n) {
        this.kind = n;
    }

    // A single transport stream extractor with the default search window.
    public MediaExtractor[] buildTransforms() {
        CaptionParser.Factory opts = CaptionParser.Factory.DEFAULT;
        MediaExtractor[] arr = new MediaExtractor[1];
        StreamReaderFactory filter = new StreamReaderFactory(k_2.A);
        // A new extractor array is built on each call, so callers never share extractor state.
        StreamExtractor top = new StreamExtractor(1, 1, opts, new FixedLongSource(0L), filter, 112800);
        arr[0] = top;
        return arr;
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException if the argument is not a Cursor.
        Cursor c = (Cursor) obj;
        Schema sub = EventStore.SCHEMA;
        // Only the next row's first column is read; an empty or already exhausted cursor yields
        // null, otherwise a boxed Long.
        if (!c.moveToNext()) return null;
        return c.getLong(0);
    }

    @Override
    public BleEvent withOptions(CaptionParser.Factory opts) {
        // The options are ignored and the same instance is returned, so chained calls keep working
        // on this object.
        return this;
    }

    @Override
    public void releaseSession(Object obj) {
        // Kind 5 expects a p_2.b_2 and calls a() on its b field; kinds 11, 12 and 13 each call a
        // different method on l4_2; any other kind calls V().
        switch (kind) {
            case 5:
                androidx.media3.exoplayer.source.p_2.b_2 b = (androidx.media3.exoplayer.source.p_2.b_2) obj;
                b.b.a();
                return;
            case 11:
                ((l4_2) obj).g0();
                return;
            case 12: {
                l4_2 l = (l4_2) obj;
                int m = d4_2.n;
                l.K();
                return;
            }
            case 13: {
                l4_2 l = (l4_2) obj;
                int m = d4_2.n;
                l.x0();
                return;
            }
            default:
                ((l4_2) obj).V();
                return;
        }
    }

    @Override
    public BleEvent withEnabled(boolean enabled) {
        // The flag is ignored and the same instance is returned.
        return this;
    }

    @Override
    public Object getValue() {
        // Kinds 19, 20 and 21 all return the same extra-bold font; any other kind returns an empty
        // string, and the static fields read in each case do not affect the result.
        switch (kind) {
            case 19: {
                int n = PointsCelebrationFragment._getValue_$lambda$2;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
            case 20: {
                int n = QuizCelebrationFragment._getValue_$lambda$2;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
            case 21: {
                int n = PointsPrizeCelebrationFragment._getValue_$lambda$1;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
            default: {
                int n = PointsPrizeCelebrationFragment._getValue_$lambda$1;
                return "";
            }
        }
    }

    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map map) {
        // The Uri and map are not used; the result is the same as buildTransforms().
        return buildTransforms();
    }

    @Override
    public void setCrashShield(boolean enabled) {
        // Kind 24 starts StartupTask, and any other kind installs the exception handler and crash
        // shield; both return at once when enabled is false.
        switch (kind) {
            case 24: {
                if (!enabled) return;
                StartupTask inst = StartupTask.INSTANCE;
                // A class blocked by CrashGuard is not started, and any Throwable thrown while
                // starting goes to CrashGuard.report instead of the caller.
                if (CrashGuard.isBlocked(StartupTask.class)) return;
                try {
                    StartupTask.ENABLED.set(true);
                    StartupTask.start();
                } catch (Throwable th) {
                    CrashGuard.report(StartupTask.class, th);
                }
                return;
            }
            default:
                if (!enabled) return;
                // Holding the lock makes the null check and install one step, so concurrent calls
                // create only one handler; the previous default handler is handed to the new one.
                synchronized (ExceptionHandler.LOCK) {
                    SdkState sdk = SdkState.INSTANCE;
                    if (FacebookFlags.isEnabled()) {
                        ExceptionHandler.Pending.send();
                    }
                    if (ExceptionHandler.instance == null) {
                        Thread.UncaughtExceptionHandler prev =
                            Thread.getDefaultUncaughtExceptionHandler();
                        ExceptionHandler handler = new ExceptionHandler(prev);
                        ExceptionHandler.instance = handler;
                        Thread.setDefaultUncaughtExceptionHandler(handler);
                    }
                }
                FeatureGate cs = FeatureGate.INSTANCE;
                // With the CrashShield feature on, reports are uploaded only when FacebookFlags is
                // enabled and FeatureUtils is not restricted, but CrashGuard.enabled is set either
                // way.
                if (FeatureGate.isEnabled(FeatureGate.Feature.CrashShield)) {
                    ShieldState.active = true;
                    if (FacebookFlags.isEnabled() && !FeatureUtils.isRestricted()) {
                        // Upload every stored crash shield report as one request batch.
                        File dir = ShieldFiles.getReportDir();
                        File[] files;
                        // A missing directory and a null from listFiles both become an empty
                        // array, so the loop simply runs zero times.
                        if (dir == null) {
                            files = new File[0];
                        } else {
                            files = dir.listFiles(new ReportFileFilter());
                            if (files == null) files = new File[0];
                        }
                        ArrayList reports = new ArrayList();
                        for (File f : files) {
                            ShieldReport rep = ShieldReport.Factory.load(f);
                            // Invalid reports are skipped, and a JSONException drops only that one
                            // report while the loop continues.
                            if (rep.isValid()) {
                                JSONObject bodyJson = new JSONObject();
                                try {
                                    bodyJson.put("crash_shield", rep.toString());
                                    GraphRequest req = GraphRequest.c_2.h(
                                        null,
                                        String.format("%s/instruments", Arrays.copyOf(new Object[]{SdkState.getAppId()}, 1)),
                                        bodyJson,
                                        new ReportCallback(rep)
                                    );
                                    reports.add(req);
                                } catch (JSONException ignored) {}
                            }
                        }
                        // No batch is sent when nothing was collected; otherwise the batch is
                        // validated before it runs on the SDK executor.
                        if (!reports.isEmpty()) {
                            RequestBatch m2 = new RequestBatch(reports);
                            Validation.validate(m2);
                            BatchTask task = new BatchTask(m2);
                            task.executeOnExecutor(SdkState.getExecutor(), new Void[0]);
                        }
                    }
                    CrashGuard.enabled = true;
                }
                FeatureGate tc = FeatureGate.INSTANCE;
                if (FeatureGate.isEnabled(FeatureGate.Feature.ThreadCheck)) {
                    int flags = ThreadChecker.flags;
                }
                return;
        }
    }

    @Override
    public SupportSession createAdapter(SupportRecord rec) {
        // Every record gets the default kind.
        return SupportFactory.create(rec, SupportRequest$Kind$Default.INSTANCE);
    }

    @Override
    public void l(l4_2 sess, p2_2.f_2 flags) {
        // Passes both arguments straight to g4_2.f.
        g4_2.f(sess, flags);
    }

    @Override
    public androidx.datastore.preferences.protobuf.l_2 m(u_2 wrapper) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 keyProto = (com.google.crypto.tink.internal.s_2) wrapper;
        com.google.crypto.tink.internal.m_2 serializer = GcmKeySerialization.SERIALIZER;
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so
        // callers catching only the checked type will not see it.
        if (!keyProto.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        try {
            GcmKeyProto inner = GcmKeyProto.parseFrom(keyProto.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
            // Only version 0 key protos are accepted.
            if (inner.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int len = inner.getKeyValue().size();
            // The key must be 16, 24 or 32 bytes; a 20-byte key, for example, throws
            // InvalidAlgorithmParameterException.
            if (len != 16 && len != 24 && len != 32) {
                throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", len));
            }
            Integer keySize = len;
            // The IV size is fixed at 12 and the tag size at 16; only the key size comes from the
            // parsed key.
            Integer ivSize = 12;
            Integer tagSize = 16;
            // The prefix variant comes from the wrapper's field e and the ID requirement from its
            // field f.
            GcmParams.PrefixVariant variant = GcmKeySerialization.toVariant(keyProto.e);
            if (keySize == null) throw new GeneralSecurityException("Key size is not set");
            if (ivSize == null) throw new GeneralSecurityException("IV size is not set");
            if (tagSize == null) throw new GeneralSecurityException("Tag size is not set");

            GcmParams params = new GcmParams(keySize, ivSize, tagSize, variant);
            GcmKey.Builder builder = new GcmKey.Builder();
            builder.keyBytes = null;
            builder.idRequirement = null;
            builder.parameters = params;
            byte[] raw = inner.getKeyValue().s();
            // The raw key bytes go through ByteBlob.copyFrom and are then wrapped in
            // CipherKeyWrapper.
            builder.keyBytes = new CipherKeyWrapper(ByteBlob.copyFrom(raw));
            builder.idRequirement = keyProto.f;
            return builder.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
    }

    @Override
    public Object getComponents(ComponentLookup cont) {
        // Kind 0 returns TransportRegistrar's result, and any other kind returns
        // FirebaseSessionsRegistrar's.
        switch (kind) {
            case 0:
                return TransportRegistrar.c(cont);
            default:
                return FirebaseSessionsRegistrar.d(cont);
        }
    }

    @Override
    public void onTransition(SceneTransition.Listener listener, SceneTransition transition, boolean reverse) {
        // The transition and reverse flag do not change the outcome: the listener is always
        // paused.
        listener.onTransitionPause(transition);
    }
}
