/*
 * Bundles many unrelated single-method callbacks into one class, where the int given to the
 * constructor picks the behaviour of each shared method that switches on it. Every value not
 * listed in a switch goes to that method's default branch, so an instance built for one purpose
 * still answers every interface. Its paths include joining cursor blobs into one byte array and
 * reading two JSON record shapes with required-field checks. Others parse a ChaCha20Poly1305 key
 * serialization and turn a task outcome into a result value. Under enabled feature flags it also
 * registers report callbacks and gathers stored error reports for sending.
 */
package app.support;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.session.d4_2;
import androidx.media3.session.g4_2;
import androidx.media3.session.l4_2;
import androidx.media3.session.p2_2;

import app.celebration.QuizCelebrationFragment;
import app.resource.ResourcesKt;
import app.values.ValueProvider;

import com.quavelio.R;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.FirebaseException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import app.support.s_2;
import app.support.v_2;
import k0.v_2$a_2$a;
import app.support.w0_2;
import app.support.y_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TypedAdapter implements v_2, r5.q_2, androidx.media3.session.n_2.c_2, a5.m_2.a_2, d4_2.d_2, a5.h_2, s7.l_2.g_2, q.a_2, ValueProvider, tf.m_2.a_2, xg.p_2.a_2, rk.e_2, com.google.crypto.tink.internal.b_2.a_2, com.google.crypto.tink.internal.p_2.a_2, ii.a_2, al.c_2.a_2, com.google.firebase.storage.p_2.a_2, up.g_2 {
    /**
     * Set once at construction and never changed; apply treats 26 apart, c treats 15 to 17, f
     * treats 3, getValue 22, j 24 and n 0, and every other value reaches each method's default
     * branch.
     */
    public final int kind;

    public TypedAdapter(int kind) {
        this.kind = kind;
    }

    public r5.n_2[] createDefaultExtractors() {
        // Returns a new one-element array on every call, so callers never share the array; i
        // delegates here and ignores its uri and map.
        return new r5.n_2[]{new t6.c_2()};
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 26: {
                Throwable cause = (Throwable) value;
                ng.c_2 encoding = xg.p_2.B;
                // Any input for this kind ends in the exception, with the given throwable as its
                // cause; nothing is returned.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            default: {
                // Reads column 0 of each remaining row from the cursor's current position; an
                // empty cursor yields a zero-length array.
                Cursor cursor = (Cursor) value;
                ng.c_2 encoding = xg.p_2.B;
                ArrayList chunks = new ArrayList<>();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                // Join all blobs into one array, in cursor order.
                byte[] result = new byte[total];
                // Example: blobs of 3 and 5 bytes give total 8; the first is copied to offsets 0
                // to 2 and the second starts at offset 3.
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    @Override
    public r5.q_2 b(k6.n_2.a_2 parserFactory) {
        // Returns this same instance whatever the factory, so the call changes nothing; g does the
        // same with its flag.
        return this;
    }

    @Override
    public void c(Object value) {
        switch (this.kind) {
            // Each listed kind calls a different method on the target; any kind outside 15 to 17
            // calls stop.
            case 15:
                ((l4_2) value).E();
                return;
            case 16: {
                l4_2 target = (l4_2) value;
                int unused = d4_2.n;
                target.G();
                return;
            }
            case 17:
                ((l4_2) value).C0();
                return;
            default:
                ((l4_2) value).stop();
                return;
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void e(Object listener, com.google.firebase.storage.n_2.a_2 snapshot) {
        ((com.google.firebase.storage.d_2) listener).a();
    }

    @Override
    public Object f(JsonReader reader) throws IOException {
        // Gathers the names of absent required fields, each with a leading space, to build one
        // error message after the whole object is read.
        String missing = "";
        Long baseAddress = null;
        String filename = null;
        switch (this.kind) {
            case 3: {
                ml.d_2 transform = al.c_2.a;
                reader.beginObject();
                byte[] contents = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // Keys other than filename and contents are skipped, so extra fields do not
                    // fail parsing.
                    if (!key.equals("filename")) {
                        if (!key.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP, so the text is decoded as one unbroken Base64
                        // string.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        continue;
                    }
                    filename = reader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                }
                reader.endObject();
                // Example: when both fields are absent the message becomes Missing required
                // properties: filename contents; a present field just drops its name.
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new zk.g_2(filename, contents);
            }
            default: {
                ml.d_2 transform = al.c_2.a;
                reader.beginObject();
                Long size = null;
                String name = null;
                String uuid = null;
                // The uuid is optional and may stay null, while baseAddress, size and name are
                // checked after the loop; a key given twice keeps its last value.
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        case "size":
                            size = reader.nextLong();
                            continue;
                        case "uuid": {
                            // The Base64 text is decoded without line wrapping, and the bytes
                            // become a String through the charset held in zk.f0_2.a.
                            byte[] bytes = Base64.decode(reader.nextString(), 2);
                            uuid = new String(bytes, zk.f0_2.a);
                            continue;
                        }
                        case "baseAddress":
                            baseAddress = reader.nextLong();
                            continue;
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                // Example: an object with only name and uuid fails with Missing required
                // properties: baseAddress size.
                if (baseAddress == null) {
                    missing = " baseAddress";
                }
                if (size == null) {
                    missing = missing.concat(" size");
                }
                if (name == null) {
                    missing = android.support.v4.media.a_2.j(missing, " name");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new zk.o_2(baseAddress, size, name, uuid);
            }
        }
    }

    @Override
    public r5.q_2 g(boolean enabled) {
        return this;
    }

    @Override
    public Object getValue() {
        // Kind 22 gives the medium font; every other kind gives the extra-bold font.
        switch (this.kind) {
            case 22:
                return ResourcesKt.getFont(R.font.font_medium);
            default: {
                int instance = QuizCelebrationFragment.INSTANCE;
                return ResourcesKt.getFont(R.font.font_extra_bold);
            }
        }
    }

    @Override
    public Object h(androidx.datastore.preferences.protobuf.l_2 key) throws GeneralSecurityException {
        Object compatibility = ak.b_2.a;
        zj.h_2 hmacKey = (zj.h_2) key;
        ak.b_2 primitive = new ak.b_2();
        // The compatibility check runs before the primitive is returned, so when it fails the
        // caller gets the exception instead of a usable object.
        if (!ak.b_2.a.isCompatible()) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return primitive;
    }

    @Override
    public r5.n_2[] i(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    @Override
    public void invoke(Object listener) {
        ((x4.x_2.c_2) listener).w();
    }

    @Override
    public void j(boolean enabled) {
        switch (this.kind) {
            case 24: {
                ef.i sdk = ef.i.a;
                // Registers three callbacks, one each for the crash, error and ANR report
                // features, only when enabled and ef.y_2.b() both hold; the error-report callback
                // is a TypedAdapter of kind 25, which runs the default branch below.
                if (enabled && ef.y_2.b()) {
                    tf.m_2 featureManager = tf.m_2.a;
                    tf.m_2.b_2 crashReport = tf.m_2.b_2.CrashReport;
                    tf.m_2.a(new gl.c_2(25), crashReport);
                    tf.m_2.b_2 errorReport = tf.m_2.b_2.ErrorReport;
                    tf.m_2.a(new TypedAdapter(25), errorReport);
                    tf.m_2.b_2 anrReport = tf.m_2.b_2.AnrReport;
                    tf.m_2.a(new h5.a_2(23), anrReport);
                }
                return;
            }
            default:
                if (enabled) {
                    ef.i sdk = ef.i.a;
                    if (ef.y_2.b() && !tf.e0_2.w()) {
                        File reportDir = vf.g_2.b();
                        int index = 0;
                        File[] files;
                        // A null report directory counts as holding no files, so the later steps
                        // send an empty array.
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(new zf.c_2(0));
                        }
                        ArrayList reports = new ArrayList<>();
                        for (File file : files) {
                            zf.a_2 report = new zf.a_2();
                            String name = file.getName();
                            report.a = name;
                            JSONObject object = vf.g_2.d(name);
                            // A file with no stored JSON is dropped because its timestamp stays
                            // null; present JSON always sets a timestamp, defaulting to 0, so the
                            // error_message key decides whether it is kept.
                            if (object != null) {
                                report.c = object.optLong("timestamp", 0L);
                                report.b = object.optString("error_message", null);
                            }
                            if (report.b != null && report.c != null) {
                                reports.add(report);
                            }
                        }
                        gr.o_2.n(reports, new n5.q_2(1));
                        // At most 1000 reports are sent.
                        JSONArray array = new JSONArray();
                        // Example: with 1500 kept reports the array holds the first 1000 in list
                        // order, while the callback object still receives the full list of 1500.
                        for (; index < reports.size() && index < 1000; index++) {
                            array.put(reports.get(index));
                        }
                        vf.g_2.e("error_reports", array, new zf.b_2(reports));
                    }
                }
                return;
        }
    }

    @Override
    public s_2 k(w0_2 layout) {
        return y_2.a(layout, v_2$a_2$a.a);
    }

    @Override
    public void l(l4_2 session, p2_2.f_2 info) {
        g4_2.f(session, info);
    }

    @Override
    public androidx.datastore.preferences.protobuf.l_2 m(com.google.crypto.tink.internal.u_2 serialization)
            throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 protoSerialization = (com.google.crypto.tink.internal.s_2) serialization;
        // The type URL must match exactly; any other key type is rejected before its bytes are
        // parsed.
        if (!protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            dk.r_2 protoKey = dk.r_2.J(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
            // Only version 0 passes, and the output prefix type from the serialization picks the
            // variant that is passed on with the key bytes and the id requirement.
            if (protoKey.H() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            tj.u_2.a_2 variant = tj.v_2.a(protoSerialization.e);
            byte[] keyBytes = protoKey.G().s();
            return tj.s_2.i(variant, new s9.c_2(fk.a_2.a(keyBytes)), protoSerialization.f);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    @Override
    public Object n(rk.r_2 container) {
        switch (this.kind) {
            // Kind 0 returns the scheduled executor held by ExecutorsRegistrar; every other kind
            // builds its result from the container through FirebaseSessionsRegistrar.
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void o(s7.l_2.f_2 listener, s7.l_2 transition, boolean isReverse) {
        listener.onTransitionResume(transition);
    }

    @Override
    public Object p(ii.g_2 task) {
        ii.y_2 result;
        // Both outcomes produce a result value instead of a failure: success wraps the task's
        // result, and failure wraps a FirebaseException built from the task's exception message
        // and cause, together with a fixed encoded string.
        if (task.p()) {
            result = ii.j_2.e(mk.b_2.c((lk.a_2) task.l()));
        } else {
            String message = task.k().getMessage();
            Exception cause = task.k();
            kh.g_2.f("Detail message must not be empty", message);
            FirebaseException exception = new FirebaseException(message, cause);
            result = ii.j_2.e(new mk.b_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception));
        }
        return result;
    }

    @Override
    public boolean test(Object value) {
        // Passes every value except the constant mo.l0_2.b_2.c; the cast fails for objects of
        // other types.
        return (mo.l0_2.b_2) value != mo.l0_2.b_2.c;
    }
}
